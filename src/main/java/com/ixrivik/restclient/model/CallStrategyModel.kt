package com.ixrivik.restclient.model

import com.google.gson.annotations.SerializedName

/**
 * Body that sets the call strategy of the device; value is the string of a [CallStrategy].
 */
data class CallStrategyModel(
        @SerializedName("value")
        val value: String
)
