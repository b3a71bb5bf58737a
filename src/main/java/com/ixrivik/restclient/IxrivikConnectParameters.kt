package com.ixrivik.restclient

/**
 * The parameters needed to connect to Ixrivik Connect platform.
 */
class IxrivikConnectParameters(
    webHost: String?,
    webPort: Int = NO_PORT_NUMBER,
    restBase: String = "api",
    apiVersion: String = "v1",
    tenant: String?,
    authToken: String? = null
) {
    var webHost: String?
    var webPort: Int // NO_PORT_NUMBER means "not specified".
    var restBase: String // "": not used.
    var apiVersion: String // "": not used.
    var tenant: String?
    var authToken: String?

    init {
        this.webHost = webHost
        this.webPort = webPort
        this.restBase = restBase
        this.apiVersion = apiVersion
        this.tenant = tenant
        this.authToken = authToken
    }

    companion object {

        /**
         * Zero marks an unspecified port, so webPort == 0 must be read as absent and can never
         * request port 0 itself.
         */
        const val NO_PORT_NUMBER = 0
    }
}
