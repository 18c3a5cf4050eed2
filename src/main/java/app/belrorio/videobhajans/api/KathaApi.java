/*
 * Declares a Retrofit GET of the katha JSON, also parsed as VenueResponse.
 */
package app.belrorio.videobhajans.api;

import app.belrorio.videobhajans.model.VenueResponse;

import retrofit.http.GET;
import rx.Observable;

public interface KathaApi {
    @GET("/VB-APIs/vb_katha.json")
    Observable<VenueResponse> fetchKatha();
}
