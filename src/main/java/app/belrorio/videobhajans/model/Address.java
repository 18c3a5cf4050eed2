/*
 * Gson-mapped address of a venue, read from the street, area and city JSON keys; a key missing
 * from the JSON leaves its field null.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("area")
    private String area;

    @Expose
    @SerializedName("city")
    private String city;

    public String getArea() {
        return area;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }
}
