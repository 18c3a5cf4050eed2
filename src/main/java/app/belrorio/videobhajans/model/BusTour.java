/*
 * Gson-mapped bus tour entry with an id and title; the route, times and price are held in a nested
 * TourDetails object.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusTour {

    /**
     * This is a boxed Integer, so a missing id reads as null.
     */
    @Expose
    @SerializedName("id")
    private Integer tourId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("details")
    private TourDetails details;

    public Integer getTourId() {
        return tourId;
    }

    public String getTitle() {
        return title;
    }

    public TourDetails getDetails() {
        return details;
    }
}
