/*
 * Reports whether the device has a network that is connected or connecting, checking the active
 * network first and then Wi-Fi and mobile.
 */
package com.prirerix.maxplayerpro.javafiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    public static boolean checkNetworkConnection(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) 
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWifiConn = false;
        boolean isMobileConn = false;
        boolean mainNet = false;
        // A NullPointerException inside, such as from a missing connectivity service, is printed
        // and leaves all three flags false, so the method returns false.
        try {
            NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
            if (activeNet != null) {
                mainNet = activeNet.isConnectedOrConnecting();
            } else {
                // With no active network the method returns false without looking at Wi-Fi or
                // mobile.
                return false;
            }
            NetworkInfo networkInfo_wifi = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo_wifi != null) {
                isWifiConn = networkInfo_wifi.isConnectedOrConnecting();
            }
            NetworkInfo networkInfo_GPRS = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo_GPRS != null) {
                isMobileConn = networkInfo_GPRS.isConnectedOrConnecting();
            }
        } catch (NullPointerException nullPointException) {
            System.out.println(nullPointException.getMessage());
        }
        // True if any one of the three checks found a connected or connecting network.
        return mainNet || isWifiConn || isMobileConn;
    }

}
