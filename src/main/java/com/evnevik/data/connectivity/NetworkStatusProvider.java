/*
 * Answers connectivity questions from Android's system services: whether any network is up, a
 * coarse link class (Wi-Fi, 2G, 3G, LTE or disconnected), and a stream of internet-reachability
 * events. getNetworkType checks isConnected first, then isWifiConnected, and only then falls back
 * to the telephony radio type, so the cellular mapping is reached for any active network that is
 * not Wi-Fi. observeEvents reuses one ReactiveNetwork observable built in the constructor, which
 * logs each reading before it is mapped to a ConnectionEvent.
 */
package com.evnevik.data.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import io.reactivex.Observable;

import com.evnevik.domain.connectivity.ConnectionEvent;
import com.evnevik.domain.connectivity.ConnectivityMonitor;
import com.evnevik.domain.connectivity.NetworkType;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import timber.log.Timber;

public class NetworkStatusProvider implements ConnectivityMonitor {
    private final TelephonyManager telephonyManager;
    private final ConnectivityManager connectivityManager;
    private final Observable<Boolean> networkChanges;

    public NetworkStatusProvider(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Built once per instance, and every observeEvents call maps this same observable, so the
        // debug log runs for each value delivered on each subscription.
        networkChanges = ReactiveNetwork.observeInternetConnectivity().doOnNext(NetworkStatusProvider::logNetworkChange);
    }

    private static void logNetworkChange(Boolean connected) throws Exception {
        Timber.d("Network state changed: %b", connected);
    }

    @Override
    public NetworkType getNetworkType() {
        if (!isConnected()) {
            return NetworkType.DISCONNECTED;
        } else if (isWifiConnected()) {
            return NetworkType.NETWORK_WIFI;
        } else {
            // isConnected and isWifiConnected each fetch the active network separately, so the
            // state can change between the two checks. For example, a connected non-Wi-Fi network
            // with a telephony code of NETWORK_TYPE_HSPAP returns NETWORK_3G.
            int networkType = telephonyManager.getNetworkType();

            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkType.NETWORK_LTE;
                // Any code not listed above, including an unknown type, yields DISCONNECTED even
                // though isConnected has just returned true.
                default:
                    return NetworkType.DISCONNECTED;
            }
        }
    }

    @Override
    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that reads as not
        // connected.
        return info != null && info.isConnected();
    }

    private static ConnectionEvent toInternetState(Boolean connected) throws Exception {
        return connected ? ConnectionEvent.INTERNET_CONNECTED : ConnectionEvent.INTERNET_DISCONNECTED;
    }

    @Override
    public Observable<ConnectionEvent> observeEvents() {
        return networkChanges.map(NetworkStatusProvider::toInternetState);
    }

    private boolean isWifiConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Needs both a connected state and the Wi-Fi transport type, so a connected mobile network
        // returns false and sends getNetworkType on to the telephony switch.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
