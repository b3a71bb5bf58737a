/*
 * Shows a wallboard's name as a single text line on the stats spinner background color, with the
 * binding attached to the holder when it is built. The holder uses Koin to get its MePrefs
 * dependency.
 */
package com.ixrivik.android.view.viewholder

import android.view.LayoutInflater

import com.ixrivik.android.R
import com.ixrivik.android.databinding.SpinnerTextBinding
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.preferences.MePrefs

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.content.Context

open class VHWallboard(activityContext: Context) : BaseViewHolder<IxrivikWallboard>(activityContext), KoinComponent {

    /**
     * by inject() resolves MePrefs lazily, at first read, not at construction.
     */
    val mePrefs: MePrefs by inject()

    private val binding =
        SpinnerTextBinding.inflate(LayoutInflater.from(context), this, true)

    override fun loadData(wallboard: IxrivikWallboard) {
        binding.text.setBackgroundResource(R.color.stats_spinner)
        binding.text.text = wallboard.name
    }
}
