/*
 * Stand-in for the network-status bus com.fcfrt.netbua.FcfrtNetStatusBus (not served): once
 * initialised it follows the device's connectivity (a system network callback) and keeps the
 * current state: connected or not, and the transport (wifi, mobile, other).
 */
package com.fcfrt.netbua;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

public final class FcfrtNetStatusBus {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;
    public static final int OTHER = 3;

    private static final FcfrtNetStatusBus INSTANCE = new FcfrtNetStatusBus();

    private ConnectivityManager connectivityManager;
    /** One of NONE, WIFI, MOBILE, OTHER. */
    private volatile int netType = NONE;

    private FcfrtNetStatusBus() {
    }

    public static FcfrtNetStatusBus getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (connectivityManager != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        netType = typeOf(connectivityManager.getActiveNetworkInfo());
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                refresh();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                refresh();
            }

            @Override
            public void onLost(Network network) {
                refresh();
            }
        });
    }

    private void refresh() {
        netType = typeOf(connectivityManager.getActiveNetworkInfo());
    }

    private static int typeOf(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : OTHER;
    }
}
