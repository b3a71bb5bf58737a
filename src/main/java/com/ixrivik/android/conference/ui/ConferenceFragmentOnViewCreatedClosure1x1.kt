/*
 * Connects the OK button of a confirmation dialog to ConferenceFragment: the plain click calls
 * exitRoomPressed, while the text variant only defers to the interface default.
 */
package com.ixrivik.android.conference.ui

import com.ixrivik.android.fragment.dialogs.DialogOkCancel

class ConferenceFragmentOnViewCreatedClosure1x1 internal constructor(private val fragment: ConferenceFragment) :
  DialogOkCancel.DialogOkClickListener {
  override fun onDialogOkClick(text: String) {
    super.onDialogOkClick(text)
  }

  override fun onDialogOkClick() {
    fragment.exitRoomPressed()
  }
}
