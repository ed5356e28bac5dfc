/*
 * Reports whether the device has a connected active network, using the Application instance as its
 * Context, so it works only after AppController.onCreate.
 */
package com.dalvitra.oga.vastu.mandirarti.receiver;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvitra.oga.vastu.mandirarti.adsconfig.AppController;

public class ConnectivityChangeReceiver {
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
