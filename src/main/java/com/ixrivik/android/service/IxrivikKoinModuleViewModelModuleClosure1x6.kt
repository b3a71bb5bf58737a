/*
 * Builds a SearchFragmentViewModel whose only dependency, an addressable repository, Koin resolves
 * from the scope by the type of the constructor parameter.
 */
package com.ixrivik.android.service

import com.ixrivik.android.viewmodel.SearchFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleViewModelModuleClosure1x6: Function2<Scope, ParametersHolder, SearchFragmentViewModel> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): SearchFragmentViewModel = SearchFragmentViewModel(
        addressableRepo = scope.get()
    )
}
