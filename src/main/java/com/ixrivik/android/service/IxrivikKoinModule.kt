/*
 * Declares the Koin dependency graph for the app: ixrivikModule registers app-wide handlers,
 * stores, preferences and utilities; apiModule turns each Retrofit API interface into a shared
 * proxy; and authModule supplies the RetrofitFactory, Retrofit and auth service those proxies
 * depend on. In these three modules only CapabilityPrefs and the Retrofit binding are factory
 * bindings, giving a new object on each lookup; every other binding is single, built once and
 * reused until its module is unloaded. Each get() resolves a constructor argument by type from
 * whatever modules are loaded, so apiModule and authModule only work while ixrivikModule is loaded
 * too. resetModules and resetSipModule unload and then reload modules so that the next lookups
 * build fresh instances.
 */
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
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.NotificationPrefs
import com.ixrivik.android.preferences.VersionPrefs
import com.ixrivik.android.server.ICalendarApiService
import com.ixrivik.android.server.api.IAddressableApiService
import com.ixrivik.android.server.api.IAttachmentApiService
import com.ixrivik.android.server.api.IAuthApiService
import com.ixrivik.android.server.api.IChatApiService
import com.ixrivik.android.server.api.ICommunicationApiService
import com.ixrivik.android.server.api.IConferenceApiService
import com.ixrivik.android.server.api.IEmailApiService
import com.ixrivik.android.server.api.IFavouritesApiService
import com.ixrivik.android.server.api.IPhoneApiService
import com.ixrivik.android.server.api.ISettingsApiService
import com.ixrivik.android.server.api.IToDoApiService
import com.ixrivik.android.server.api.IWallboardApiService
import com.ixrivik.android.server.retrofit.RetrofitFactory
import com.ixrivik.android.server.service.AuthApiService
import com.ixrivik.android.stores.CommunicationStore
import com.ixrivik.android.stores.FavouritesStore
import com.ixrivik.android.stores.InboxStore
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import com.ixrivik.android.stores.PresenceStore
import com.ixrivik.android.stores.StoreManager
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.android.stores.WallboardStore
import com.ixrivik.android.timer.IxrivikContactResetTimer
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.CalendarAppointmentUtil
import com.ixrivik.android.util.EmailBodyComposer
import com.ixrivik.android.util.ExitDetector
import com.ixrivik.android.util.ExternalAppOpener
import com.ixrivik.android.util.ImageUtils
import com.ixrivik.android.util.IntentHandler
import com.ixrivik.android.util.IxrivikNotifications
import com.ixrivik.android.util.LangUtils
import com.ixrivik.android.util.Network
import com.ixrivik.android.util.PermissionRequester
import com.ixrivik.android.util.RequestPermissionResultHandler
import com.ixrivik.android.util.Res
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.VersionUtil
import com.ixrivik.android.util.WakeLockHandler
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.communication.ChatHandler
import com.ixrivik.android.util.communication.CommunicationStatusUtil
import com.ixrivik.android.util.communication.IncomingChatHandler
import com.ixrivik.android.util.communication.IxrivikAccountManager
import com.ixrivik.android.util.communication.IxrivikContactManager
import com.ixrivik.android.util.communication.IxrivikDialerManager
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.communication.SmsHandler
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Bindings that call androidContext() rely on the context registered when Koin was started.
 * Resolving one of them before that context is set makes Koin fail the lookup.
 */
val ixrivikModule = module {
    // view and dialer
    single { AppDrawerStateHandler() }
    // CallAudioHandler and LegacyCallAudioHandler are distinct types with separate singletons, so
    // each consumer gets whichever one its requested type names.
    single { CallAudioHandler(androidContext()) }
    single { LegacyCallAudioHandler(androidContext()) }

    // util.communication
    single { ChatHandler(androidContext()) }
    single { IncomingChatHandler() }

    // util
    single { IntentHandler() }
    single { RequestPermissionResultHandler() }
    single { SmsHandler(androidContext()) }
    single { SpeechHandler() }

    // navigation
    single { StartAddressableOverviewHandler() }
    single { StartCalendarHandler() }
    single { StartCallHandler() }
    single { StartChatHandler() }
    // These navigation handlers are singletons, so any state they keep is shared by every injector
    // until resetModules unloads this module.
    single { StartSmsHandler() }
    // end

    // util
    single { WakeLockHandler(androidContext()) }
    // end

    // avatar manager

    single { AvatarManager(androidContext(), get()) }

    // dialer
    single { CallManager(androidContext()) }

    // navigation
    single { NavigationManager() }

    // util.systemservicewrappers
    single { TelephonyManagerWrapper(androidContext()) }

    // util.communication
    single { IxrivikAccountManager(androidContext()) }
    single { IxrivikContactManager(androidContext()) }
    single { IxrivikDialerManager(androidContext()) }

    // preferences
    factory { CapabilityPrefs(androidContext()) }
    // CapabilityPrefs, just above, is a factory, so each injection gets a new instance; these
    // preference holders are shared singletons instead.
    single { MePrefs(androidContext()) }
    single { NotificationPrefs(androidContext()) }
    single { VersionPrefs(androidContext()) }
    // RetrofitFactory in authModule asks for this instance with get<IxrivikPreferences>(), so
    // authModule cannot resolve while this module is unloaded.
    single { IxrivikPreferences(androidContext()) }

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
    // StoreManager below takes eight get() arguments. Each one is typed by the constructor
    // parameter it fills, so they are matched to these stores by type, not by the order they are
    // listed here.
    single { ConferenceStore() }
    // end

    // viewmodel.stores
    single { IdentityStore() }
    // end

    // stores
    single { StoreManager(get(), get(), get(), get(), get(), get(), get(), get()) }
    // end

    // util
    single { AddressableCapabilitiesUtil() }
    single { CalendarAppointmentUtil() }
    single { CallConfirmationToggle(androidContext()) }
    single { CommunicationStatusUtil() }
    single { DisplayUtil(androidContext()) }
    single { DoNotDisturbToggle(androidContext()) }
    single { EmailBodyComposer(androidContext()) }
    single { ExternalAppOpener(androidContext()) }
    single { ImageUtils() }
    single { LangUtils() }
    single { OrientationUtil() }
    single { PeerConnectionUtils() }
    single { PermissionRequester(androidContext()) }
    single { PushMessageLogger(androidContext()) }
    single { RecurrenceLabelUtil() }
    single { RunningCallViewUtil() }
    single { StatusUtils(androidContext()) }
    single { StringFormatter(androidContext()) }
    single { UriFormatter() }
    single { VersionUtil() }
    // end

    // conference client
    single { AudioOutputRouteManager(androidContext()) }
    // Its two get() arguments are resolved by parameter type. If either type has no binding, the
    // error appears when ConferenceConfiguration is first requested, not when the module is
    // loaded.
    single { ConferenceConfiguration(androidContext(), get(), get()) }
    // end

    // util.publisher
    single { AppEventPublisher() }

    // exit detection and analytics wrapper
    single { ExitDetector() }
    single { FirebaseAnalyticsWrapper(androidContext()) }
    // end

    // util.data
    single { Me() }
    // end

    // util
    single { Network() }
    // end

    // utils
    single { Res(androidContext()) }
    // No binding here sets createdAtStart, so RunningCallsMonitor and the rest are only
    // constructed on their first lookup, not when the module loads.
    single { RunningCallsMonitor(androidContext()) }
    single { SoftKeyboard() }
    // end

    // utils.media
    single { VibrationController(androidContext()) }
    // end

    // utils.media
    single { VolumeController(androidContext()) }
    // end

    // analytics

    single { IxrivikAnalytics() }

    // timer
    single { IxrivikContactResetTimer(get()) }
    // end

    // utils
    single { IxrivikNotifications(androidContext()) }

    // utils.storage
    single { IxrivikStorage(androidContext()) }
    // end
}

/**
 * Each binding asks for Retrofit, which authModule declares as a factory, so every interface here
 * is created from its own Retrofit returned by getRetrofit(). The single wrapper then keeps that
 * proxy, and with it whichever Retrofit it was built from, until the module is unloaded.
 */
val apiModule = module {
    // Retrofit.create returns a generated implementation that turns each annotated interface
    // method into an HTTP call using that Retrofit's base URL and converters.
    single<IAddressableApiService> { get<Retrofit>().create(IAddressableApiService::class.java) }
    single<ICalendarApiService> { get<Retrofit>().create(ICalendarApiService::class.java) }
    single<IChatApiService> { get<Retrofit>().create(IChatApiService::class.java) }
    single<ICommunicationApiService> { get<Retrofit>().create(ICommunicationApiService::class.java) }
    single<IEmailApiService> { get<Retrofit>().create(IEmailApiService::class.java) }
    single<IFavouritesApiService> { get<Retrofit>().create(IFavouritesApiService::class.java) }
    single<IPhoneApiService> { get<Retrofit>().create(IPhoneApiService::class.java) }
    single<ISettingsApiService> { get<Retrofit>().create(ISettingsApiService::class.java) }
    single<IToDoApiService> { get<Retrofit>().create(IToDoApiService::class.java) }
    single<IWallboardApiService> { get<Retrofit>().create(IWallboardApiService::class.java) }
    single<IConferenceApiService> { get<Retrofit>().create(IConferenceApiService::class.java) }
    single<IAttachmentApiService> { get<Retrofit>().create(IAttachmentApiService::class.java) }
}

val authModule = module {
    // Passing the type explicitly to get pins the lookup to the IxrivikPreferences singleton from
    // ixrivikModule.
    single { RetrofitFactory(get<IxrivikPreferences>()) }
    // A new Retrofit instance is requested from the factory on every lookup
    factory { get<RetrofitFactory>().getRetrofit() }
    // Like the apiModule services, this proxy is cached by single. It keeps the Retrofit it was
    // first built from, even though each get<Retrofit>() call would produce a new one.
    single { get<Retrofit>().create(IAuthApiService::class.java) }
    // AuthApiService holds the IAuthApiService instance resolved on its first lookup for as long
    // as this module stays loaded.
    single { AuthApiService(get<IAuthApiService>()) }
}

/**
 * module() runs ViewModelModule as its declaration block, so this module holds exactly the
 * bindings that block declares.
 */
val viewModelModule = module(
    moduleDeclaration = ViewModelModule
)

val repoModule = module(
    moduleDeclaration = RepoModule
)

/**
 * Unloading drops sipModule's cached singletons and loading re-registers the same definitions, so
 * the next lookup of any of its bindings builds a new instance. Objects that already hold an old
 * instance keep it.
 */
fun resetSipModule() = run {
    unloadKoinModules(sipModule)
    loadKoinModules(sipModule)
}

/**
 * Applies the same unload-then-load cycle to all seven modules, so every singleton is rebuilt on
 * its next lookup. That includes the API proxies, which then take whatever Retrofit
 * RetrofitFactory returns at that point.
 */
fun resetModules() {
    unloadKoinModules(listOf(authModule, apiModule, repoModule, serviceModule, viewModelModule, ixrivikModule, sipModule))
    // This list has to match the unload list above. A module left out here would stay unloaded,
    // and every lookup of its bindings would fail.
    loadKoinModules(listOf(authModule, apiModule, repoModule, serviceModule, viewModelModule, ixrivikModule, sipModule))
}
