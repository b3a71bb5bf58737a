/*
 * Holds the input each startup stage takes: a phone number, a code, login credentials or an init
 * flag.
 */
package com.ixrivik.android.feature.startup.step

import com.ixrivik.android.model.dto.LoginCredentials

/**
 * Sealed, so a when over these subclasses can be exhaustive without an else branch.
 */
sealed class StageData {
    data class RequestCodeStageData(val phoneNumber: String) : StageData()
    data class LoginWithCodeStageData(val code: String) : StageData()
    data class ManualLoginStageData(val loginCredentials: LoginCredentials) : StageData()
    data class InitializationStageData(val startInitRoutine: Boolean) : StageData()
}
