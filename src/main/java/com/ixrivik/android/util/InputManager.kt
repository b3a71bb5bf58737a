/*
 * Connects a text field inside a communication input view to the soft keyboard and to the app
 * event publisher. Construction stores the views and immediately runs initInput, which focuses the
 * field and registers click, keyboard-closed and text-change listeners. Clicking the field or
 * showing the input opens the keyboard; closing the keyboard or hiding the input closes it. Each
 * text change publishes a typing event.
 */
package com.ixrivik.android.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.view.CommunicationInput
import com.ixrivik.android.view.IxrivikEditText
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InputManager(window: Window, inputContainer: CommunicationInput, inputEditText: IxrivikEditText) :
        KoinComponent {
    private val softKeyboard : SoftKeyboard by inject()
    private val appEventPublisher : AppEventPublisher by inject()

    private val inputContainer : CommunicationInput
    private val inputEditText : IxrivikEditText
    private val window : Window

    init {
        this.window = window
        this.inputContainer = inputContainer
        this.inputEditText = inputEditText
        initInput()
    }
    /**
     * Uses the field from the container's binding, etCommunicationInput, as the edit text.
     */
    constructor(window: Window, inputContainer: CommunicationInput): this(window, inputContainer, inputContainer.binding.etCommunicationInput)



    /**
     * Gives an empty string when the field's text is null.
     */
    fun getInputText(): String {
        return inputEditText.text?.toString() ?: ""
    }

    private fun initInput() {
        inputEditText.requestFocus()

        inputEditText.setOnClickListener {
            activateInput()
        }
        // Closing the keyboard by any means routes to deactivateInput, so the keyboard state is
        // hidden again through softKeyboard.
        inputEditText.setKeyboardClosedCallback(object : IxrivikEditText.KeyboardClosedCallback {
            override fun onKeyboardClosed() {
                deactivateInput()
            }
        })

        inputEditText.addTextChangedListener(KeyWatcher())

    }

    fun toggleInput() {
        softKeyboard.toggle(window, inputEditText)
    }

    private fun activateInput() {
        softKeyboard.show(window, inputEditText)
    }

    fun deactivateInput() {
        softKeyboard.hide(window, inputEditText)
    }

    /**
     * value is applied directly as a View visibility (for example View.VISIBLE or View.GONE). The
     * change is posted to the UI thread, so callers on other threads can use it.
     */
    fun setIsTyping(context: FragmentActivity, value: Int) {
        context.runOnUiThread {
            inputContainer.binding.tvIsTyping.visibility = value
        }
    }

    fun setInput(inputText: String) {
        inputEditText.setText(inputText)
        // Puts the cursor at the end: setInput("hello") leaves it at 5; a null text gives 0.
        inputEditText.setSelection(inputEditText.text?.length ?: 0)
    }

    fun showInput(communicationInputType: CommunicationInputType) {
        inputContainer.binding.clParent.visibility = View.VISIBLE
        // The keyboard opens only when the input type asks for it; otherwise the container just
        // becomes visible.
        if (communicationInputType.shouldOpenInputDirectly()) {
            activateInput()
        }
    }

    fun hideInput() {
        inputContainer.binding.clParent.visibility = View.GONE
        deactivateInput()
    }

    // Reports typing activity whenever the input text changes
    private inner class KeyWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        /**
         * Runs for every change, including text set programmatically through setInput, and always
         * sends true.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            appEventPublisher.submitEvent(AppEvent.SendIsTyping(true))
        }
    }
}
