package com.ixrivik.android.service

import com.ixrivik.android.conference.viewmodel.ConferenceProps
import com.ixrivik.android.conference.viewmodel.MeProps
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import com.ixrivik.android.viewmodel.ActiveChannelViewModel
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.android.viewmodel.AttachmentViewModel
import com.ixrivik.android.viewmodel.AuthViewModel
import com.ixrivik.android.viewmodel.BaseAddressableEditorViewModel
import com.ixrivik.android.viewmodel.CalendarViewModel
import com.ixrivik.android.viewmodel.ConferenceViewModel
import com.ixrivik.android.viewmodel.FavouritesViewModel
import com.ixrivik.android.viewmodel.InboxViewModel
import com.ixrivik.android.viewmodel.NewAddressableCreatorViewModel
import com.ixrivik.android.viewmodel.PresenceViewModel
import com.ixrivik.android.viewmodel.SearchFragmentViewModel
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.ToDoViewModel
import com.ixrivik.android.viewmodel.WallboardsViewModel

import org.koin.core.module.Module

internal object ViewModelModule : Function1<Module, Unit> {
  // Every entry is registered as a factory in the root scope, without qualifier.
  override fun invoke(module: Module) {
    module.factory<AuthViewModel>(definition = AuthViewModelDefinition)
    module.factory<AddressableViewModel>(definition = AddressableViewModelDefinition)
    module.factory<ToDoViewModel>(definition = ToDoViewModelDefinition)
    module.factory<FavouritesViewModel>(definition = FavouritesViewModelDefinition)
    module.factory<WallboardsViewModel>(definition = WallboardsViewModelDefinition)
    module.factory<SearchFragmentViewModel>(definition = SearchFragmentViewModelDefinition)
    module.factory<InboxViewModel>(definition = InboxViewModelDefinition)
    module.factory<NewAddressableCreatorViewModel>(definition = NewAddressableCreatorViewModelDefinition)
    module.factory<SettingsViewModel>(definition = SettingsViewModelDefinition)
    module.factory<BaseAddressableEditorViewModel>(definition = BaseAddressableEditorViewModelDefinition)
    module.factory<PresenceViewModel>(definition = PresenceViewModelDefinition)
    module.factory<ActiveChannelViewModel>(definition = ActiveChannelViewModelDefinition)
    module.factory<ConferenceViewModel>(definition = ConferenceViewModelDefinition)
    module.factory<AttachmentViewModel>(definition = AttachmentViewModelDefinition)
    module.factory<ConferenceProps>(definition = ConferencePropsDefinition)
    module.factory<MeProps>(definition = MePropsDefinition)
    module.factory<CalendarViewModel>(definition = CalendarViewModelDefinition)
    module.factory<CalendarStateViewModel>(definition = CalendarStateViewModelDefinition)
  }
}
