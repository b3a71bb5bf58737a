/*
 * Caches the API and server version numbers in the inherited prefs store and formats them for
 * display and version checks. saveIxrivikVersion writes all eight keys in one editor, and the
 * getters read them back with defaults. Those defaults separate "never saved"
 * (VERSION_NUMBER_NOT_LOADED) from "saved but absent" (VERSION_NUMBER_DOES_NOT_EXIST).
 */
package com.ixrivik.android.preferences

import android.content.Context
import com.ixrivik.android.model.dto.IxrivikVersion
import com.ixrivik.android.util.MyBuildConfig
import com.ixrivik.restclient.util.AddSpaceBetweenAppendedStringsBuilder

class VersionPrefs(context: Context) : BasePrefs(context) {

    companion object {
        const val VERSION_NUMBER_DOES_NOT_EXIST = -1
        const val VERSION_NUMBER_NOT_LOADED = -2
    }

    /**
     * Sentinel default for the build number; isLoaded treats any other stored value as a completed
     * save.
     */
    private val DEFAULT_API_BUILD_NUMBER_VALUE = "BuildNumber"

    private val PREFKEY_API_VERSION_MAJOR = "keyApiVersionMajor"
    private val PREFKEY_API_VERSION_MINOR = "keyApiVersionMinor"
    private val PREFKEY_API_VERSION_PATCH = "keyApiVersionPatch"
    private val PREFKEY_API_BUILD_NUMBER = "keyApiBuildNumber"
    private val PREFKEY_SERVER_VERSION_MAJOR = "keyServerVersionMajor"
    private val PREFKEY_SERVER_VERSION_MINOR = "keyServerVersionMinor"
    private val PREFKEY_SERVER_VERSION_PATCH = "keyServerVersionPatch"
    private val PREFKEY_SERVER_VERSION_BETA = "keyServerVersionBeta"

    // GETTER
    // ------------------------------------------------------------------------
    val apiVersionMajor
        get() = prefs.getInt(PREFKEY_API_VERSION_MAJOR, VERSION_NUMBER_NOT_LOADED)

    val apiVersionMinor
        get() = prefs.getInt(PREFKEY_API_VERSION_MINOR, VERSION_NUMBER_NOT_LOADED)

    private val apiVersionPatch
        get() = prefs.getInt(PREFKEY_API_VERSION_PATCH, VERSION_NUMBER_NOT_LOADED)

    private val apiBuildNumber
        get() = prefs.getString(PREFKEY_API_BUILD_NUMBER, DEFAULT_API_BUILD_NUMBER_VALUE)

    val serverVersionMajor
        get() = prefs.getInt(PREFKEY_SERVER_VERSION_MAJOR, VERSION_NUMBER_NOT_LOADED)

    val serverVersionMinor
        get() = prefs.getInt(PREFKEY_SERVER_VERSION_MINOR, VERSION_NUMBER_NOT_LOADED)

    /**
     * Patch and beta default to VERSION_NUMBER_DOES_NOT_EXIST, so before any save the optional
     * suffixes of serverVersionFull are empty.
     */
    val serverVersionPatch
        get() = prefs.getInt(PREFKEY_SERVER_VERSION_PATCH, VERSION_NUMBER_DOES_NOT_EXIST)

    val serverVersionBeta
        get() = prefs.getInt(PREFKEY_SERVER_VERSION_BETA, VERSION_NUMBER_DOES_NOT_EXIST)

    /**
     * Any negative patch, whether -1 or -2, drops the third part: major 3, minor 1, patch -1 gives
     * "3.1", while patch 4 gives "3.1.4".
     */
    val apiVersion
        get() = if (apiVersionPatch >= 0) { "$apiVersionMajor.$apiVersionMinor.$apiVersionPatch" } else { "$apiVersionMajor.$apiVersionMinor" }

    val apiVersionFull : String
        get() {
            val version = AddSpaceBetweenAppendedStringsBuilder(apiVersion)

            // Only show on development
            if (MyBuildConfig.isDevelop())
                // A null or empty build number adds an empty string, so no bare "(build )"
                // appears.
                version.append(getAdditionalVersionInfo("build", apiBuildNumber))

            return version.toString()
        }

    val serverVersion
        get() = "$serverVersionMajor.$serverVersionMinor"

    /** "PBX Version:	8.2 (patch 2)" */
    val serverVersionFull: String
        get() {
            val version = AddSpaceBetweenAppendedStringsBuilder(serverVersion)
            // Only -1 suppresses a suffix: major 8, minor 2, patch 2, beta -1 yields "8.2"
            // followed by "(patch 2)".
            version.append(getOptionalVersionInfo("patch", serverVersionPatch))
            version.append(getOptionalVersionInfo("beta", serverVersionBeta))
            return version.toString()
        }

    /**
     * Fixed value; it is not read from the prefs store.
     */
    val appVersion: String
        get() = "8.0.0"

    val isLoaded
        get() = apiBuildNumber != DEFAULT_API_BUILD_NUMBER_VALUE

    val isVersionInfoLoaded
        get() = serverVersionMajor > 0 && apiVersionMajor > 0

    /**
     * Compares major first, then minor: API 3.2 against desired 3.1 is true, and 2.9 against
     * desired 3.0 is false.
     */
    private fun checkDesiredAPIserver(desiredApiMajor: Int, desiredApiMinor: Int) =
        (apiVersionMajor > desiredApiMajor || (apiVersionMajor == desiredApiMajor && apiVersionMinor >= desiredApiMinor))

    /**
     * Lexicographic comparison over major, minor and patch; an absent patch is stored as -1, so a
     * server at 8.2 without a patch fails a desired 8.2.0.
     */
    private fun checkDesiredServerVersion(desiredServerVersionMajor: Int, desiredServerVersionMinor: Int, desiredServerVersionPatch: Int) =
        (serverVersionMajor > desiredServerVersionMajor
                || (serverVersionMajor == desiredServerVersionMajor && serverVersionMinor > desiredServerVersionMinor)
                || (serverVersionMajor == desiredServerVersionMajor && serverVersionMinor == desiredServerVersionMinor && serverVersionPatch >= desiredServerVersionPatch))

    // HELPER
    // ------------------------------------------------------------------------
    private fun getOptionalVersionInfo(infoKey: String, optionalVersionNumber: Int) =
        if (optionalVersionNumber != VERSION_NUMBER_DOES_NOT_EXIST) { getAdditionalVersionInfo(infoKey, "$optionalVersionNumber") } else { "" }

    /**
     * Wraps a non-empty value as "(key value)" and returns an empty string otherwise.
     */
    private fun getAdditionalVersionInfo(infoKey: String, additionalVersionNumber: String?) =
        if (!additionalVersionNumber.isNullOrEmpty()) { "($infoKey $additionalVersionNumber)" } else { "" }

    // SETTER
    // ------------------------------------------------------------------------
    fun saveIxrivikVersion(ixrivikVersion: IxrivikVersion) = with(prefs.edit()) {
        // Null fields become -1, never -2, so after a save the getters report "absent" rather than
        // "not loaded".
        putInt(PREFKEY_API_VERSION_MAJOR, ixrivikVersion.apiVersionMajor ?: VERSION_NUMBER_DOES_NOT_EXIST)
        putInt(PREFKEY_API_VERSION_MINOR, ixrivikVersion.apiVersionMinor ?: VERSION_NUMBER_DOES_NOT_EXIST)
        putInt(PREFKEY_API_VERSION_PATCH, ixrivikVersion.apiVersionPatch ?: VERSION_NUMBER_DOES_NOT_EXIST)
        putString(PREFKEY_API_BUILD_NUMBER, ixrivikVersion.buildNumber ?: "")
        putInt(PREFKEY_SERVER_VERSION_MAJOR, ixrivikVersion.serverVersionMajor ?: VERSION_NUMBER_DOES_NOT_EXIST)
        // The stored minor version comes from serverVersionUpdate.
        putInt(PREFKEY_SERVER_VERSION_MINOR, ixrivikVersion.serverVersionUpdate ?: VERSION_NUMBER_DOES_NOT_EXIST)
        putInt(PREFKEY_SERVER_VERSION_PATCH, ixrivikVersion.serverVersionPatch ?: VERSION_NUMBER_DOES_NOT_EXIST)
        putInt(PREFKEY_SERVER_VERSION_BETA, ixrivikVersion.serverVersionBeta ?: VERSION_NUMBER_DOES_NOT_EXIST)
    }.apply()

}
