package com.ixrivik.android.service

import com.ixrivik.android.conference.client.AudioOutputRouteManager
import com.ixrivik.android.conference.client.ConferenceConfiguration
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.util.PeerConnectionUtils
import com.ixrivik.android.dialer.CallAudioHandler
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.LegacyCallAudioHandler
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.navigation.StartCalendarHandler
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.navigation.StartChatHandler
import com.ixrivik.android.navigation.StartSmsHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.NotificationPrefs
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.stores.StoreManager
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.android.stores.WallboardStore
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.CalendarAppointmentUtil
import com.ixrivik.android.util.EmailBodyComposer
import com.ixrivik.android.util.ExitDetector
import com.ixrivik.android.util.ExternalAppOpener
import com.ixrivik.android.util.ImageUtils
import com.ixrivik.android.util.IntentHandler
import com.ixrivik.android.util.LangUtils
import com.ixrivik.android.util.Network
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.RequestPermissionResultHandler
import com.ixrivik.android.util.Res
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.VersionUtil
import com.ixrivik.android.util.WakeLockHandler
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.communication.CommunicationStatusUtil
import com.ixrivik.android.util.communication.IncomingChatHandler
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.communication.SmsHandler
import com.ixrivik.android.util.communication.IxrivikAccountManager
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.communication.IxrivikDialerManager
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.conversion.UriFormatter
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.display.OrientationUtil
import com.ixrivik.android.util.display.RecurrenceLabelUtil
import com.ixrivik.android.util.display.StatusUtils
import com.ixrivik.android.util.logging.PushMessageLogger
import com.ixrivik.android.util.media.CallConfirmationToggle
import com.ixrivik.android.util.media.DoNotDisturbToggle
import com.ixrivik.android.util.media.VibrationController
import com.ixrivik.android.util.media.VolumeController
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.storage.IxrivikStorage
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.android.view.AppDrawerStateHandler
import com.ixrivik.android.view.util.RunningCallViewUtil
import com.ixrivik.android.viewmodel.stores.IdentityStore
import com.ixrivik.android.wrapper.FirebaseAnalyticsWrapper
import org.koin.core.module.Module

internal val ixrivikModule: Module.() -> Unit = {
    // view and dialer
    single { AppDrawerStateHandler() }
    single { CallAudioHandler() }
    single { LegacyCallAudioHandler() }

    // util.communication
    single { ChatHandler() }
    single { IncomingChatHandler() }

    // util
    single { IntentHandler() }
    single { RequestPermissionResultHandler() }
    single { SmsHandler() }
    single { SpeechHandler() }

    // navigation
    single { StartAddressableOverviewHandler() }
    single { StartCalendarHandler() }
    single { StartCallHandler() }
    single { StartChatHandler() }
    single { StartSmsHandler() }
    // end

    // util
    single { WakeLockHandler() }
    // end

    // avatar manager

    single { AvatarManager() }

    // dialer
    single { CallManager() }

    // navigation
    single { NavigationManager() }

    // util.systemservicewrappers
    single { TelephonyManagerWrapper() }

    // util.communication
    single { IxrivikAccountManager() }
    single { IxrivikContactManager() }
    single { IxrivikDialerManager() }

    // preferences
    factory { CapabilityPrefs() }
    single { MePrefs() }
    single { NotificationPrefs() }
    single { VersionPrefs() }
    single { IxrivikPreferences() }

    // service
    single { ClearDataJobService() }
    single { RunningCallJobService() }

    // stores
    single { InboxStore() }
    single { CommunicationStore() }
    single { FavouritesStore() }
    single { PresenceStore() }
    single { WallboardStore() }
    single { ToDoStore() }
    single { IxrivikObjectReferenceStore() }
    single { ConferenceStore() }
    // end

    // viewmodel.stores
    single { IdentityStore() }
    // end

    // stores
    single { StoreManager() }
    // end

    // util
    single { AddressableCapabilitiesUtil() }
    single { CalendarAppointmentUtil() }
    single { CallConfirmationToggle() }
    single { CommunicationStatusUtil() }
    single { DisplayUtil() }
    single { DoNotDisturbToggle() }
    single { EmailBodyComposer() }
    single { ExternalAppOpener() }
    single { ImageUtils() }
    single { LangUtils() }
    single { OrientationUtil() }
    single { PeerConnectionUtils() }
    single { PermissionRequester() }
    single { PushMessageLogger() }
    single { RecurrenceLabelUtil() }
    single { RunningCallViewUtil() }
    single { StatusUtils() }
    single { StringFormatter() }
    single { UriFormatter() }
    single { VersionUtil() }
    // end

    // conference client
    single { AudioOutputRouteManager() }
    single { ConferenceConfiguration() }
    // end

    // util.publisher
    single { AppEventPublisher() }

    // exit detection and analytics wrapper
    single { ExitDetector() }
    single { FirebaseAnalyticsWrapper() }
    // end

    // util.data
    single { Me() }
    // end

    // util
    single { Network() }
    // end

    // utils
    single { Res() }
    single { RunningCallsMonitor() }
    single { SoftKeyboard() }
    // end

    // utils.media
    single { VibrationController() }
    // end

    // utils.media
    single { VolumeController() }
    // end

    // analytics

    single { IxrivikAnalytics() }

    // timer
    single { IxrivikContactResetTimer() }
    // end

    // utils
    single { IxrivikNotifications() }

    // utils.storage
    single { IxrivikStorage() }
    // end
}
