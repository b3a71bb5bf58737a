/*
 * Keeps to-do items keyed by id in a synchronized, insertion-ordered map, so callers can add or
 * replace, look up, remove, clear and take list snapshots.
 */
package com.ixrivik.android.viewmodel

import com.ixrivik.restclient.model.X1ListItem
import java.util.Collections
import java.util.LinkedHashMap

class ToDoItems {

    companion object {
        const val TAG = "TodoItems"
    }

    /**
     * LinkedHashMap keeps insertion order, and re-adding an existing id replaces its item without
     * moving it.
     */
    private val todoItems: MutableMap<String, X1ListItem> =
        Collections.synchronizedMap(LinkedHashMap<String, X1ListItem>())

    fun addTodoItem(id: String, todo: X1ListItem) {
        todoItems[id] = todo
    }

    fun removeTodoItem(id: String) {
        todoItems.remove(id)
    }

    fun getTodoItem(id: String?): X1ListItem? {
        return todoItems[id]
    }

    fun containsID(id: String): Boolean {
        return todoItems.containsKey(id)
    }

    val allTodoItems: List<X1ListItem>
        get() {
            // Copies the values into a new list so later map changes do not alter what the caller
            // holds.
            val temp: MutableList<X1ListItem> = ArrayList()
            temp.addAll(todoItems.values)
            return temp
        }

    fun clear() {
        todoItems.clear()
    }
}
