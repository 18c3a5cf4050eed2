package app.belrorio.videobhajans.api;

import a.c_2;

import app.belrorio.videobhajans.model.VenueResponse;

import retrofit.http.GET;

/**
 * The response shares VenueResponse with JagranApi, so a change to Venue affects both.
 */
public interface KathaApi {
    @GET("/VB-APIs/vb_katha.json")
    c_2<VenueResponse> fetchKatha();
}
