/*
 * Gson-mapped venue used by both the jagran and katha feeds, with nested address and detail
 * objects and a list of event strings.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Venue {

    /**
     * This is a boxed Integer, so a missing id reads as null.
     */
    @Expose
    @SerializedName("id")
    private Integer venueId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("address")
    private Address address;

    @Expose
    @SerializedName("detail")
    private VenueDetail detail;

    /**
     * Starts as an empty list, so a venue without an events key gives an empty list, not null.
     */
    @Expose
    @SerializedName("events")
    private List<String> events = new ArrayList<>();

    public Integer getVenueId() {
        return venueId;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getEvents() {
        return events;
    }

    public Address getAddress() {
        return address;
    }

    public VenueDetail getDetail() {
        return detail;
    }
}
