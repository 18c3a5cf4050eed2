/*
 * Asks ConnectivityManager for the active network at the moment of each call. Nothing is cached
 * between calls.
 */
package app.belrorio.videobhajans.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionChecker {
    private Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives null and counts as not connected. So does a network that is
        // present but not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
