/*
 * Every state StartupWorkflow can be in, from Start through End.
 */
package com.ixrivik.android.feature.startup.step

enum class Step {
    Start,
    Welcome,
    ProvisionNumber,
    ProvisionCode,
    Manual,
    Initialization,
    End,
}
