/*
 * Obtains the SettingsViewModel that Koin ties to the fragment's ViewModelStore, once the closure
 * is invoked.
 */
package com.ixrivik.android.fragment

import androidx.lifecycle.ViewModel
import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.SettingsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The owner fragment decides which ViewModelStore keeps the instance; the qualifier and parameters
 * pass to Koin unchanged.
 */
class CalendarBarSpecialInlinedViewModelDefaultClosure2(
  private val owner: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : Lambda<ViewModel>(0), Function0<ViewModel> {
  /**
   * Typed as ViewModel, so callers cast to SettingsViewModel; the parameters are used only when
   * the store has no instance yet, and a detached fragment cannot supply one.
   */
  override operator fun invoke(): ViewModel = owner.getViewModel<SettingsViewModel>(qualifier, parameters = parameters)
}
