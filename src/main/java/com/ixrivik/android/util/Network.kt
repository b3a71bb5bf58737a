/*
 * Answers connectivity questions from the system services each time it is asked. The managers are
 * fetched anew on every access from the context Koin injects, so nothing is cached between calls.
 */
package com.ixrivik.android.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Tells whether the device is online, and on which wifi network.
 */
class Network : KoinComponent {

    private val context: Context by inject()

    private val connectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val wifiManager
        get() = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * @param validated also require that the system has checked the connection reaches the internet
     */
    fun hasConnection(validated: Boolean = false): Boolean {
        // Null capabilities, as when no network is active, count as offline. With validated false
        // only the internet capability is needed.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            (!validated || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
    }

    /**
     * The JVM name keeps this getter from clashing with the function isWifiEnabled(), which would
     * compile to the same signature.
     */
    @get:JvmName("isWifiOn")
    val isWifiEnabled: Boolean
        get() = wifiManager.isWifiEnabled

    fun isWifiEnabled(): Boolean = isWifiEnabled

    @Suppress("DEPRECATION")
    val isWifiConnectedOrConnecting: Boolean
        get() = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting == true

    /**
     * Android reports UTF-8 SSIDs in quotes, which trim removes; the result is null when wifi is
     * neither connected nor connecting.
     */
    @Suppress("DEPRECATION")
    val currentWifiNetworkName: String?
        get() = if (isWifiConnectedOrConnecting) wifiManager.connectionInfo?.ssid?.trim('"') else null
}
