/*
 * Resolves AddressableViewModel through Koin with the captured fragment as store owner; the
 * qualifier selects among definitions, and null parameters mean no injected arguments.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.AddressableViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedViewModelDefaultClosure3(
  private val viewModelStoreOwner: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<AddressableViewModel>(0), Function0<AddressableViewModel> {
  override fun invoke(): AddressableViewModel = viewModelStoreOwner.getViewModel(qualifier, parameters = parameters)
}
