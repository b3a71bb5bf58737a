/*
 * On any broadcast it gets, whatever its action, starts the initialization screen, but only if the
 * stored preferences mark the user as authenticated. Otherwise it only logs the receipt.
 */
package com.ixrivik.android.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bosphere.filelogger.FL
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.Flags

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BroadcastReceiverOnBootComplete : BroadcastReceiver(), KoinComponent {

    private val navigationManager : NavigationManager by inject()
    private val prefs             : IxrivikPreferences by inject()

    override fun onReceive(context: Context, intent: Intent) {

        FL.i("BOOT", "BOOT BroadcastReceiverOnBootComplete received")

        if (prefs.isAuthenticated) {

            FL.i("BOOT", "BOOT BroadcastReceiverOnBootComplete received & AUTH")
            // The flag is raised before navigation starts, so it is already set when the
            // initialization screen is launched.
            Flags.fromBoot = true

            navigationManager.startInitializationScreen(
                context,
            )
        }
    }
}
