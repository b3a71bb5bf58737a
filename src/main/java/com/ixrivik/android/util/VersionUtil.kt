/*
 * Checks whether the server and API versions stored in VersionPrefs meet fixed minimums. Every
 * check first requires versionPrefs.isLoaded, so while the prefs are not loaded all answers are
 * false. Server versions are compared as major.minor.patch and API versions as major.minor, each
 * from the highest part down.
 */
package com.ixrivik.android.util

import com.ixrivik.android.preferences.VersionPrefs

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VersionUtil : KoinComponent {
    /**
     * Resolved through Koin on first access, so the first check triggers the lookup.
     */
    val versionPrefs: VersionPrefs by inject()

    fun supportsServerAndApiVersion(): Boolean {

        // Requires server 7.0 or newer with any patch, and API 1.5 or newer. For example, server
        // 7.0.3 with API 1.4 gives false.
        return isServerVersionAtLeast(minMajorServer, minMinorServer) && isApiVersionAtLeast(minMajorAPI, minMinorApi)
    }

    private fun isServerVersionAtLeast(requiredVersionMajor: Int, requiredVersionMinor: Int): Boolean {
        // A required patch of -1 lets any non-negative patch pass once major and minor match, so
        // 7.0.0 satisfies 7.0.
        return isServerVersionPatchAtLeast(requiredVersionMajor, requiredVersionMinor, -1)
    }

    private fun isServerVersionPatchAtLeast(requiredVersionMajor: Int, requiredVersionMinor: Int, requiredVersionPatch: Int): Boolean {
        val versionMajor = versionPrefs.serverVersionMajor
        val versionMinor = versionPrefs.serverVersionMinor
        val versionPatch = versionPrefs.serverVersionPatch

        return versionPrefs.isLoaded && compareTripleVersionNumbers(versionMajor, versionMinor, versionPatch, requiredVersionMajor, requiredVersionMinor, requiredVersionPatch)
    }

    private fun isApiVersionAtLeast(requiredVersionMajor: Int, requiredVersionMinor: Int): Boolean {
        val versionMajor = versionPrefs.apiVersionMajor
        val versionMinor = versionPrefs.apiVersionMinor
        return versionPrefs.isLoaded && compareDoubleVersionNumbers(versionMajor, versionMinor, requiredVersionMajor, requiredVersionMinor)
    }

    private val minMajorServer = 7

    private var minMinorServer = 0

    private val minMajorAPI = 1
    private val minMinorApi = 5

    /**
     * Uses the literals 1 and 5, which are independent of minMajorAPI and minMinorApi.
     */
    fun supportsNewAllDayImplementation() = isApiVersionAtLeast(1, 5)

    private fun compareDoubleVersionNumbers(versionMajor: Int, versionMinor: Int, requiredVersionMajor: Int, requiredVersionMinor: Int): Boolean {
        // Major wins first, and minor only decides on an equal major: 2.0 against 1.5 is true, 1.4
        // against 1.5 is false.
        return versionMajor > requiredVersionMajor || versionMajor == requiredVersionMajor && versionMinor >= requiredVersionMinor
    }

    private fun compareTripleVersionNumbers(versionMajor: Int, versionMinor: Int, versionExtraNumber: Int, requiredVersionMajor: Int, requiredVersionMinor: Int, requiredVersionExtraNumber: Int): Boolean {
        // Checks parts in order: 6.9.9 against 7.0.-1 fails on major, and 7.1.0 passes on minor
        // without reaching patch.
        return versionMajor > requiredVersionMajor ||
                versionMajor == requiredVersionMajor && versionMinor > requiredVersionMinor ||
                versionMajor == requiredVersionMajor && versionMinor == requiredVersionMinor && versionExtraNumber >= requiredVersionExtraNumber
    }

}
