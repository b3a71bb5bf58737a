/*
 * Obtains InboxViewModel from Koin on invoke, using the captured fragment as the
 * ViewModelStoreOwner, so repeated calls while that store lives return the same instance rather
 * than a new one.
 */
package com.ixrivik.android.fragment

import androidx.fragment.app.Fragment
import com.ixrivik.android.viewmodel.InboxViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InboxFragmentSpecialInlinedViewModelDefaultClosure(
  private val viewModelStoreOwner: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?
) : Lambda<InboxViewModel>(0), Function0<InboxViewModel> {
  override fun invoke(): InboxViewModel = viewModelStoreOwner.getViewModel(qualifier, parameters = parameters)
}
