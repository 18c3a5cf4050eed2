/*
 * Asynchronous Retrofit GET that puts the playlist id into the URL path and passes the parsed item
 * list to a callback.
 */
package app.belrorio.videobhajans.api;

import app.belrorio.videobhajans.model.PlaylistItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface PlaylistApi {
    @GET("/Youtube/Playlist/{name}")
    void fetchPlaylist(@Path("name") String playListId, Callback<List<PlaylistItem>> items);
}
