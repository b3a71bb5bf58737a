package com.ixrivik.restclient.core

import com.ixrivik.restclient.RestLink
import java.net.MalformedURLException
import java.net.URL

/**
 * A Link (HATEOAS-style) for a Web request/response pair.
 *
 * @param rel the link relation, to identify how the destination response changes the current representation of the resource.
 * @param href an absolute URL to the destination.
 * @param method an HTTP method to be used in the HTTP request. It is just a hint, not necessarily used in the communication
 * with a server.
 * @param restLink a [RestLink] which can be used to address this HATEOASLink in a type-safe manner
 */
class HATEOASLink(val rel: HATEOASRelation, var href: String, val method: HTTPMethod, val restLink: RestLink?) {

    /**
     * @return the URL created from the string parameter given at construction.
     * @throws MalformedURLException if no protocol is specified, or an unknown protocol is found.
     */
    @Throws(MalformedURLException::class)
    fun getUrl(): URL {
        // Parsed anew on each call because href is mutable. A relative href throws
        // MalformedURLException.
        return URL(href)
    }

    /** @return an HTTP method and a URL to the destination. */
    val fullApiLink: String
        get() = method.toString() + " " + href

    /**
     * Renders as "Link[<METHOD> <href>]", e.g. "Link[POST <href>]", and follows later changes to
     * href.
     */
    override fun toString(): String {
        return "Link[" + fullApiLink + "]"
    }
}
