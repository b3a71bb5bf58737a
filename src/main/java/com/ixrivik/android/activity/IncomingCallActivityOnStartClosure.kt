/*
 * Animation callback that starts the held drawable again each time an animation ends.
 */
package com.ixrivik.android.activity

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

class IncomingCallActivityOnStartClosure(private val d: Drawable) : Animatable2.AnimationCallback() {
    /**
     * The cast throws ClassCastException unless d is an AnimatedVectorDrawable. The drawable
     * passed in is ignored in favour of d.
     */
    override fun onAnimationEnd(drawable: Drawable) {
        (d as AnimatedVectorDrawable).start()
    }
}
