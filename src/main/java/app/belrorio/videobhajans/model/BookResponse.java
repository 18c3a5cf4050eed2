/*
 * Wraps the books feed, whose list of books sits under the value key.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookResponse
{
    /**
     * Starts as an empty list, so a feed without a value key yields an empty list instead of null.
     */
    @Expose
    @SerializedName("value")
    private List<Book> books = new ArrayList<>();

    public List<Book> getBooks() {
        return books;
    }
}
