/*
 * Boots the app process and keeps it informed about connectivity. onCreate starts Koin with the
 * listed modules, initialises Mediasoup and file logging, then runs initServices and registers a
 * network callback, timing each step. The companion object holds process-wide state that other
 * code reaches statically: lazily injected singletons, the SIP event handler and the single local
 * SIP broadcast receiver. Koin must be started before any companion property backed by inject() is
 * read, which is why startKoin comes first in onCreate. Each network change is turned into a local
 * "has_internet" or "no_internet" broadcast.
 */
package com.ixrivik.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bosphere.filelogger.FL
import com.bosphere.filelogger.FLConfig
import com.ixrivik.android.broadcastreceivers.BroadcastReceiverAirplaneMode
import com.ixrivik.android.broadcastreceivers.SimStateChangedReceiver
import com.ixrivik.android.dialer.CallAudioHandler
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.enums.DarkModeType
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.service.apiModule
import com.ixrivik.android.service.authModule
import com.ixrivik.android.service.repoModule
import com.ixrivik.android.service.serviceModule
import com.ixrivik.android.service.sipModule
import com.ixrivik.android.service.viewModelModule
import com.ixrivik.android.service.ixrivikModule
import com.ixrivik.android.sip.IncomingCallReceiver
import com.ixrivik.android.sip.SIPBroadcastReceiver
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.Res
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.storage.LogFile
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.mediasoup.droid.MediasoupClient

class App : Application() {
    /**
     * Being a KoinComponent lets the companion resolve dependencies with inject() without an App
     * instance, so its members can be used from anywhere in the process.
     */
    companion object : KoinComponent {
        internal val TAG = App::class.java.simpleName

        /**
         * Sets up FL so later FL calls write into an "ixrivik" subdirectory of the log directory,
         * formatted by the closure built from the same context.
         */
        fun initialisationOfTheLogToFileLogic(context: Context) {
            // The ChromeBook flag is only assigned here, so code that reads it before this call
            // sees its earlier value.
            Flags.isChromeBook = context.packageManager.hasSystemFeature("org.chromium.arc.device_management")

            // Runs before FL.init, so the size normalisation happens before the logger is
            // configured.
            LogFile.normalizeLogFileSize(context)
            FL.init(
                FLConfig.Builder(context)
                    .minLevel(0)
                    .logToFile(true)
                    .dir(File(LogFile.getLogDir(context), "ixrivik"))
                    .formatter(AppCompanionInitialisationOfTheLogToFileLogicClosure(context))
                    .retentionPolicy(0).build()
            )
            FL.setEnabled(true)
        }

        /**
         * These delegates resolve on first access, so reading them before startKoin has run fails.
         */
        val callManager: CallManager by inject()
        val capabilityPrefs: CapabilityPrefs by inject()
        val ixrivikPrefs: IxrivikPreferences by inject()
        private val callAudioHandler: CallAudioHandler by inject()
        /**
         * Created at most once by subscribeToCallsNotifications and then reused each time the
         * receiver is rebuilt.
         */
        var SIPHandler: SIPBroadcastReceiver.SIPEventHandler? = null
        var callReceiver: IncomingCallReceiver? = null
        private var sipBroadcastReceiver: SIPBroadcastReceiver? = null
        val res: Res by inject()

        /**
         * Looks the SIPManager up in the root scope on every call instead of caching it.
         */
        @OptIn(KoinInternalApi::class)
        fun getSipManager(): SIPManager = getKoin().scopeRegistry.rootScope.get()

        /**
         * Logs the capabilities of every known network and reports whether an active network is present.
         */
        fun hasInternetConnection(context: Context): Boolean {
            // The result depends only on whether an active network exists; the loop just logs each
            // network's capabilities and does not affect the return value.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val allNetworks: Array<Network?> = cm.allNetworks
            for (ni in allNetworks) {
                // Can yield null for a network that disappeared between listing and querying,
                // which is then logged as "null".
                val activeInfo = cm.getNetworkCapabilities(ni)
                FL.d(TAG, "NETWORK connection data. NETWORK INFO IS: $activeInfo")
            }

            return cm.activeNetwork != null
        }

        fun initServices(context: Context) {
            Log.i("MeasureTime", "[-][-]initServices()::")
            val start = System.currentTimeMillis()

            // Registering the receiver before the SIP service is toggled means SIP broadcasts sent
            // while toggling can reach the handler.
            subscribeToCallsNotifications(context)

            // The stored calls are cleared only when none remain undisconnected; with one live
            // call the list is kept, and a null list is skipped.
            if (callManager.numberOfNotDisconnected() == 0) callManager.ixrivikCalls?.clear()
            val beforeSip = System.currentTimeMillis()
            getSipManager().toggleSipService(context, ixrivikPrefs, capabilityPrefs.callStrategy)
            val afterSip = System.currentTimeMillis()
            // Reading these properties forces their lazy injection now, so the cost is paid here
            // and measured as the "koin" interval.
            capabilityPrefs.getKoin()
            res.getKoin()
            callAudioHandler.getKoin()
            ixrivikPrefs.getKoin()
            val afterKoin = System.currentTimeMillis()
            // Maps the saved preference to an AppCompat night mode; any other value leaves the
            // current default night mode as it is.
            ixrivikPrefs.darkMode.let {
                when (it) {
                    DarkModeType.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    DarkModeType.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    DarkModeType.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    else -> {}
                }
            }
            val end = System.currentTimeMillis()
            Log.i(
                "MeasureTime",
                "[-][-]initServices()::calls=${beforeSip - start} ms, sip=${afterSip - beforeSip} ms, koin=${afterKoin - afterSip} ms, darkMode=${end - afterKoin} ms"
            )
        }

        /**
         * Keeps exactly one registration: the first call builds the receiver, and later calls
         * unregister it and register it again with the same four actions.
         */
        fun subscribeToCallsNotifications(context: Context) {
            if (sipBroadcastReceiver == null) {
                if (SIPHandler == null) {
                    SIPHandler = AppCompanionSubscribeToCallsNotificationsClosure(context)
                }
                sipBroadcastReceiver = SIPBroadcastReceiver(SIPHandler!!)
            } else {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(sipBroadcastReceiver!!)
            }

            val intentFilter = IntentFilter()
            intentFilter.addAction("sip_incoming_call")
            intentFilter.addAction("sip_call_updated")
            intentFilter.addAction("calls_screen_size_updated")
            intentFilter.addAction("sip_error")

            val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(context)
            localBroadcastManager.registerReceiver(sipBroadcastReceiver!!, intentFilter)
        }

        /**
         * The receiver reference is kept after unregistering, so a later subscribe reuses the same
         * object.
         */
        fun unSubscribeFromCallsNotifications(context: Context) {
            if (sipBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(sipBroadcastReceiver!!)
            }
        }

        /**
         * Network request used to observe connection changes below API 24.
         */
        internal val request: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()
    }

    /**
     * Assigned only in startConnectivityManager and left null if the system service lookup fails.
     */
    private var connectivityManager: ConnectivityManager? = null

    // Network callbacks that broadcast changes of the connection state.
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Besides rebroadcasting the connection state, a newly available network restores the
        // preferred call strategy.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            FL.d(Companion.TAG, "NETWORK gained active connection")

            logNetworkConnectionDataIfNoNetworkStopCalling()
            SimStateChangedReceiver.switchBackToPreferredCallStrategy()
        }

        // Losing one network does not mean there is no connection; the broadcast sent is decided
        // by hasInternetConnection, not by which callback fired.
        override fun onLost(network: Network) {
            super.onLost(network)
            FL.d(Companion.TAG, "NETWORK losing active connection ++++++++++")

            logNetworkConnectionDataIfNoNetworkStopCalling()
        }
    }

    /**
     * Sends exactly one of "no_internet" or "has_internet" on each call, based on whether an
     * active network exists at that moment.
     */
    private fun logNetworkConnectionDataIfNoNetworkStopCalling() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this@App)
        val hasInternetConnection = hasInternetConnection(this@App)

        if (!hasInternetConnection) {
            // Send message if there is no internet connection
            localBroadcastManager.sendBroadcast(Intent("no_internet"))
        } else {
            // Send message if there is an internet connection
            localBroadcastManager.sendBroadcast(Intent("has_internet"))
        }
    }

    /**
     * The order matters: Koin first, then Mediasoup, logging and initServices. r1 to r4 record how
     * long each of these steps takes.
     */
    override fun onCreate() {
        super.onCreate()
        Log.i("MeasureTime", "[-]onCreate()::")
        var ms = System.currentTimeMillis()

        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            modules(
                listOf(
                    ixrivikModule,
                    sipModule,
                    authModule,
                    apiModule,
                    serviceModule,
                    viewModelModule,
                    repoModule,
                )
            )
        }
        val r1 = System.currentTimeMillis() - ms
        ms = System.currentTimeMillis()

        MediasoupClient.initialize(applicationContext)
        val r2 = System.currentTimeMillis() - ms
        ms = System.currentTimeMillis()

        initialisationOfTheLogToFileLogic(this@App.applicationContext)
        val r3 = System.currentTimeMillis() - ms
        ms = System.currentTimeMillis()

        initServices(this@App.applicationContext)
        val r4 = System.currentTimeMillis() - ms

        Log.i("MeasureTime", "[-]onCreate()::startKoin=$r1 ms, mediasoup=$r2 ms, logging=$r3 ms, services=$r4 ms")
        // Connectivity callbacks start only after services are initialised, so the broadcasts they
        // trigger find the SIP setup in place.
        startConnectivityManager()
        Flags.UNKNOWN = applicationContext.getString(R.string.unknown)
    }

    /**
     * Registers the airplane mode receiver every time any component callback is registered, not
     * once at startup.
     */
    override fun registerComponentCallbacks(callback: ComponentCallbacks?) {
        super.registerComponentCallbacks(callback)
        BroadcastReceiverAirplaneMode.register(applicationContext)
    }

    /**
     * API 24 and above track the system default network; older versions filter networks with the
     * companion's internet request. Any exception is logged and connectivity monitoring is
     * skipped.
     */
    private fun startConnectivityManager() {
        try {
            connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } else {
                connectivityManager?.registerNetworkCallback(request, networkCallback)
            }
        } catch (e: Exception) {
            FL.e(TAG, "Error trying to start network ${e.message}")
        }
    }

    /**
     * Needs to be called when the application finished processing in order to unregister the
     * receiver. There is no guarantee onTerminate is ever called, in which case the receiver
     * will be implicitly removed and resources will be freed.
     */
    override fun onTerminate() {
        super.onTerminate()

        // The network callback is unregistered only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager?.let { cm ->
                cm.unregisterNetworkCallback(networkCallback)
            }
        }

        // Removes the local SIP receiver registered by initServices.
        unSubscribeFromCallsNotifications(applicationContext)
    }
}
