/*
 * Shows a non-cancelable dialog with up to two running calls, a call-forwarding button that starts
 * a transfer and a cancel button that stops monitoring. The companion's onRunningCallsChanged
 * either refreshes a dialog that already exists or creates and shows a new one once enough callers
 * are running, and onRunningCallsEnded dismisses it. Callers are kept in a field: newInstance
 * stores them for initContent to draw, while update stores them and redraws at once. Any row
 * without a caller shows a placeholder unknown caller.
 */
package com.ixrivik.android.fragment.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.activity.BaseActivity
import com.ixrivik.android.databinding.DialogContentRunningCallBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.Call
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.view.util.RunningCallViewUtil
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.Caller
import com.ixrivik.restclient.model.Person
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DialogRunningCall : BaseDialogFragment(), KoinComponent {
    private var callers: List<Caller> = emptyList()
    private val runningCallViewUtil: RunningCallViewUtil by inject()
    val runningCallsMonitor: RunningCallsMonitor by inject()
    private lateinit var binding: DialogContentRunningCallBinding
    private var messageListener: MessageListener? = null

    /**
     * Built fresh on each access from the activity's resources, so the fragment must be attached;
     * the same Person fills both addressable slots and the other fields are empty or unknown.
     */
    private val unknownCaller: Caller
        get() {
            val name = requireActivity().getString(R.string.unknown_caller)
            val unknownAddressable: Addressable = Person("INCOMPLETE_ADDRESSABLE", name)
            return Caller(
                "", "", Call.CallState.Unknown, "",
                Call.CallDirection.NotAvailable, "", "", unknownAddressable, null, false, "", "", unknownAddressable
            )
        }

    /**
     * Inflates straight into the container and wires both buttons before drawing the stored
     * callers, so setCallers must have run before the dialog is shown.
     */
    override fun initContent(container: ViewGroup): View {
        binding = DialogContentRunningCallBinding.inflate(layoutInflater, container, true)

        var text = getString(R.string.call_forwarding)
        initPositiveButton(text, OKClicked())
        text = getString(R.string.cancel)
        initNegativeButton(text, CancelClicked())

        updateViews(callers)

        return binding.root
    }

    /**
     * Needs the view from initContent to exist, since updateViews reads binding.
     */
    fun update(callers: List<Caller>) {
        setCallers(callers)

        updateViews(callers)
    }

    fun setCallers(callers: List<Caller>) {
        this.callers = callers
    }

    fun setMessageListener(messageListener: MessageListener?) {
        this.messageListener = messageListener
    }

    /**
     * Always fills both rows: with one caller the second row shows the unknown caller, and any
     * callers after the second are not shown.
     */
    private fun updateViews(callers: List<Caller>) {
        runningCallViewUtil.setDataForSingleCaller(
            requireContext(),
            getFirstCaller(callers),
            binding.tvDialogRunningCallInfo1,
            binding.ivDialogRunningCallIcon1
        )

        runningCallViewUtil.setDataForSingleCaller(
            requireContext(),
            getSecondCaller(callers),
            binding.tvDialogRunningCallInfo2,
            binding.ivDialogRunningCallIcon2
        )
    }

    private fun getFirstCaller(runningCalls: List<Caller>): Caller {
        return if (runningCalls.isNotEmpty()) {
            runningCalls[0]
        } else {
            unknownCaller
        }
    }

    private fun getSecondCaller(runningCalls: List<Caller>): Caller {
        return if (runningCalls.size > 1) {
            runningCalls[1]
        } else {
            unknownCaller
        }
    }

    /**
     * Requires an attached activity and a non-null message listener, because both are forced
     * non-null before the transfer starts.
     */
    private inner class OKClicked : View.OnClickListener {
        override fun onClick(v: View) {
            runningCallsMonitor.transfer(
                activity!!, messageListener!!, null
            )
        }
    }

    /**
     * Dismisses only while attached, but stops the monitor in every case.
     */
    private inner class CancelClicked : View.OnClickListener {
        override fun onClick(v: View) {
            if (isAdded()) {
                dismiss()
            }

            runningCallsMonitor.cancelMonitor()
        }
    }

    /**
     * Removes the dialog synchronously whenever the host pauses, so it does not stay open in the
     * background; a later onRunningCallsChanged call creates a new one.
     */
    override fun onPause() {
        super.onPause()

        dismissNow()
    }

    companion object {
        fun newInstance(context: Context, callers: List<Caller>, messageListener: MessageListener?): DialogRunningCall {
            val instance = DialogRunningCall()
            instance.setTitleIconResource(R.drawable.ic_call_white)
            instance.setTitle(context.getString(R.string.running_call_dialog))
            instance.setCancelable(false)
            instance.setCallers(callers)
            instance.setMessageListener(messageListener)
            return instance
        }

        /**
         * Does nothing for a null activity or too few callers: if the minimum is 2 and one caller
         * is running, an existing dialog is left as it is.
         */
        fun onRunningCallsChanged(runningCallsMonitor: RunningCallsMonitor, runningCallers: List<Caller>, activity: BaseActivity?) {
            if (activity == null) {
                return
            }

            if (runningCallers.size < runningCallsMonitor.minimumRunningcallsForCallthrough) {
                return
            }

            val dialog = getExistingDialog(
                activity, DialogRunningCall::class.java
            ) as DialogRunningCall?

            if (dialog != null) {
                dialog.update(runningCallers)
            } else {
                // The activity itself is passed as the message listener.
                DialogRunningCall
                    .newInstance(activity, runningCallers, activity)
                    .show(activity)
            }
        }

        /**
         * Unlike onRunningCallsChanged, this accepts any FragmentActivity, skips the caller-count
         * check and leaves the monitor running.
         */
        fun onRunningCallsEnded(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }

            val dialog = getExistingDialog(
                activity!!, DialogRunningCall::class.java
            ) as DialogRunningCall?

            // Dismiss dialog if it exists and if it is currently shown
            if (dialog != null && dialog.isAdded()) {
                dialog.dismiss()
            }
        }
    }
}
