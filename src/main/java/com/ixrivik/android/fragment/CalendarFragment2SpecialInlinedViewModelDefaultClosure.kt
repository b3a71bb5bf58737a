package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.CalendarViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * class to resolve a [CalendarViewModel] class
 *
 * @property: [owner] - the [Fragment] that holds the [CalendarViewModel]
 * @property: [qualifier] - the [Qualifier] to resolve [CalendarViewModel]
 * @property: [parameters] - the [ParametersDefinition] to resolve [CalendarViewModel]
 */
class CalendarFragment2SpecialInlinedViewModelDefaultClosure(
    private val owner: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CalendarViewModel {
  override fun invoke(): CalendarViewModel {
    // The view model belongs to this fragment only. It is kept across configuration changes but is
    // not shared with other fragments.
    return owner.getViewModel<CalendarViewModel>(qualifier, parameters = parameters)
  }
}
