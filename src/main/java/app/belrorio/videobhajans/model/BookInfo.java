/*
 * Gson-mapped details of a book: its code, size and page count.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookInfo {

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("size")
    private String size;

    /**
     * This is a primitive int, so a missing pages key reads as 0, not null.
     */
    @Expose
    @SerializedName("pages")
    private int pages;

    public String getCode() {
        return code;
    }

    public String getSize() {
        return size;
    }

    public int getPages() {
        return pages;
    }
}
