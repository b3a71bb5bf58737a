/*
 * Changes the inherited back handling so the press always goes to
 * MainActivity.onBackPressedCommandBar, after an optional keyboard hide, with no drawer checks.
 * super.onCreate registers the base callback first, then this one replaces the callback field.
 */
package com.ixrivik.android.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.bosphere.filelogger.FL
import com.ixrivik.android.activity.MainActivity

abstract class BaseFragmentCommandBar : BaseFragment() {
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val graph = findNavController().graph
            if (!graph.displayName.contains("tablet_right_navigation")) {
                val dispatcher = requireActivity().onBackPressedDispatcher
                // Because this callback is added later, the dispatcher tries it before the base
                // callback once both are enabled.
                callback = dispatcher.addCallback(this, false) {
                    // The unchecked cast means the host must be MainActivity when this runs.
                    activity?.let {
                        if (shouldHideKeyboard)
                            softKeyboard.hide(it.window, null)

                        (activity as MainActivity).onBackPressedCommandBar()
                    }
                }
            }
        } catch (e: Exception) {
            FL.e("BaseFragment", "Error setting back ${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callback?.remove()
    }
}
