package com.ixrivik.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrivik.android.server.service.ToDoApiService
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.restclient.model.X1ListItem
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class ToDoViewModel(
    private val todoApiService: ToDoApiService,
    private val toDoStore: ToDoStore
) : ViewModel() {
    val items: MutableLiveData<ToDoItems>
        get() = toDoStore.getTodoLiveData()

    fun fetchData(): Completable {
        return todoApiService.getAllToDo().observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable(Function<List<X1ListItem>, CompletableSource> { list: List<X1ListItem> ->
                val items = list.sortedBy { it.oid }
                // Resetting before adding drops items the server no longer returns; observeOn
                // above puts both store calls on the main thread.
                toDoStore.reset()
                toDoStore.addTodoItems(items)
                Completable.complete()
            })
    }

    fun createItem(id: String): Completable {
        // defer calls fetchData only once creation has completed; null is sent as the comment.
        return todoApiService.createToDo(id, null).andThen(Completable.defer { fetchData() })
    }

    fun createItem(id: String, comment: String): Completable {
        // Unlike the one-argument overload, this does not reload, so the store is unchanged until
        // fetchData runs.
        return todoApiService.createToDo(id, comment).observeOn(AndroidSchedulers.mainThread())
    }

    fun updateItem(item: X1ListItem, comment: String): Completable {
        // Sends an empty string as the third argument, then reloads the list once the update
        // completes.
        return todoApiService.updateToDo(item.oid, comment, "")
            .andThen(Completable.defer { fetchData() })
    }

    fun removeItem(item: X1ListItem): Completable {
        return todoApiService.removeToDo(item.oid).andThen(Completable.defer { fetchData() })
    }
}
