package com.ixrivik.restclient.json

import com.google.gson.annotations.SerializedName
import com.ixrivik.restclient.util.Objects

/**
 * lightweight class to provide a Json patchable object by wrapping a list of PatchOperations.
 *
 * The PatchOperations list parameter should be provided in a "builder pattern" (see
 * [PatchDocumentBuilder]).
 *
 * Each PatchOperation holds an operator ("replace", "add" or "remove"), a path starting with
 * '/' and, where needed, a value.
 *
 * use [PatchDocumentBuilder] to ensure above format in code construction
 *
 */
class PatchDocument {

    /**
     * The list order is the order in which the operations are written to JSON.
     */
    @SerializedName("operations")
    val operations: List<PatchOperation>

    constructor() {
        // Starts empty, so an unset document still has a list.
        operations = arrayListOf()
    }

    /**
     * Public constructor that will wrap the provided [operations]
     *
     * Please, USE the [PatchDocumentBuilder] to build these.
     */
    constructor(operations: List<PatchOperation>) {
        this.operations = Objects.requireNonNull(operations)
    }

    override fun toString(): String {
        return operations.toString()
    }

    /**
     * The list of supported operators of a JSON patch document.
     */
    enum class PatchOperator {
        @SerializedName(value = "replace")
        REPLACE,

        @SerializedName(value = "add")
        ADD,

        @SerializedName(value = "remove")
        REMOVE
    }

    /**
     * The class provides definitions for a single Json Patch Operation.
     *
     * Please use a [PatchDocumentBuilder] to generate these operations.
     */
    class PatchOperation
    @JvmOverloads constructor(

            patchOperator: PatchOperator,

            path: String?,

            value: Any? = null) {

        @SerializedName("op")
        val operator: PatchOperator = Objects.requireNonNull(patchOperator)

        @SerializedName("path")
        private val rawPath: String? = Objects.requireNonNull(path)

        @SerializedName("value")
        val value: Any? = value

        /**
         * The path, or null when it is shorter than two characters or does not start with '/'
         */
        val path: String?
            get() = if (rawPath != null && rawPath.length >= 2 && rawPath.startsWith("/")) {
                rawPath
            } else null

        /**
         * The '/'-separated elements of the path, or null when there is no valid path
         */
        val pathElements: Array<String>?
            get() {
                if (path == null) {
                    return null
                }
                // Drops the leading '/' before splitting: "/a/b" gives [a, b], and "/a/" gives [a,
                // ""].
                return rawPath!!.substring(1).split("/").toTypedArray()
            }

        override fun toString(): String {
            return "op=$operator, path=$rawPath, value=$value"
        }
    }

}
