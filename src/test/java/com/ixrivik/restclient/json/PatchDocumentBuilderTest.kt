/*
 * Checks how PatchDocumentBuilder turns chained calls into patch operations and paths. Builders
 * made by with and link write into the root document. parent() returns to the builder above. The
 * path helpers trim each element, drop slashes and join the result.
 */
package com.ixrivik.restclient.json

import com.ixrivik.restclient.json.PatchDocument.PatchOperator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PatchDocumentBuilderTest {

    /**
     * Renders each operation as "operator path value" so a whole document is compared as a list of
     * strings.
     */
    private fun PatchDocument.describe() = operations.map { "${it.operator} ${it.path} ${it.value}" }

    @Test
    fun operationsOfNestedBuildersLandInTheRootDocumentAndALinkKeepsTheBuilder() {
        val document = PatchDocumentBuilder()
            .set("commonName", "Ada")
            .with("telecomAddresses", "7").set("number", "+3112345").parent()
            .link("employments", "org-1").set("function", "CTO")
            .remove("comment")
            .build()

        // The nested set lands under "/telecomAddresses/7". The link adds "/employments/100". The
        // set after the link writes "/function" at the root, and remove carries a null value.
        assertEquals(
            listOf(
                "REPLACE /commonName Ada",
                "REPLACE /telecomAddresses/7/number +3112345",
                "ADD /employments/100 org-1",
                "REPLACE /function CTO",
                "REMOVE /comment null",
            ),
            document.describe()
        )
    }

    @Test
    fun eachNewLinkTakesTheNextRelationId() {
        val document = PatchDocumentBuilder().link("participants", "a").parent().link("participants", "b").build()
        // Relation ids count up across links: the first gets 100 and the next 101.
        assertEquals(listOf("ADD /participants/100 a", "ADD /participants/101 b"), document.describe())
    }

    @Test(expected = IllegalArgumentException::class)
    fun anEmptyPathElementIsRefused() {
        // An element that is only blank must throw IllegalArgumentException.
        PatchDocumentBuilder().with("telecomAddresses", " ").set("number", "1")
    }

    @Test
    fun aPathIsJoinedFromItsElementsAndSplitBack() {
        // Each element is trimmed and its slashes dropped: "a", "/b" and " c " join to "/a/b/c".
        // No elements give null.
        assertEquals("/a/b/c", PatchDocumentBuilder.path("a", "/b", " c "))
        assertNull(PatchDocumentBuilder.path())
        val operation = PatchDocument.PatchOperation(PatchOperator.ADD, "/a/b")
        assertEquals(listOf("a", "b"), operation.pathElements!!.toList())
        // A path of only "/" has no elements and reads back as null.
        assertNull(PatchDocument.PatchOperation(PatchOperator.ADD, "/").path)
    }
}
