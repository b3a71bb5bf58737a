/*
 * Renders one phone line as an identity row. The row shows the line's unread recent-contacts count
 * and a display name built by getNameOrMe with the injected Me.
 */
package com.ixrivik.android.view.viewholder

import android.content.Context
import android.view.LayoutInflater
import com.ixrivik.android.databinding.SpinnerIdentityBinding
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.XCCPhoneLine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View Holder for an Identity, displayed in both the spinner and the dropdown of the spinner.
 */
open class VHIdentity : BaseViewHolder<XCCPhoneLine>, KoinComponent {

    private val binding: SpinnerIdentityBinding
    /**
     * Lazily injected from Koin and passed to getNameOrMe when the name is built.
     */
    val me: Me by inject()

    internal constructor(activityContext: Context) : super(activityContext) {
        binding = SpinnerIdentityBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun loadData(xccPhoneLine: XCCPhoneLine) {
        // Set to visible on every load, whatever visibility the container had before.
        binding.clIdentity.visibility = VISIBLE
        binding.tvCount.text = xccPhoneLine.unreadRecentContactsCount.toString()
        binding.tvIdentity.text = xccPhoneLine.getNameOrMe(context, me)
    }
}
