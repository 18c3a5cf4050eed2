/*
 * Declares a Retrofit GET of the jagran JSON, parsed into the shared VenueResponse type.
 */
package app.belrorio.videobhajans.api;

import app.belrorio.videobhajans.model.VenueResponse;

import retrofit.http.GET;
import rx.Observable;

public interface JagranApi {
    @GET("/VB-APIs/vb_jagran.json")
    Observable<VenueResponse> fetchJagran();
}
