/*
 * Shows one search result as a list row: the constructors inflate the row layout into this view,
 * loadData fills it, and a click passes the bound item to a listener. Clicks do nothing until init
 * runs, since it both stores the listener and registers this view as its own click handler.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ixrivik.android.databinding.ListItemDialUserBinding
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.restclient.model.AddressableSearchReference

class VHDialUser : BaseViewHolder<AddressableSearchReference>, View.OnClickListener {

    private val binding: ListItemDialUserBinding
    private var userClickedListener: UserClickedListener? = null

    val user: AddressableSearchReference?
        get() = item

    constructor(activityContext: Context) : super(activityContext) {
        // Passing true for attachToParent makes the row's views children of this view.
        binding = ListItemDialUserBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs) {
        binding = ListItemDialUserBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(listener: UserClickedListener) {
        userClickedListener = listener
        setOnClickListener(this)
    }

    interface UserClickedListener {
        fun onUserClicked(user: AddressableSearchReference)
    }

    override fun loadData(user: AddressableSearchReference) {
        // The number shown is the position plus two, so position 0 shows "2".
        binding.tvDialPhoneVoiceCommand.text = (position + 2).toString()
        binding.tvDialPhoneVoiceCommand.visibility = VISIBLE
        binding.tvDialPhoneValue.text = user.commonName
        binding.tvDialPhoneRemark.text = StringFormatter(context).createOptionalSuffixBetweenBrackets(user.primaryOrganisationName)
    }

    override fun onClick(view: View) {
        // Returns early while no item is bound, so the listener never receives null.
        val user = user ?: return
        userClickedListener?.let {
            it.onUserClicked(user)
        }
    }
}
