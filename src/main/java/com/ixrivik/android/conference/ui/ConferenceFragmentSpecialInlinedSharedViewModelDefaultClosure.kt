/*
 * Gets the ConferenceProps view model with Koin's getSharedViewModel. It is therefore kept in the
 * host activity's ViewModelStore, and other fragments of that activity receive the same instance.
 * The qualifier and parameters are passed on.
 */
package com.ixrivik.android.conference.ui

import androidx.fragment.app.Fragment
import com.ixrivik.android.conference.viewmodel.ConferenceProps
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedSharedViewModelDefaultClosure(
  private val fragment: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ConferenceProps {
  override fun invoke(): ConferenceProps =
    fragment.getSharedViewModel(qualifier, parameters = parameters)
}
