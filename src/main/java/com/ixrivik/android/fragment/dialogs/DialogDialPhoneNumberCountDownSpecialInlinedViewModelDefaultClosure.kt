/*
 * Supplies a SettingsViewModel through Koin's getViewModel extension on the held Fragment, passing
 * along the optional qualifier and parameters factory. Android's view-model store, not this class,
 * decides whether an instance is reused.
 */
package com.ixrivik.android.fragment.dialogs

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.SettingsViewModel
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DialogDialPhoneNumberCountDownSpecialInlinedViewModelDefaultClosure(
    private val thisViewModel: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SettingsViewModel> {
    override fun invoke(): SettingsViewModel {
        val bean = {
            thisViewModel.getViewModel<SettingsViewModel>(
                qualifier,
                parameters = parameters
            )
        }
        // Every call repeats the lookup, and this object keeps no result between calls.
        return bean.invoke()
    }
}
