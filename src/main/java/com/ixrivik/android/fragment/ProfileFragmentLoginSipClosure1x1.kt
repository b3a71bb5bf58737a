package com.ixrivik.android.fragment

import com.ixrivik.android.sip.SIPLoginHandler

// Callback for the SIP login started from the profile screen.
class ProfileFragmentLoginSipClosure1x1(private val fragment: ProfileFragment,
                      private val interactive: Boolean) : SIPLoginHandler {
    override fun onLoginSuccess(message: String) {

    }

    override fun onLoginFailure(errorMessage: String) {
        // activity is null once the fragment is detached, so a late failure is dropped.
        fragment.activity?.runOnUiThread {
            // Background logins fail silently; only interactive ones show the dialog.
            if (interactive) fragment.showSipLoginFailedDialog()
        }
    }
}
