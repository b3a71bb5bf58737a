/*
 * Base dialog fragment that runs a countdown progress bar while the user picks one of the phone
 * numbers it shows, and reports the outcome to a single DialListener. Subclasses supply the
 * progress bar, and callers set numberOfPhoneNumbersShownInDialog before initCountdownProgressBar.
 * A pick goes through finishDialCountDown, while the close button or a pause before finishing goes
 * through cancelDialCountDown. Both paths dismiss the dialog. Dismissal and destruction both stop
 * the bar and notify the listener's onDismiss.
 */
package com.ixrivik.android.fragment.dialogs

import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.timer.DialCountDownTimer
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.view.DialCountDownProgressBar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseDialogFragmentTimedSelector: DialogFragment(), KoinComponent {
    /**
     * Used as the progress bar's maximum, so it must be set before initCountdownProgressBar runs.
     */
    var numberOfPhoneNumbersShownInDialog = 0
    abstract val countDownProgressBar: DialCountDownProgressBar?
    var micRMSView: View? = null
    private val displayUtil: DisplayUtil by inject()
    private var dialListener: DialListener? = null
    /**
     * Set only by finishDialCountDown, so onPause can tell a finished selection apart from one
     * that was interrupted.
     */
    private var dialCountDownFinished = false
    val callManager: CallManager by inject()

    /**
     * Converts the level once per side and applies the truncated result to all four margins.
     * Nothing happens when micRMSView is null. The cast requires the view's parent to be a
     * RelativeLayout.
     */
    fun setRMSMargin(rmsdB: Float) {
        micRMSView?.apply {
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(
                displayUtil.dpFromPx(rmsdB).toInt(),
                displayUtil.dpFromPx(rmsdB).toInt(),
                displayUtil.dpFromPx(rmsdB).toInt(),
                displayUtil.dpFromPx(rmsdB).toInt()
            )
            micRMSView?.layoutParams = layoutParams
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    fun setDialListener(dialListener: DialListener): BaseDialogFragmentTimedSelector {
        this.dialListener = dialListener
        return this
    }

    fun initCountdownProgressBar(callback: DialCountDownTimer.DialCountDownTimerCallback) {
        val dialCountDownProgressBar = countDownProgressBar
        dialCountDownProgressBar?.setMaxProgress(numberOfPhoneNumbersShownInDialog)
        dialCountDownProgressBar?.startCountDown(callback)
    }

    fun show(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val fts = fm.beginTransaction()
        fts.add(this, TAG)
        // Allowing state loss lets show run after the activity has saved its state, but the dialog
        // may then be lost when that state is restored.
        fts.commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        val window = this.dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent, context?.theme)))
    }

    override fun onPause() {
        super.onPause()
        // A pause before a pick counts as a cancel and dismisses the dialog.
        if (!dialCountDownFinished) {
            cancelDialCountDown()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        destroySpeechRecogniser()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroySpeechRecogniser()
    }

    private fun destroySpeechRecogniser() {
        countDownProgressBar?.stopCountDown()
        dialListener?.onDismiss()
    }

    fun cancelDialCountDown() {
        dismiss()
        dialListener?.onDialCountDownCancelled()
    }

    fun finishDialCountDown(chosen: Any) {
        // The flag is set before dismissing, so any later onPause skips the cancel path.
        dialCountDownFinished = true
        dismiss()
        dialListener?.onDialCountDownFinished(chosen)
    }

    interface DialListener {
        fun onDismiss()
        fun onDialCountDownFinished(chosen: Any)
        fun onDialCountDownCancelled()
    }

    inner class CloseDialogClicked: View.OnClickListener {
        override fun onClick(v: View) {
            cancelDialCountDown()
            // After cancelling, also asks the CallManager to remove the call passed as "0".
            callManager.removeCall("0")
        }
    }

    companion object {
        private const val TAG = "DialogTimedSelector"
    }
}
