/*
 * Declares a Retrofit GET of the bus tour JSON, parsed into a BusTourResponse Observable.
 */
package app.belrorio.videobhajans.api;

import app.belrorio.videobhajans.model.BusTourResponse;

import retrofit.http.GET;
import rx.Observable;

public interface BusTourApi {
    @GET("/VB-APIs/vb_bus_tour.json")
    Observable<BusTourResponse> fetchBusTours();
}
