/*
 * Enumerates the analytics screen names, pairing each constant with a readable value, such as MAIN
 * with 'Main shell'.
 */
package com.ixrivik.android.util.analytics

enum class AnalyticsScreen(val value: String) {

    MAIN("Main shell"),
    LOGIN("Sign in"),
    SETTINGS("Settings"),
    OTHERSETTINGS("Other settings"),
    TRACING("Tracing"),
    ADDRESSABLE("Addressable"),
    SPLASH("Splash"),
    INBOX("Inbox"),
    FAVORITES("Favorites"),
    STATISTICS("Statistics"),
    TODO("ToDo"),

}
