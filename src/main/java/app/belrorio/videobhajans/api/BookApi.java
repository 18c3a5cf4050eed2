/*
 * Declares a Retrofit GET of the books JSON, returned as an Rx Observable.
 */
package app.belrorio.videobhajans.api;

import app.belrorio.videobhajans.model.BookResponse;

import retrofit.http.GET;
import rx.Observable;

public interface BookApi {
    @GET("/VB-APIs/vb_books.json")
    Observable<BookResponse> fetchBooks();
}
