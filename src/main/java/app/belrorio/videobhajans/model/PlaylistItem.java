/*
 * Gson model of one playlist entry as PlaylistApi returns it, mapped from the JSON keys video_id,
 * title, uploaded and duration. The player builds its embed address from the video id and lists
 * the title.
 */
package app.belrorio.videobhajans.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video of a playlist. Every value stays the text the server sends.
 */
public class PlaylistItem {

    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("uploaded")
    private String uploaded;

    @Expose
    @SerializedName("duration")
    private String duration;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getUploaded() {
        return uploaded;
    }

    public String getDuration() {
        return duration;
    }
}
