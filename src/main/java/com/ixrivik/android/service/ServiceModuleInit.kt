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
    single<AddressableApiService>(createdAtStart = false, qualifier = null, definition = AddressableApiServiceFactory)
    single<CalendarApiService>(createdAtStart = false, qualifier = null, definition = CalendarApiServiceFactory)
    single<ChatApiService>(createdAtStart = false, qualifier = null, definition = ChatApiServiceFactory)
    single<CommunicationApiService>(createdAtStart = false, qualifier = null, definition = CommunicationApiServiceFactory)
    single<FavouritesApiService>(createdAtStart = false, qualifier = null, definition = FavouritesApiServiceFactory)
    single<PhoneApiService>(createdAtStart = false, qualifier = null, definition = PhoneApiServiceFactory)
    single<SettingsApiService>(createdAtStart = false, qualifier = null, definition = SettingsApiServiceFactory)
    single<ToDoApiService>(createdAtStart = false, qualifier = null, definition = ToDoApiServiceFactory)
    single<WallboardApiService>(createdAtStart = false, qualifier = null, definition = WallboardApiServiceFactory)
    single<ConferenceApiService>(createdAtStart = false, qualifier = null, definition = ConferenceApiServiceFactory)
    single<AttachmentApiService>(createdAtStart = false, qualifier = null, definition = AttachmentApiServiceFactory)
}
