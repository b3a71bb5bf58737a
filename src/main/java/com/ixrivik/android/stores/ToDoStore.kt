package com.ixrivik.android.stores

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ixrivik.android.viewmodel.ToDoItems
import com.ixrivik.android.viewmodel.base.SupplierMutableLiveData
import com.ixrivik.restclient.model.X1ListItem

class ToDoStore {
    companion object {
        private const val TAG = "todoStore"
    }

    private val todoItems = SupplierMutableLiveData {
        ToDoItems()
    }

    fun getTodoLiveData(): MutableLiveData<ToDoItems> {
        return todoItems
    }

    fun reset() {
        Log.i(TAG, "reset()::")
        todoItems.value?.clear()
        // postValue is delivered later on the main thread, so until then value still holds the
        // old, already cleared container.
        todoItems.postValue(ToDoItems())
    }

    fun containsID(id: String) = todoItems.value?.containsID(id) ?: false

    fun addTodoItem(itemID: String, item: X1ListItem) {
        Log.v(TAG, "addToDo()::ToDoLiveData->addToDo($itemID, $item)")
        todoItems.updateValue { peers ->
            peers.addTodoItem(itemID, item)
        }
    }

    fun updateTodoItems(newtodos: List<X1ListItem>) {
        todoItems.updateValue { peers ->
            newtodos.forEach { item ->
                val id = item.oid
                Log.v(TAG, "updateToDo()::ToDoLiveData->updateToDo($id, $item)")
                peers.addTodoItem(id, item)
            }
        }
    }

    /**
     * Unlike updateTodoItems, items whose oid containsID already reports present are skipped; that
     * check reads the live data's current value.
     */
    fun addTodoItems(newtodos: List<X1ListItem>) {
        todoItems.updateValue { peers ->
            newtodos.forEach { item ->
                val id = item.oid
                Log.v(TAG, "addToDo()::ToDoLiveData->addToDo($id, $item)")
                if (!containsID(id)) {
                    peers.addTodoItem(id, item)
                }
            }
        }
    }
}
