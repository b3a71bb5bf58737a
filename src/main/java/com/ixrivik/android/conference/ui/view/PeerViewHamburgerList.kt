/*
 * Inflates the hamburger peer layout and binds PeerViewProps to it as peerProps. Unlike the other
 * peer views, it has no video surface to initialise or release.
 */
package com.ixrivik.android.conference.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ixrivik.android.R
import com.ixrivik.android.conference.viewmodel.PeerViewProps
import com.ixrivik.android.databinding.ViewPeerHamburgerBinding

class PeerViewHamburgerList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val binding: ViewPeerHamburgerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_peer_hamburger, this, true)

    fun setProps(props: PeerViewProps) {
        binding.peerProps = props
    }

}
