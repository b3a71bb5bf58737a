package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.feature.calendar.viewmodel.CalendarStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * class to delegate the [CalendarStateViewModel] class
 *
 * @property: [fragment] - the [Fragment] whose activity shares the [CalendarStateViewModel]
 * @property: [qualifier] - the [Qualifier] to resolve [CalendarStateViewModel]
 * @property: [parameters] - the [ParametersDefinition] to resolve [CalendarStateViewModel]
 */
class CalendarFragment2SpecialInlinedSharedViewModelDefaultClosure(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CalendarStateViewModel {
  override fun invoke(): CalendarStateViewModel {
    // The view model is shared through the fragment's activity, so other fragments of the same
    // activity get the same CalendarStateViewModel, and it outlives this fragment.
    return fragment.getSharedViewModel(qualifier, parameters = parameters)
  }
}
