package com.ixrivik.android.repository

import com.ixrivik.android.server.service.ToDoApiService
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.Contact
import io.reactivex.Completable

/**
 * Each method returns the service's Completable as is, adding no retry, scheduling or error
 * mapping.
 */
class ToDoRepo(private val apiService: ToDoApiService) {

    fun addToDo(oid: String, communication: Communication?): Completable {
        return apiService.createToDo(oid, communication)
    }

    fun addToDoList(contacts: List<Contact>): Completable {
        return apiService.createToDoList(contacts)
    }

}
