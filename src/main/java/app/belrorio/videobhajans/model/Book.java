/*
 * Gson-mapped entry from the books feed, with nested objects for book details, provider and
 * packages.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Book {

    /**
     * This is a boxed Integer, so an entry without an id gives null rather than 0, and unboxing
     * that null into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer bookId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("book")
    private BookInfo bookInfo;

    @Expose
    @SerializedName("provider")
    private ProviderInfo provider;

    @Expose
    @SerializedName("packages")
    private PackageInfo packageInfo;

    public Integer getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public ProviderInfo getProvider() {
        return provider;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }
}
