/*
 * Gson-mapped route, schedule and booking fields of a bus tour. Every field, including the price
 * and the times, is kept as the raw JSON string, so any parsing is left to the caller. A missing
 * key reads as null.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TourDetails {

    /**
     * Maps the tour key, which is separate from the title on the enclosing BusTour.
     */
    @Expose
    @SerializedName("tour")
    private String tourName;

    @Expose
    @SerializedName("from")
    private String fromPlace;

    @Expose
    @SerializedName("to")
    private String toPlace;

    @Expose
    @SerializedName("departure")
    private String departureTime;

    @Expose
    @SerializedName("arrival")
    private String arrivalTime;

    @Expose
    @SerializedName("boarding")
    private String boardingPoint;

    @Expose
    @SerializedName("drop")
    private String dropPoint;

    /**
     * Code and type are exposed through getters named getTourCode and getTourType.
     */
    @Expose
    @SerializedName("code")
    private String tourCode;

    @Expose
    @SerializedName("type")
    private String tourType;

    /**
     * Kept as text, so a value such as 1200 has to be parsed before any arithmetic.
     */
    @Expose
    @SerializedName("price")
    private String price;

    public String getTourName() {
        return tourName;
    }

    public String getFromPlace() {
        return fromPlace;
    }

    public String getToPlace() {
        return toPlace;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getBoardingPoint() {
        return boardingPoint;
    }

    public String getDropPoint() {
        return dropPoint;
    }

    public String getTourCode() {
        return tourCode;
    }

    public String getTourType() {
        return tourType;
    }

    public String getPrice() {
        return price;
    }
}
