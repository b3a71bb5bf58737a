/*
 * Holds the list data of a response together with metadata: an optional Paging and HATEOAS links,
 * which start as an empty array.
 */
package com.ixrivik.restclient.model.response

import com.ixrivik.restclient.core.HATEOASLink
import com.ixrivik.restclient.core.Paging
import java.io.Serializable

class FullResponse<T : List<*>?> : Serializable {

    var data: T? = null

    val meta = Meta()

    inner class Meta {

        var paging: Paging? = null

        var links = arrayOf<HATEOASLink>()
    }
}
