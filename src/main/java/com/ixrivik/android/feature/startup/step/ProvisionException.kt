/*
 * An IOException tagged with a ProvisionError, whose message defaults to empty.
 */
package com.ixrivik.android.feature.startup.step

import java.io.IOException

class ProvisionException(
    val reason: ProvisionError,
    message: String = ""
) : IOException(message)
