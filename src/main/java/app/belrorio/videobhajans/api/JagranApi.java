package app.belrorio.videobhajans.api;

import a.c_2;

import app.belrorio.videobhajans.model.VenueResponse;

import retrofit.http.GET;

/**
 * The response shares VenueResponse with KathaApi, so a change to Venue affects both.
 */
public interface JagranApi {
    @GET("/VB-APIs/vb_jagran.json")
    c_2<VenueResponse> fetchJagran();
}
