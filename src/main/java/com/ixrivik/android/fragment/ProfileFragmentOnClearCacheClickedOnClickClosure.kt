package com.ixrivik.android.fragment

import android.view.View
import com.ixrivik.android.R
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.util.storage.LogFile
import com.ixrivik.android.util.storage.SubDir

// Clears the cache that belongs to the clicked view once the user confirms.
class ProfileFragmentOnClearCacheClickedOnClickClosure(private val view: View?, private val fragment: ProfileFragment) : DialogOkCancel.DialogOkClickListener {

    override fun onDialogOkClick() {
        // A null view clears nothing, and ids other than the two cache buttons are ignored.
        view?.let{
            when (it.id) {
                // Find which clear cache button has triggered the alert.
                R.id.tvAttachmentsCache -> {
                    fragment.ixrivikStorage.deleteDirectory( SubDir.ATTACHMENTS)
                }
                R.id.tvFeedbackLogCache -> {
                    // requireContext throws if the fragment is detached by the time OK is pressed.
                    LogFile.cleanAllLogFile(fragment.requireContext())
                }
            }
        }
    }
}
