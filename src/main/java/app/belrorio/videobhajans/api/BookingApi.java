package app.belrorio.videobhajans.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * Sends the booking as form-encoded POST fields. The void return with a Callback makes the call
 * asynchronous. providerId is sent as decimal text.
 */
public interface BookingApi {
    @FormUrlEncoded
    @POST("/order_booking_details.php")
    void sendBooking(@Field("name") String name, @Field("email") String email, @Field("mobile") String mobile, @Field("area") String area, @Field("address") String address, @Field("mtype") String mType, @Field("provider_id") int providerId, @Field("mcode") String mCode, @Field("mpackage") String mPackage, @Field("mseats") String mSeats, @Field("mservice") String mService, @Field("stype") String sType, @Field("unique_id") String uniqueId, Callback<Response> callback);
}
