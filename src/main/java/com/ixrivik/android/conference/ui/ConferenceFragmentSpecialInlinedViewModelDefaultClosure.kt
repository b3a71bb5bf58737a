/*
 * Gets a ConferenceViewModel with Koin's getViewModel and the fragment as owner. The view model
 * therefore lives as long as this fragment's ViewModelStore, not the activity's.
 */
package com.ixrivik.android.conference.ui

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.ConferenceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConferenceFragmentSpecialInlinedViewModelDefaultClosure(
  private val owner: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ConferenceViewModel {
  override fun invoke(): ConferenceViewModel = owner.getViewModel(qualifier, parameters = parameters)
}
