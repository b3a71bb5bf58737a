package com.ixrivik.restclient.json

import java.util.Objects

/**
 * Builds a json patch document.
 *
 * Deze klasse legt de focus op fluent-api gebaseerde patch-constructs.
 *
 * Een builder die via [with] of [link] gemaakt wordt, geeft zijn operaties door aan de parent,
 * met het pad van de parent als voorvoegsel.
 */
class PatchDocumentBuilder private constructor(

    private var parent: PatchDocumentBuilder?,

    private var parentPath: String?) {

    constructor() : this(null, null)
    
    private val operations = arrayListOf<PatchDocument.PatchOperation>()
    
    /**
     * Ids count up per builder from 100, so links on the same builder get 100, 101 and so on; a
     * builder from [with] starts its own count at 100.
     */
    private var relationIdSequence = 100

    /**
     * Construeert de uiteindelijke PatchDocument die overeenkomt met deze builder.
     *
     * @return een PatchDocument object klaar voor parsing naar json.
     */
    fun build(): PatchDocument {
        // A child holds no operations of its own; building from any level gives the root's
        // document.
        return if (parent == null) {
            PatchDocument(operations)
        } else parent!!.build()
    }

    /**
     * Stelt een relatie in naar een nieuw object met de gegeven [oid].
     *
     * @param path de naam van de relatie
     * @param oid  het id van het relatie-object (Ixrivik id)
     * @return teneinde de methodes te kunnen chainen, wordt ALTIJD [this] builder geretourneerd
     */
    fun link(path: String?, oid: String?): PatchDocumentBuilder {
        withNewLink(path, oid)
        // Returns this builder, not the relation builder, so the chain stays on the current level.
        return this
    }


    /**
     * Stelt op het opgegeven pad `path` de waarde `value` in.
     *
     * @param path  een met '/' - gescheiden pad-elementen-string
     * @param value de te plaatsen waarde
     *
     * @return teneinde de methodes te kunnen chainen, wordt ALTIJD [this] builder geretourneerd
     */
    operator fun set(path: String?, value: Any?): PatchDocumentBuilder {
        return op(PatchDocument.PatchOperator.REPLACE, path, value)
    }

    /**
     * Verwijdert het op gegeven pad aanwezige attribuut of waarde path uit het document.
     *
     * @param path het gegeven pad dat verwijderd moet worden
     *
     * @return  een instance van deze [PatchDocumentBuilder] zodat de operaties kunnen
     * gechained worden.
     */
    fun remove(vararg path: String): PatchDocumentBuilder {
        return op(PatchDocument.PatchOperator.REMOVE, Companion.path(*path), null)
    }

    /**
     * Voegt een operatie toe met de gegeven operator, het gegeven pad en de gegeven waarde.
     *
     * Use [with].[link] ... [with] for that more clean-code-inspired operation chaining
     *
     * @param op        de patch-operator waarmee deze operatie moet uitgevoerd worden
     *
     * @param path      de locatie van de attribuutswaarde die aangepast moet worden door deze
     * patch-operatie.
     *
     * @param value     in het geval van de add of replace operatie hier setten
     *
     *
     * @return  een instance van deze [PatchDocumentBuilder] zodat de operaties kunnen
     * gechained worden.
     */
    fun op(op: PatchDocument.PatchOperator, path: String?, value: Any?): PatchDocumentBuilder {
        if (parent == null) {
            operations.add(PatchDocument.PatchOperation(Objects.requireNonNull(op, "op"), Companion.path(path), value))
        } else {
            // Each level adds its own prefix on the way up: with("a").with("b").set("c", v)
            // records a replace at /a/b/c on the root.
            parent!!.op(op, Companion.path(parentPath, path), value)
        }
        return this
    }

    /**
     * Returns a builder whose operations are added to this builder, prefixed with the given [path]
     */
    fun with(vararg path: String?): PatchDocumentBuilder {
        return PatchDocumentBuilder(this, Companion.path(*path))
    }

    /**
     * Voegt het object met de gegeven [with_oid] toe aan het [relation]-attribuut, onder het
     * volgende relatie-id van de sequentie.
     *
     * @param relation    de naam van de relatie
     * @param with_oid    het ixrivik id van het te linken object
     *
     * @return een builder voor de nieuwe relatie
     */
    private fun withNewLink(relation: String?, with_oid: String?): PatchDocumentBuilder {

        // Example at the root: link("owners", x) adds an add at /owners/100 with value x, and the
        // next link uses 101.
        op(PatchDocument.PatchOperator.ADD, Companion.path(relation, relationIdSequence++.toString()), with_oid)

        // The id was already incremented, so minus one gives the id just used.
        return with(relation,
                (relationIdSequence - 1).toString())
    }
    
    
    /**
     * Keert terug naar de parent als je builder zich in een relatie bevindt, anders wordt
     * [this] teruggegeven.
     *
     * @return de parent of zichzelf.
     */
    fun parent(): PatchDocumentBuilder {
        // Goes up one level only; after nested with calls, call it once per level to reach the
        // root.
        return if (parent != null) {
            parent!!
        } else this
    }
    
    override fun toString(): String {
        return if (parent == null) {
            operations.toString()
        } else parent!!.toString()
    }

    companion object {

        /**
         * Construeert een pad gebaseerd op de gegeven stringarray, deze string-array wordt volgordelijk
         * aan elkaar gekoppeld via een '/' - karakter per array-element
         *
         * @param path een array path elementen
         *
         * @return het pad, of null als er geen elementen zijn
         */
        fun path(vararg path: String?): String? {

            // No elements gives null, as for remove() with no arguments.
            if (path.isEmpty()) {
                return null
            }

            val builder = StringBuilder()
            for (string in path) {
                // Null or blank elements throw IllegalArgumentException; characters up to and
                // including space are trimmed.
                if (string == null || string.trim { it <= ' ' }.isEmpty()) {
                    throw IllegalArgumentException("empty path element")
                }
                // An element already starting with '/' gets no extra one: ("a", "/b") gives
                // "/a/b".
                if (!string.startsWith("/")) {
                    builder.append("/")
                }
                builder.append(string.trim { it <= ' ' })
            }

            return builder.toString()

        }
    }

}
