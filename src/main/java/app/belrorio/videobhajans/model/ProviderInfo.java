/*
 * Gson-mapped provider of a book, holding only the value of the name key.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderInfo {

    @Expose
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
