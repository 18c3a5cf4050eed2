package app.belrorio.videobhajans.api;

import a.c_2;

import app.belrorio.videobhajans.model.BookResponse;

import retrofit.http.GET;

/**
 * This path is appended to the RestAdapter endpoint, and the JSON body is parsed into
 * BookResponse.
 */
public interface BookApi {
    @GET("/VB-APIs/vb_books.json")
    c_2<BookResponse> fetchBooks();
}
