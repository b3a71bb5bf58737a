/*
 * Checks that AttachmentReader reads an attachment both from inside the server's envelope and as a
 * bare JSON object.
 */
package com.ixrivik.restclient.json.readers

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttachmentReaderTest {

    private val attachment = """{"oid":"a-1","commonName":"scan.pdf","mimeType":"application/pdf","size":12}"""

    @Test
    fun readsTheObjectInsideTheServersEnvelope() {
        // The envelope's "object" field is unwrapped and its "links" list is ignored.
        val read = AttachmentReader().getObject("""{"object":$attachment,"links":[]}""")
        assertEquals("a-1", read.oid)
        assertEquals("scan.pdf", read.commonName)
        assertEquals(12, read.size)
        // isPdf follows from the "application/pdf" mime type.
        assertEquals(true, read.isPdf)
    }

    @Test
    fun readsABareObjectWithItsDefaults() {
        val read = AttachmentReader().getObject(attachment)
        assertEquals("a-1", read.oid)
        // With no contents field, the base64 contents read as an empty string rather than null.
        assertEquals("", read.contentsB64String)
    }
}
