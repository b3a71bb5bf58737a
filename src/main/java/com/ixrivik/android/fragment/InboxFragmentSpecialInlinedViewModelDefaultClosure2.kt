/*
 * Same pattern for SettingsViewModel: the fragment given at construction owns the ViewModel, so
 * its lifetime follows that fragment's store, not the activity's.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedViewModelDefaultClosure2(
  private val viewModelStoreOwner: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<SettingsViewModel>(0), Function0<SettingsViewModel> {
  override fun invoke(): SettingsViewModel = viewModelStoreOwner.getViewModel(qualifier, parameters = parameters)
}
