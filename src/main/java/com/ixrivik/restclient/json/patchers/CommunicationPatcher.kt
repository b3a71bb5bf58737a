/*
 * Patches a Communication by comparing only the content text of its contents, giving at most one
 * replace at /contents.
 */
package com.ixrivik.restclient.json.patchers

import com.ixrivik.restclient.model.Communication

class CommunicationPatcher : BasePatcher<Communication>() {

    override fun addPatchOperationsForSingleObject(objectToPatch: Communication, originalObject: Communication) {

        // only the contents are patched

        replaceIfDifferent("/contents", objectToPatch.contents.content, originalObject.contents.content)
    }
}
