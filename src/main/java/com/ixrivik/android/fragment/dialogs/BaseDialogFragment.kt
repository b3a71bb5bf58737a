package com.ixrivik.android.fragment.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogBaseBinding
import com.ixrivik.android.databinding.DialogContentBaseBinding
import com.ixrivik.android.util.SoftKeyboard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Base of the app's dialogs: a title bar (optional icon and close icon), an optional message, the content that a
 * subclass puts in through [initContent], and up to three buttons that run their listener and then dismiss the dialog.
 */
abstract class BaseDialogFragment : DialogFragment(), KoinComponent {

    /**
     * Every dialog starts with an argument bundle that its factory methods can fill.
     */
    init {
        // Every dialog starts with an (empty) argument bundle that its factory methods can fill
        arguments = Bundle()
    }

    protected val softKeyboard: SoftKeyboard by inject()

    private lateinit var baseBinding: DialogBaseBinding

    /**
     * These are read only in onCreateView, so set them before the dialog is shown; they are kept
     * in neither the arguments nor the saved state.
     */
    private var title: String? = null
    private var message: String? = null
    private var titleIconResource = 0
    private var titleHasCloseIcon = false
    private var ignoreInBackground = false
    private var dismissListener: (() -> Unit)? = null

    /** The arguments this dialog was created with. */
    val argumentsForDialog: Bundle
        get() = requireArguments()

    /**
     * Puts the dialog's own content into [container], below the message; returns the added view, or null when the
     * dialog only has a message and buttons.
     */
    protected abstract fun initContent(container: ViewGroup): View?

    // ============================================================================================
    // Setup

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setTitleIconResource(titleIconResource: Int) {
        this.titleIconResource = titleIconResource
    }

    fun setTitleHasCloseIcon(titleHasCloseIcon: Boolean) {
        this.titleHasCloseIcon = titleHasCloseIcon
    }

    /**
     * Whether [show] should leave the dialog out while the activity isn't in the foreground.
     */
    fun shouldIgnoreInBackground(ignoreInBackground: Boolean) {
        this.ignoreInBackground = ignoreInBackground
    }

    /**
     * Returns this so the call can be chained.
     */
    fun setDismissListener(dismissListener: () -> Unit): BaseDialogFragment {
        this.dismissListener = dismissListener
        return this
    }

    fun show(activity: Activity?) {
        // A null activity, or one that isn't a FragmentActivity, shows nothing.
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (ignoreInBackground && !fragmentActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        val fts = fragmentActivity.supportFragmentManager.beginTransaction()
        // The tag is the class name, which getExistingDialog looks up.
        fts.add(this, javaClass.name)
        // Still adds the dialog after the activity's state has been saved.
        fts.commitAllowingStateLoss()
    }

    /**
     * Dismisses the dialog at once, also when the activity's state has already been saved.
     */
    open fun dismissNow() {
        dismissAllowingStateLoss()
    }

    // ============================================================================================
    // Buttons

    protected fun initOkButton(listener: View.OnClickListener) {
        initOkButton(getString(R.string.ok), listener)
    }

    /**
     * The OK button is the positive button.
     */
    protected fun initOkButton(text: String, listener: View.OnClickListener) {
        initPositiveButton(text, listener)
    }

    protected fun initPositiveButton(text: String, listener: View.OnClickListener) {
        initButton(baseBinding.dialogButtonPositive, text, listener)
    }

    /**
     * With no listener the button only dismisses the dialog.
     */
    protected fun initCancelButton() {
        initCancelButton(View.OnClickListener { })
    }

    protected fun initCancelButton(listener: View.OnClickListener) {
        initCancelButton(getString(R.string.cancel), listener)
    }

    /**
     * The cancel button is the negative button.
     */
    protected fun initCancelButton(text: String, listener: View.OnClickListener) {
        initNegativeButton(text, listener)
    }

    protected fun initNegativeButton(text: String, listener: View.OnClickListener) {
        initButton(baseBinding.dialogButtonNegative, text, listener)
    }

    protected fun initNeutralButton(text: String, listener: View.OnClickListener) {
        initButton(baseBinding.dialogButtonNeutral, text, listener)
    }

    /**
     * Needs baseBinding, so call it only from onCreateView onward, as from initContent; the
     * lateinit property throws before then.
     */
    private fun initButton(button: Button, text: String, listener: View.OnClickListener) {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            // The listener runs first, then the dialog is dismissed whatever the listener did.
            listener.onClick(it)
            dismissNow()
        }
    }

    /**
     * Lets the dialog shrink to the space above the soft keyboard.
     */
    protected fun adjustDialogWithRespectToSoftKeyboard() {
        // Before the dialog exists this does nothing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    // ============================================================================================
    // Override DialogFragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title is part of the dialog's own layout
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        baseBinding = DialogBaseBinding.inflate(inflater, container, false)

        baseBinding.dialogTitle.text = title
        if (titleIconResource != 0) {
            baseBinding.dialogTitleIcon.setImageResource(titleIconResource)
            baseBinding.dialogTitleIcon.visibility = View.VISIBLE
        } else {
            baseBinding.dialogTitleIcon.visibility = View.GONE
        }
        if (titleHasCloseIcon) {
            baseBinding.dialogTitleCloseIcon.visibility = View.VISIBLE
            baseBinding.dialogTitleCloseIcon.setOnClickListener { dismissNow() }
        } else {
            baseBinding.dialogTitleCloseIcon.visibility = View.GONE
        }

        // All buttons start hidden; only the ones set up through initButton are shown.
        baseBinding.dialogButtonPositive.visibility = View.GONE
        baseBinding.dialogButtonNegative.visibility = View.GONE
        baseBinding.dialogButtonNeutral.visibility = View.GONE

        message?.let {
            // Attached before initContent runs, so the message sits above the subclass's content.
            val messageBinding = DialogContentBaseBinding.inflate(inflater, baseBinding.dialogContent, true)
            messageBinding.dialogMessage.text = it
        }

        // The returned view isn't used here; the subclass has already added it to the container.
        initContent(baseBinding.dialogContent)

        return baseBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog is dismissed, whether by a button, the close icon or any other
        // way.
        dismissListener?.invoke()
    }

    companion object {
        /**
         * The dialog of the given class that is currently added to [activity], if any.
         */
        fun getExistingDialog(activity: FragmentActivity, dialogClass: Class<out BaseDialogFragment>): BaseDialogFragment? {
            // Finds the dialog by its class name, the tag show gives it; null when none is added.
            return activity.supportFragmentManager.findFragmentByTag(dialogClass.name) as BaseDialogFragment?
        }
    }
}
