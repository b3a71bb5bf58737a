/*
 * Builds patch documents of ADD, REPLACE and REMOVE operations for the to-do list and sends them
 * through the injected API, plus one read that converts the server's to-do entries into X1ListItem
 * models. The creation methods address new items by position under /x1ListItems, and removal
 * addresses an item by oid. The item update uses paths relative to one item, whose oid is passed
 * separately. Every method returns a cold Rx type subscribed on the io scheduler.
 */
package com.ixrivik.android.server.service

import com.ixrivik.android.server.BaseApiService
import com.ixrivik.android.server.api.IToDoApiService
import com.ixrivik.android.server.util.ToDoApiUtils
import com.ixrivik.restclient.json.PatchDocument
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import com.ixrivik.restclient.model.X1ListItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ToDoApiService(
        private val api: IToDoApiService
) : BaseApiService() {

    fun getAllToDo(): Single<List<X1ListItem>>{
        return api
                .getToDoList()
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .flattenAsObservable { it.toList() }
                .map { ToDoApiUtils.convertToX1ListItem(it.toDoItem) }
                .toList()

    }


    /**
     * To create one ToDo item
     */
    fun createToDo(addressableOid: String, communication: Communication? = null): Completable {

        // Always starts with an ADD at position 1. The optional REPLACE operations below refer to
        // that same position, so all of them target the one new item.
        val patchOperations = ArrayList<PatchDocument.PatchOperation>()
        patchOperations.add(
                PatchDocument.PatchOperation(
                        PatchDocument.PatchOperator.ADD,
                        "/x1ListItems/1",
                        addressableOid
                )
        )
        if (communication != null) {
            patchOperations.add(
                    PatchDocument.PatchOperation(
                            PatchDocument.PatchOperator.REPLACE,
                            "/x1ListItems/" + 1 + "/communication",
                            communication.oid
                    )
            )
            // The comment text prefers contentSummary and falls back to subject when it is null:
            // for example, contentSummary null and subject "Call back" gives "Call back". An empty
            // result adds no comments operation.
            var comment = communication.contentSummary
            if (comment == null) {
                comment = communication.subject
            }
            if (comment.length > 0) {
                patchOperations.add(
                        PatchDocument.PatchOperation(
                                PatchDocument.PatchOperator.REPLACE,
                                "/x1ListItems/" + 1 + "/comments",
                                comment
                        )
                )
            }
        }

        return api.updateToDo(PatchDocument(patchOperations))
                .subscribeOn(Schedulers.io())
    }
    /**
     * Unlike the Communication variant, this one sends no communication link and always sends the
     * comments REPLACE, even for an empty string.
     */
    fun createToDo(addressableOid: String, comment: String): Completable {
        val ops = ArrayList<PatchDocument.PatchOperation>()
        ops.add(PatchDocument.PatchOperation(PatchDocument.PatchOperator.ADD, "/x1ListItems/1", addressableOid))
        ops.add(PatchDocument.PatchOperation(PatchDocument.PatchOperator.REPLACE, "/x1ListItems/" + 1 + "/comments", comment))

        return api.updateToDo(PatchDocument(ops))
                .subscribeOn(Schedulers.io())
    }


    /**
     * To create all ToDo items
     */
    fun createToDoList(contacts: List<Contact>): Completable {
        val patchOperations = ArrayList<PatchDocument.PatchOperation>()
        // Pre-incremented below, so positions start at 1. Two contacts produce /x1ListItems/1 and
        // /x1ListItems/2, each followed by its own communication operation and an optional
        // comments operation.
        var i = 0

        for (contact in contacts) {
            var itemReference = "/x1ListItems/" + ++i

            patchOperations.add(
                    PatchDocument.PatchOperation(
                            PatchDocument.PatchOperator.ADD,
                            itemReference,
                            contact.addressable.oid
                    )
            )
            patchOperations.add(
                    PatchDocument.PatchOperation(
                            PatchDocument.PatchOperator.REPLACE,
                            "$itemReference/communication",
                            contact.lastCommunication.oid
                    )
            )

            // Uses the same fallback as createToDo: contentSummary, else subject. No operation is
            // added when the chosen text is empty.
            var comment = contact.lastCommunication.contentSummary
            if (comment == null) {
                comment = contact.lastCommunication.subject
            }
            if (comment.length > 0) {
                patchOperations.add(
                        PatchDocument.PatchOperation(
                                PatchDocument.PatchOperator.REPLACE,
                                "$itemReference/comments",
                                comment
                        )
                )
            }

        }
        // An empty contacts list still sends a patch document, one with no operations.
        return api.updateToDo(PatchDocument(patchOperations))
                .subscribeOn(Schedulers.io())
    }


    fun removeToDo(addressableOid: String): Completable {
        val patchOperations = ArrayList<PatchDocument.PatchOperation>()

        // Unlike creation, the path ends in the item's oid rather than a position, and the REMOVE
        // carries no value.
        patchOperations.add(
                PatchDocument.PatchOperation(
                        PatchDocument.PatchOperator.REMOVE,
                        "/x1ListItems/$addressableOid"
                )
        )
        return api.updateToDo(PatchDocument(patchOperations))
                .subscribeOn(Schedulers.io())
    }

    fun updateToDo(x1ListItemOid: String, comment: String, communicationOid: String): Completable {
        val patchOperations = ArrayList<PatchDocument.PatchOperation>()

        // Paths here are relative to the item identified by x1ListItemOid, which goes to the API
        // as a separate argument. The comments field is replaced unconditionally.
        patchOperations.add(
                PatchDocument.PatchOperation(
                        PatchDocument.PatchOperator.REPLACE,
                        "/comments",
                        comment
                )
        )
        // An empty communicationOid sends no communication operation.
        if (communicationOid.isNotEmpty()) {
            patchOperations.add(
                    PatchDocument.PatchOperation(
                            PatchDocument.PatchOperator.REPLACE,
                            "/communication",
                            communicationOid
                    )
            )
        }
        return api.updateToDo(x1ListItemOid, PatchDocument(patchOperations))
                .subscribeOn(Schedulers.io())
    }

}
