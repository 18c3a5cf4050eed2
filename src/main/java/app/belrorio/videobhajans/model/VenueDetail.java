/*
 * Gson-mapped owner and established values of a venue, both kept as raw strings and null when the
 * key is missing.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VenueDetail {

    @Expose
    @SerializedName("owner")
    private String owner;

    @Expose
    @SerializedName("established")
    private String established;

    public String getOwner() {
        return owner;
    }

    public String getEstablished() {
        return established;
    }
}
