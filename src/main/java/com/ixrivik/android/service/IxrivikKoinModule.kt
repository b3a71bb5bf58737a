package com.ixrivik.android.service

import com.ixrivik.android.preferences.IxrivikPreferences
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

import org.koin.dsl.module

import retrofit2.Retrofit

val apiModule = module {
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
    single { RetrofitFactory(get<IxrivikPreferences>()) }
    // A new Retrofit instance is requested from the factory on every lookup
    factory { get<RetrofitFactory>().getRetrofit() }
    single { get<Retrofit>().create(IAuthApiService::class.java) }
    single { AuthApiService(get<IAuthApiService>()) }
}
