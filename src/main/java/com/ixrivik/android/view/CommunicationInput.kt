/*
 * A message composer bar built from an inflated layout. It lets the user type and send text, open
 * an attachment picker, or hold a button to record audio. Every user action is passed to one
 * InputActionListener, so the hosting screen does the actual sending. init must run first, because
 * it stores the listener and input manager, subscribes to keyboard-visibility events and wires
 * every control. While text is present the camera button is swapped for the send button. A send
 * shows a progress spinner until the host calls setSendingMessageState(false) or clear.
 */
package com.ixrivik.android.view

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrivik.android.R
import com.ixrivik.android.databinding.CommunicationInputBinding
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.interfaces.IAudioRecorder
import com.ixrivik.android.util.InputManager
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.AudioRecorder
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class CommunicationInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: CommunicationInputBinding = CommunicationInputBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var inputManager: InputManager? = null
    private var inputActionListener: InputActionListener? = null
    /**
     * Tracks whether the attachment card is shown; btnAttachment flips it on each tap.
     */
    private val isAttachmentCardOpened: AtomicBoolean = AtomicBoolean()
    /**
     * Holds the keyboard-visibility subscription made in init so it can be released when the view
     * detaches.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    enum class AttachmentType {
        Contact, Appointment, Camera, File, Location, Recording
    }

    interface InputActionListener {
        fun onAttach(type: AttachmentType)
        fun sendMessage(message: String)
        fun sendAudioRecording(file: File)
    }

    /**
     * Assigning a type immediately swaps the send button icon to match it.
     */
    var communicationInputType: CommunicationInputType = CommunicationInputType.NONE
        set(value) {
            field = value
            setSendImageType(value)
        }


    override fun onDetachedFromWindow() {
        // clear() disposes the subscriptions but leaves the container usable, so a later init can
        // add new ones.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }

    fun init(
        appEventPublisher: AppEventPublisher,
        inputManager: InputManager?,
        listener: InputActionListener
    ) {
        this.inputManager = inputManager
        this.inputActionListener = listener

        // Results are delivered on the main thread because the handler changes an ImageView.
        // Events other than KeyboardVisibility are ignored.
        compositeDisposable.addAll(
            appEventPublisher.observeEvents()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        if (it is AppEvent.KeyboardVisibility)
                            // The unbraced else belongs to this inner if, so it picks the icon by
                            // visibility only for KeyboardVisibility events.
                            if (it.visible)
                                binding.btnToggleKeyboard.setImageResource(R.drawable.ic_keyboard_hide)

                            else
                                binding.btnToggleKeyboard.setImageResource(R.drawable.ic_keyboard)
                    }, { error ->
                        Log.e(
                            TAG,
                            " observeAppPublisherEvents()::Failed: ${error.message}"
                        )
                    })
        )

        initClickListeners()
    }

    /**
     * True hides the send button behind a spinner. False restores the idle controls, which also
     * shows the camera button again.
     */
    fun setSendingMessageState(inProgress: Boolean) {
        if (inProgress) {
            binding.btnSend.visibility = View.GONE
            binding.pbSending.visibility = View.VISIBLE
        } else {
            resetControls()
        }
    }

    fun setHint(hintText: String) {
        binding.etCommunicationInput.hint = hintText
    }

    fun clear() {
        // Emptying the text also fires onTextChanged, which resets the controls. The explicit
        // reset below additionally hides the sending spinner.
        binding.etCommunicationInput.setText("")
        resetControls()
    }

    // init
    ///////////////////////////////////////////////////////////////////////////

    private fun initClickListeners() {
        binding.btnToggleKeyboard.setOnClickListener {
            inputManager?.toggleInput()
        }

        // Show the send button only while there is text to send.
        binding.etCommunicationInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, even one space, counts as sendable.
                if (s != null && s.isNotEmpty()) {
                    activateControls()
                } else {
                    resetControls()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Do nothing.
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do nothing.
            }
        })

        binding.btnCamera.setOnClickListener {
            inputActionListener?.onAttach(AttachmentType.Camera)
        }

        binding.btnSend.setOnClickListener {
            // The spinner appears before the listener is called. The text stays in the field until
            // the host clears it.
            setSendingMessageState(true)
            inputActionListener?.sendMessage("${binding.etCommunicationInput.text}")
        }

        binding.btnAttachment.setOnClickListener {
            // Each compareAndSet succeeds only from the expected state, so one tap makes exactly
            // one transition: hidden to shown, or shown to hidden.
            if (isAttachmentCardOpened.compareAndSet(false, true)) {
                binding.cardAttachmentTypes.visibility = View.VISIBLE
            } else if (isAttachmentCardOpened.compareAndSet(true, false)) {
                binding.cardAttachmentTypes.visibility = View.GONE
            }
        }

        binding.btnAttachContact.setOnClickListener {
            inputActionListener?.onAttach(AttachmentType.Contact)
        }

        binding.btnAttachAppointment.setOnClickListener {
            inputActionListener?.onAttach(AttachmentType.Appointment)
        }

        binding.btnAttachPhoto.setOnClickListener {
            inputActionListener?.onAttach(AttachmentType.Camera)
        }

        binding.btnAttachFile.setOnClickListener {
            inputActionListener?.onAttach(AttachmentType.File)
        }

        binding.btnAttachLocation.setOnClickListener {
            inputActionListener?.onAttach(AttachmentType.Location)
        }

        // One recorder is created per init call, and every press of the record button shares it.
        val audioRecorder = AudioRecorder(
            context,
            object : IAudioRecorder {
                override fun onError(e: Exception, showErrorDialog: Boolean) {
                    if (showErrorDialog) {
                        // The dialog needs the view's context to be an Activity; any other context
                        // makes this cast throw.
                        DialogError.newInstance(context, e.message).show(context as Activity)
                    }
                    // The timer stops on errors as well as on success, so it never keeps running
                    // after a failed recording.
                    stopChronometer()
                }

                override fun onFinished(file: File) {
                    stopChronometer()
                    inputActionListener?.sendAudioRecording(file)
                }
            })

        // Recording lasts as long as the press. Returning true consumes every touch event, so this
        // button never produces a click.
        binding.btnAttachAudioRecording.setOnTouchListener { _: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onRecordingStarted()
                    audioRecorder.startRecording()
                    startChronometer()
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The timer is not stopped here. It stops when the recorder reports onFinished
                    // or onError.
                    audioRecorder.stopRecording()
                    onRecordingStopped()
                }
            }
            true
        }
    }

    private fun setSendImageType(inputType: CommunicationInputType) {
        if (inputType == CommunicationInputType.SMS) {
            binding.btnSend.setImageResource(R.drawable.ic_send_sms)
        } else {
            binding.btnSend.setImageResource(R.drawable.ic_send_grey)
        }
    }

    // controls
    ///////////////////////////////////////////////////////////////////////////

    private fun resetControls() {
        binding.btnCamera.visibility = View.VISIBLE
        binding.btnSend.visibility = View.GONE
        binding.pbSending.visibility = View.GONE
    }

    private fun activateControls() {
        binding.btnCamera.visibility = View.GONE
        binding.btnSend.visibility = View.VISIBLE
    }

    private fun startChronometer() {
        // Using the current elapsed time as the base makes the display start at zero when the
        // press begins.
        binding.chronometerAudioRecording.base = SystemClock.elapsedRealtime()
        binding.chronometerAudioRecording.start()
        binding.chronometerAudioRecording.visibility = View.VISIBLE
        binding.ivAudioRecordingState.visibility = View.VISIBLE
    }

    private fun stopChronometer() {
        binding.chronometerAudioRecording.stop()
        binding.chronometerAudioRecording.visibility = View.GONE
        binding.ivAudioRecordingState.visibility = View.GONE
    }

    private fun onRecordingStarted() {
        // INVISIBLE rather than GONE keeps the hidden buttons' space, so the rest of the row does
        // not shift while recording.
        binding.btnAttachPhoto.visibility = View.INVISIBLE
        binding.btnAttachFile.visibility = View.INVISIBLE
    }

    private fun onRecordingStopped() {
        binding.btnAttachPhoto.visibility = View.VISIBLE
        binding.btnAttachFile.visibility = View.VISIBLE
    }


    companion object {
        private const val TAG = "CommunicationInput"
    }
}
