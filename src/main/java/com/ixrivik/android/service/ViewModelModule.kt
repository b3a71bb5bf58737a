/*
 * Registers the app's view-model and props types with a Koin module, one factory binding per type,
 * each backed by a definition object that builds the instance. Because these are factories, Koin
 * runs the definition again for every resolution, so consumers never share an instance through
 * these bindings. Applying ViewModelModule to a Module has to happen before any of these types is
 * requested, or resolution finds no binding for them.
 */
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

/**
 * Typed as Function1<Module, Unit> so it can be passed wherever a module-configuration block is
 * expected.
 */
internal object ViewModelModule : Function1<Module, Unit> {
  // Every entry is registered as a factory in the root scope, without qualifier.
  override fun invoke(module: Module) {
    // The type argument fixes the bound key, so the definition must return that type; for example,
    // get<AuthViewModel>() runs AuthViewModelFactory.
    module.factory<AuthViewModel>(definition = AuthViewModelFactory)
    module.factory<AddressableViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x2)
    module.factory<ToDoViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x3)
    module.factory<FavouritesViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x4)
    module.factory<WallboardsViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x5)
    module.factory<SearchFragmentViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x6)
    module.factory<InboxViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x7)
    module.factory<NewAddressableCreatorViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x8)
    module.factory<SettingsViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x9)
    module.factory<BaseAddressableEditorViewModel>(definition = BaseAddressableEditorViewModelFactory)
    module.factory<PresenceViewModel>(definition = PresenceViewModelFactory)
    module.factory<ActiveChannelViewModel>(definition = ActiveChannelViewModelFactory)
    module.factory<ConferenceViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x13)
    module.factory<AttachmentViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x14)
    // ConferenceProps and MeProps are bound alongside the view models, so they are also rebuilt on
    // every request rather than held.
    module.factory<ConferenceProps>(definition = IxrivikKoinModuleViewModelModuleClosure1x15)
    module.factory<MeProps>(definition = IxrivikKoinModuleViewModelModuleClosure1x16)
    module.factory<CalendarViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x17)
    // Each type is bound once here, and since none has a qualifier, a lookup by type alone selects
    // its binding.
    module.factory<CalendarStateViewModel>(definition = IxrivikKoinModuleViewModelModuleClosure1x18)
  }
}
