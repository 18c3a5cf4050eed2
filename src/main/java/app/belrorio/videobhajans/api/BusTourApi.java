package app.belrorio.videobhajans.api;

import a.c_2;

import app.belrorio.videobhajans.model.BusTourResponse;

import retrofit.http.GET;

/**
 * This path is appended to the RestAdapter endpoint, and the JSON body is parsed into
 * BusTourResponse.
 */
public interface BusTourApi {
    @GET("/VB-APIs/vb_bus_tour.json")
    c_2<BusTourResponse> fetchBusTours();
}
