/*
 * Shows a paged list of addressable search references in a dialog, five per page, and lets the
 * user pick one by tapping it or by a spoken position, page or cancel command. newInstance turns
 * speech on and stores the list in a companion field, and onCreateDialog then copies it into
 * allItems, so newInstance must run before the dialog is created. setUsers rebuilds the list, the
 * More and Back buttons and shownUsers from a page number, and speech commands reuse those buttons
 * and shownUsers. A pick stops the countdown and passes the user to finishDialCountDown.
 */
package com.ixrivik.android.fragment.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogDialUserBinding
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.recycler.DialUserContentAdapter
import com.ixrivik.android.timer.DialCountDownTimer
import com.ixrivik.android.util.LangUtils
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.view.DialCountDownProgressBar
import com.ixrivik.android.view.viewholder.VHDialUser
import com.ixrivik.restclient.model.AddressableSearchReference

import org.koin.core.component.inject

class DialogDialUserCountDown : BaseDialogFragmentTimedSelector(), DialCountDownTimer.DialCountDownTimerCallback,
    VHDialUser.UserClickedListener, SpeechHandler.OnSpeechCommandListener {
    companion object {
        private const val TAG: String = "DialogDialUser"

        /**
         * Shared by all instances: each newInstance call overwrites it, and a dialog reads
         * whatever it holds when onCreateDialog runs.
         */
        var newAddressableSearchReferences: List<AddressableSearchReference> = arrayListOf()

        fun newInstance(
            newAddressableSearchReferences: List<AddressableSearchReference>,
            speechHandler: SpeechHandler
        ): DialogDialUserCountDown {
            speechHandler.setSpeechON(true)
            DialogDialUserCountDown.newAddressableSearchReferences = newAddressableSearchReferences
            return DialogDialUserCountDown().apply {
                // Back presses and taps outside do not dismiss the dialog.
                isCancelable = false
            }
        }
    }


    private lateinit var binding: DialogDialUserBinding
    private var currentPage = 0
    private val langUtils: LangUtils by inject()
    private val prefs: IxrivikPreferences by inject()

    private val maxItemsPerPage = 5
    private val allItems = arrayListOf<AddressableSearchReference>()
    private val shownUsers = arrayListOf<AddressableSearchReference>()


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = AlertDialog.Builder(activity)
        binding = DialogDialUserBinding.inflate(layoutInflater)
        // Clearing first keeps a recreated dialog from holding the list twice.
        allItems.clear()
        allItems.addAll(newAddressableSearchReferences)
        setUsers()
        micRMSView = binding.micRMSView
        binding.dialPhoneNumberName.setText(getString(R.string.select_user))
        binding.more.text = langUtils.getEnglishString(requireContext(), R.string.more)
        binding.back.text = langUtils.getEnglishString(requireContext(), R.string.back)

        binding.more.setOnClickListener {
            resetCounter()
            // Pre-increment moves the page before it is drawn, and More is visible only when a
            // next page exists, so the index stays in range.
            setUsers(++currentPage)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("restart"))
        }

        binding.back.setOnClickListener {
            resetCounter()
            setUsers(--currentPage)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("restart"))
        }

        binding.btnCloseDialog.setOnClickListener(CloseDialogClicked())
        builder.setView(binding.root)
        return builder.create()
    }

    private fun resetCounter() {
        if (prefs.automaticDialing) {
            countDownProgressBar?.stopCountDown()
            countDownProgressBar?.startCountDown(this)
        }
    }

    /**
     * Called with no argument, it shows page 0, which hides Back.
     */
    private fun setUsers(page: Int = 0) {
        // With 12 items and page 2, minIndex is 10 and maxIndex is 15, clamped to 12 below, so
        // Back shows, More hides and two users are listed.
        val minIndex = page * maxItemsPerPage
        var maxIndex = (page * maxItemsPerPage) + maxItemsPerPage
        if (minIndex == 0) {
            binding.back.visibility = View.GONE
        } else {
            binding.back.visibility = View.VISIBLE
        }
        if (allItems.size <= maxIndex) {
            maxIndex = allItems.size
            binding.more.visibility = View.GONE
        } else {
            binding.more.visibility = View.VISIBLE
        }
        Log.i(TAG, "setUsers()::Page: $page [$minIndex - $maxIndex]")
        // subList is a view backed by allItems, so the adapter shows allItems' entries for this
        // range.
        val itemList = allItems.subList(minIndex, maxIndex)
        shownUsers.clear()
        // shownUsers keeps this page's users so that spoken positions refer to what is on screen.
        itemList.forEach { shownUsers.add(it) }
        val adapter = DialUserContentAdapter(itemList, object : DialUserContentAdapter.UserClickedListener { override fun onItemClicked(item: AddressableSearchReference) = onUserClicked(item) })
        binding.rvDefaultPhoneNumbers.layoutManager = LinearLayoutManager(context)
        binding.rvDefaultPhoneNumbers.adapter = adapter
        numberOfPhoneNumbersShownInDialog = itemList.size+1
    }

    override val countDownProgressBar: DialCountDownProgressBar? get() {
        return null
    }

    override fun onFinishDialCountDown() {
    }

    override fun onUserClicked(user: AddressableSearchReference) {
        // The countdown stops before the user is handed on.
        countDownProgressBar?.stopCountDown()
        finishDialCountDown(user)
    }

    override fun onSpeechCommand(command: SpeechHandler.SpeechCommand) {
        if (command is SpeechHandler.SpeechCommand.Position) {
            // Spoken positions are 1-based, and a number outside the current page is ignored
            // through getOrNull.
            shownUsers.getOrNull(command.pos - 1)?.let { onUserClicked(it) }
        } else if (command is SpeechHandler.SpeechCommand.Page) {
            if (command.forward) {
                // Paging acts only when the matching button is visible, so speech keeps to the
                // same page bounds as taps.
                if (binding.more.visibility == View.VISIBLE) binding.more.performClick()
            } else {
                if (binding.back.visibility == View.VISIBLE) binding.back.performClick()
            }
        } else if (command is SpeechHandler.SpeechCommand.Cancel) {
            dismiss()
        }
    }
}
