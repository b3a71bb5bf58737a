/*
 * Wraps an inflated icon and a badge counter text view. setIcon and setTint style the icon, while
 * showBadge, hideBadge and setColorCounter drive the badge. Colors are resource ids, resolved
 * against the current theme before use.
 */
package com.ixrivik.android.conference.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ViewIconWithBadgeBinding

class IconWithBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null):
    RelativeLayout(context, attrs) {

    val binding: ViewIconWithBadgeBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_icon_with_badge, this, true)

    fun setIcon(@DrawableRes resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }

    fun setTint(@ColorRes resId: Int) {
        binding.ivIcon.setTint(resId)
    }

    /**
     * A negative counter, including the default -1, shows the badge with no number; 0 or more
     * shows the number, so 3 shows "3". With showIcon false the background is transparent, so only
     * the text is drawn.
     */
    fun showBadge(counter: Int = -1, showIcon: Boolean = true) {
        if (counter >= 0) {
            binding.tvBadgeCounter.text = counter.toString()
        } else {
            binding.tvBadgeCounter.text = ""
        }
        binding.tvBadgeCounter.setBackgroundResource(
            if (showIcon) R.drawable.ic_circle_notification
            else android.R.color.transparent
        )

        binding.tvBadgeCounter.visibility = View.VISIBLE
    }

    fun setColorCounter(@ColorRes colorRes: Int) {
        binding.tvBadgeCounter.setTextColor(resources.getColor(colorRes, context.theme))
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's space in the layout.
     */
    fun hideBadge() {
        binding.tvBadgeCounter.visibility = View.INVISIBLE
    }

    /**
     * Member extension, so it can be called only within this class; the color is looked up with
     * the view's theme.
     */
    fun ImageView.setTint(@ColorRes colorRes: Int) {
        imageTintList = ColorStateList.valueOf(resources.getColor(colorRes, context.theme))
    }
}
