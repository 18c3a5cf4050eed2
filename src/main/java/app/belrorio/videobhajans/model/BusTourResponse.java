/*
 * Wraps the bus tour feed, whose list of tours sits under the value key.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BusTourResponse {

    /**
     * Starts as an empty list, so a feed without a value key yields an empty list instead of null.
     */
    @Expose
    @SerializedName("value")
    private List<BusTour> tours = new ArrayList<>();

    public List<BusTour> getTours() {
        return tours;
    }
}
