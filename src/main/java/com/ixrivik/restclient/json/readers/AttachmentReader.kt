/*
 * Maps one attachment JSON object to an Attachment. Missing text fields become an empty string, a
 * missing size becomes 0, and oid and commonName come from the BaseReader helpers.
 */
package com.ixrivik.restclient.json.readers

import com.ixrivik.restclient.model.Attachment
import org.json.JSONObject

class AttachmentReader : BaseReader<Attachment>() {
    
    private val emptyString = ""
    
    override fun getSingleObject(jsonObject: JSONObject) = Attachment(
        oid = getOid(jsonObject),
        commonName = getCommonName(jsonObject),
        originalLocation = getString(jsonObject, "originalLocation", emptyString),
        mimeType = getString(jsonObject, "mimeType", emptyString),
        size = getInt(jsonObject, "size", 0),
        contentsB64String = getString(jsonObject, "contentsB64String", emptyString)
    )
}
