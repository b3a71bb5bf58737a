/*
 * Registers one lazily built SIPManager per Koin container, made by SipManagerFactory.
 */
package com.ixrivik.android.service

import com.ixrivik.android.sip.SIPManager

import org.koin.dsl.module

val sipModule = module {
    single<SIPManager>(createdAtStart = false, qualifier = null, definition = SipManagerFactory)
}
