/*
 * Categories of provisioning failure carried by ProvisionException.
 */
package com.ixrivik.android.feature.startup.step

enum class ProvisionError {
    PhoneNumberNotFound,
    ServerConnection,
    Provided,
    Unknown
}
