/*
 * Wraps a to-do entry under the JSON key "object", which may be null.
 */
package com.ixrivik.android.server.model

import com.google.gson.annotations.SerializedName

data class ToDoObject(
        @SerializedName("object") val toDoItem: ToDoItem?
)
