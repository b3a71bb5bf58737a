/*
 * Supplies Koin with a RecurrenceLabelUtil built with no arguments, ignoring both the scope and
 * any parameters given at injection time.
 */
package com.ixrivik.android.service

import com.ixrivik.android.util.display.RecurrenceLabelUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IxrivikKoinModuleIxrivikModuleClosure1x54 : Function2<Scope, ParametersHolder, RecurrenceLabelUtil> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RecurrenceLabelUtil =
        RecurrenceLabelUtil()
}
