/*
 * Runs a conference as a foreground service. On creation it posts an ongoing notification and
 * reads room, peer and display name from the injected configuration. It then builds and
 * initializes one ConferenceClient with those values, and starts audio routing by registering a
 * receiver that forwards headset and SCO broadcasts to AudioOutputRouteManager. onDestroy undoes
 * this: it leaves the room, unregisters the receiver and tears down routing. Both ends publish the
 * running flag to MainActivity, and bound callers reach the service and its client property
 * through ConferenceServiceBinder.
 */
package com.ixrivik.android.conference

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.conference.client.AudioOutputRouteManager
import com.ixrivik.android.conference.client.ConferenceClient
import com.ixrivik.android.conference.client.ConferenceConfiguration
import com.ixrivik.android.conference.util.PeerConnectionUtils
import com.ixrivik.android.util.logging.Log
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConferenceService : Service(), KoinComponent {

    companion object {
        private const val TAG = "ConferenceService"
        /**
         * Id under which startForeground shows the notification; posting again with the same id
         * replaces that notification rather than adding another.
         */
        private const val SERVICE_NOTIFICATION = 31415

        private const val CHANNEL_ID = "IxrivikConferenceService"
    }

    private val audioOutputRouteManager: AudioOutputRouteManager by inject()
    private val config: ConferenceConfiguration by inject()

    private val binder = ConferenceServiceBinder()
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after the room
     * is left; callers reaching it through the binder must handle null.
     */
    var client: ConferenceClient? = null

    private var roomId = ""
    private var peerId = ""
    private var displayName = ""

    override fun onBind(intent: Intent): IBinder {
        Log.i(TAG, "onBind()::")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate()::")
        // The service goes into the foreground before any room or audio work, so the notification
        // is already shown while the client starts.
        showServiceNotification()
        // Config must be read before initRoomClient, since the client is constructed from roomId,
        // peerId and displayName.
        loadRoomConfig()
        initRoomClient()
        initAudioRoute()
        // postValue hands the value to the main thread, so MainActivity observers see the change
        // asynchronously, after onCreate returns.
        MainActivity.conferenceIsRunning.postValue(true)
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy()::")
        // The room is left before audio routing is reset, and the client is dropped so a later
        // binder caller finds null.
        client?.exitRoom()
        client = null
        resetAudioRoute()
        MainActivity.conferenceIsRunning.postValue(false)
        super.onDestroy()
    }

    override fun destroy() {
        // stopSelf lets the system call onDestroy, where the room and audio cleanup happen.
        stopSelf()
    }

    private fun showServiceNotification() {
        // in fact this intent refers to the activity "MainActivity"
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The extra marks this launch of MainActivity as coming from the conference notification.
        notificationIntent.putExtra("NavigateToConference", true)

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
        // keeping the old ones.
        val pendingIntent = PendingIntent.getActivity(
            this,
            31416,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder: Notification.Builder
        // From API 26 a notification must belong to a channel, so the channel is created first;
        // older versions use the channel-less builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            createChannel(notificationManager)
            builder = Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            builder = Notification.Builder(this)
        }

        val notification = builder
            .setSmallIcon(R.drawable.app_logo_ixrivik_invisible_background)
            .setContentTitle(getString(R.string.conference_notification_title))
            .setContentText(getString(R.string.conference_notification_subtitle))
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .build()

        startForeground(SERVICE_NOTIFICATION, notification)
    }

    @RequiresApi(26)
    private fun createChannel(notificationManager: NotificationManager) {
        val name = CHANNEL_ID
        val descriptionText = "Service Running"
        // Low importance shows the ongoing notification without sound; lights and vibration are
        // also turned off.
        val importance = NotificationManager.IMPORTANCE_LOW

        val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
        mChannel.description = descriptionText
        mChannel.enableLights(false)
        mChannel.enableVibration(false)

        notificationManager.createNotificationChannel(mChannel)
    }

    private fun loadRoomConfig() {
        roomId = config.getRoomId()
        peerId = config.getPeerId()
        displayName = config.getDisplayName()
        PeerConnectionUtils.setPreferCameraFace("front")
    }

    private fun initRoomClient() {
        // Guards against building a second client if one already exists for this instance.
        if (client == null) {
            client = ConferenceClient(this, roomId, peerId, displayName)
            client?.init()
        }
    }

    private fun initAudioRoute() {
        // The filter includes Bluetooth actions only when the route manager has an adapter, so the
        // receiver may get wired-headset broadcasts alone; reset then applies the initial route.
        registerReceiver(receiver, audioOutputRouteManager.getIntentFilter())
        audioOutputRouteManager.reset()
    }

    private fun resetAudioRoute() {
        unregisterReceiver(receiver)
        audioOutputRouteManager.teardown()
    }

    /**
     * Turns each broadcast's extra into a value for the route manager; a missing extra defaults to
     * 0, which is read as disconnected or unplugged.
     */
    inner class ConferenceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
                    // Any state other than STATE_CONNECTED, including connecting or disconnecting,
                    // is passed on as not connected.
                    val btHeadsetState = state == BluetoothProfile.STATE_CONNECTED
                    Log.i(TAG, "onReceive()::ACTION_CONNECTION_STATE_CHANGED::btHeadsetConnected = $btHeadsetState")
                    audioOutputRouteManager.updateBtHeadsetState(btHeadsetState)
                }
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                    val state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0)
                    Log.i(TAG, "onReceive()::ACTION_SCO_AUDIO_STATE_UPDATED::state = $state")
                    audioOutputRouteManager.updateScoAudioState(state)
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    val state = intent.getIntExtra("state", 0)
                    Log.i(TAG, "onReceive()::ACTION_HEADSET_PLUG::state = $state")
                    audioOutputRouteManager.updateHeadsetState(state)
                }
                else -> {
                    Log.w(TAG, "onReceive()::Unsupported action = ${intent.action}")
                }
            }
        }
    }

    /**
     * Created along with the service instance, so it already exists when onCreate registers it;
     * the same instance is unregistered in resetAudioRoute.
     */
    private val receiver = ConferenceBroadcastReceiver()

    /**
     * Returned from onBind; a bound component casts the IBinder to this type to get the running
     * service.
     */
    inner class ConferenceServiceBinder : Binder() {
        val service: ConferenceService
            get() = this@ConferenceService
    }
}
