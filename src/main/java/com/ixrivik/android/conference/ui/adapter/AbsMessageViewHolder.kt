/*
 * Base holder for chat rows; each subclass fills its views from one ConferenceMessage in bind.
 */
package com.ixrivik.android.conference.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.conference.model.ConferenceMessage

abstract class AbsMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ConferenceMessage)
}
