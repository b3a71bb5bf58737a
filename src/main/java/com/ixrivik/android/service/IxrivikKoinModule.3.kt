package com.ixrivik.android.service

import com.ixrivik.android.server.ICalendarApiService
import com.ixrivik.android.server.api.IAddressableApiService
import com.ixrivik.android.server.api.IAttachmentApiService
import com.ixrivik.android.server.api.IChatApiService
import com.ixrivik.android.server.api.ICommunicationApiService
import com.ixrivik.android.server.api.IConferenceApiService
import com.ixrivik.android.server.api.IEmailApiService
import com.ixrivik.android.server.api.IFavouritesApiService
import com.ixrivik.android.server.api.IPhoneApiService
import com.ixrivik.android.server.api.ISettingsApiService
import com.ixrivik.android.server.api.IToDoApiService
import com.ixrivik.android.server.api.IWallboardApiService
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit

val ixrivikModule = module(
    moduleDeclaration = IxrivikModuleDefinition
)

val sipModule = module(
    moduleDeclaration = SipModuleDefinition
)

val authModule = module(
    moduleDeclaration = AuthModuleDefinition
)

// Retrofit-backed API service singletons
val apiModule = module {
    single { get<Retrofit>().create(IAddressableApiService::class.java) }
    single { get<Retrofit>().create(ICalendarApiService::class.java) }
    single { get<Retrofit>().create(IChatApiService::class.java) }
    single { get<Retrofit>().create(ICommunicationApiService::class.java) }
    single { get<Retrofit>().create(IEmailApiService::class.java) }
    single { get<Retrofit>().create(IFavouritesApiService::class.java) }
    single { get<Retrofit>().create(IPhoneApiService::class.java) }
    single { get<Retrofit>().create(ISettingsApiService::class.java) }
    single { get<Retrofit>().create(IToDoApiService::class.java) }
    single { get<Retrofit>().create(IWallboardApiService::class.java) }
    single { get<Retrofit>().create(IConferenceApiService::class.java) }
    single { get<Retrofit>().create(IAttachmentApiService::class.java) }
}

val serviceModule = module(
    moduleDeclaration = ServiceModuleDefinition
)

val viewModelModule = module(
    moduleDeclaration = ViewModelModuleDefinition
)

val repoModule = module(
    moduleDeclaration = RepoModuleDefinition
)

fun resetSipModule() = run {
    unloadKoinModules(sipModule)
    loadKoinModules(sipModule)
}

fun resetModules() {
    unloadKoinModules(listOf(authModule, apiModule, repoModule, serviceModule, viewModelModule, ixrivikModule, sipModule))
    loadKoinModules(listOf(authModule, apiModule, repoModule, serviceModule, viewModelModule, ixrivikModule, sipModule))
}
