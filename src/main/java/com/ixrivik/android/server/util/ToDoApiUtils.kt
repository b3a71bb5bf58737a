/*
 * Builds an X1ListItem for a to-do entry by converting its referenced item, optional organisation,
 * optional communication and optional presence from the server model. Communication conversion is
 * handed to CommunicationApiUtil, and a ParseException declared by this method can come from that
 * step.
 */
package com.ixrivik.android.server.util

import com.ixrivik.android.server.model.ToDoItem
import com.ixrivik.restclient.core.Conversions
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Referable
import com.ixrivik.restclient.model.X1ListItem
import java.text.ParseException

object ToDoApiUtils {
    @Throws(ParseException::class)
    fun convertToX1ListItem(toDoItem: ToDoItem?): X1ListItem {
        // A null to-do throws IllegalArgumentException.
        requireNotNull(toDoItem)

        // Unlike the other parts, item always becomes a Referable even when it is null. In that
        // case the Referable's oid, objectType and commonName are all null.
        val item = toDoItem.item.let {
            Referable(it?.oid, it?.objectType, it?.commonName).apply {
                iconId = Conversions.nullToEmpty(it?.iconId)
            }
        }

        val organisation = toDoItem.organisation?.let {
            AddressableReference(
                it.oid,
                AddressableReference.getAddressableType(it.objectType),
                it.commonName ?: ""
            ).apply {
                iconId = Conversions.nullToEmpty(it.iconId)
            }
        }

        val communication = toDoItem.communication?.let {
            CommunicationApiUtil.convertToCommunication(it)
        }

        val presenceInfo = toDoItem.presenceInfo?.let {
            // This uses the same fallback as the favourites mapper: a missing status becomes
            // DEFAULT_STATUS and a missing message becomes an empty string.
            val status = it.status ?: AddressablePresenceInfo.DEFAULT_STATUS
            AddressablePresenceInfo(status, it.message ?: "", it.busy)
        }

        return X1ListItem(
            toDoItem.oid,
            item,
            toDoItem.comments,
            communication,
            organisation,
            presenceInfo
        )
    }
}
