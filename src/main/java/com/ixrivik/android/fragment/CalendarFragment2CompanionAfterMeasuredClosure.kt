package com.ixrivik.android.fragment

import android.view.View
import android.view.ViewTreeObserver

/**
 * Invokes [function] once [view] has a non-zero measured size, then stops listening.
 *
 * @property view
 * @property function
 */
class CalendarFragment2CompanionAfterMeasuredClosure(
    private val view: View,
    private val function: (view: View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      // The listener is removed before calling function, so it runs once even if function triggers
      // another layout pass.
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)
      function(view)
    }
  }
}
