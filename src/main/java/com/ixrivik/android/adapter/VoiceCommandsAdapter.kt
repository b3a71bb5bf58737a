/*
 * Lists voice commands in a RecyclerView, one row per entry showing the command and its options,
 * inflated from the list binding and filled by position.
 */
package com.ixrivik.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.ListVoiceCommandsBinding
import com.ixrivik.android.model.VoiceCommands

/**
 * Assigning a new listObjects takes effect only after the RecyclerView is notified of the change.
 */
class VoiceCommandsAdapter(var listObjects: List<VoiceCommands>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VoiceCommandsHolder(ListVoiceCommandsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holderBase: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only VoiceCommandsHolder instances.
        val holder = holderBase as VoiceCommandsHolder
        val commands = listObjects[position]
        holder.command.text = commands.command
        holder.options.text = commands.options
    }

    override fun getItemCount(): Int {
        return listObjects.size
    }

    inner class VoiceCommandsHolder(binding: ListVoiceCommandsBinding) : RecyclerView.ViewHolder(binding.root) {
        internal var command: TextView = binding.command
        internal var options: TextView = binding.options
    }

}
