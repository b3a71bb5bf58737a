/*
 * Declares the Koin module that binds each server API service type to a single shared instance,
 * built by the matching definition object on first request. Every binding is lazy and unqualified,
 * so the module can be loaded without constructing any service, and consumers such as the view
 * model factories resolve these types by class alone.
 */
package com.ixrivik.android.service

import com.ixrivik.android.conference.network.ConferenceApiService
import com.ixrivik.android.server.service.AddressableApiService
import com.ixrivik.android.server.service.AttachmentApiService
import com.ixrivik.android.server.service.CalendarApiService
import com.ixrivik.android.server.service.ChatApiService
import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.android.server.service.FavouritesApiService
import com.ixrivik.android.server.service.PhoneApiService
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.server.service.ToDoApiService
import com.ixrivik.android.server.service.WallboardApiService

import org.koin.dsl.module

val serviceModule = module {
    // createdAtStart = false defers running the definition until the first get, so construction
    // cost and failures show up at that call rather than at Koin start.
    single<AddressableApiService>(createdAtStart = false, qualifier = null, definition = AddressableApiServiceDefinition)
    single<CalendarApiService>(createdAtStart = false, qualifier = null, definition = CalendarApiServiceDefinition)
    single<ChatApiService>(createdAtStart = false, qualifier = null, definition = ChatApiServiceDefinition)
    single<CommunicationApiService>(createdAtStart = false, qualifier = null, definition = CommunicationApiServiceDefinition)
    single<FavouritesApiService>(createdAtStart = false, qualifier = null, definition = FavouritesApiServiceDefinition)
    single<PhoneApiService>(createdAtStart = false, qualifier = null, definition = PhoneApiServiceDefinition)
    single<SettingsApiService>(createdAtStart = false, qualifier = null, definition = SettingsApiServiceDefinition)
    single<ToDoApiService>(createdAtStart = false, qualifier = null, definition = ToDoApiServiceDefinition)
    single<WallboardApiService>(createdAtStart = false, qualifier = null, definition = WallboardApiServiceDefinition)
    // ConferenceApiService comes from a different package but is registered here the same way as
    // the others.
    single<ConferenceApiService>(createdAtStart = false, qualifier = null, definition = ConferenceApiServiceDefinition)
    single<AttachmentApiService>(createdAtStart = false, qualifier = null, definition = AttachmentApiServiceDefinition)
}
