/*
 * Holds direct references to the views of the communication_input layout. These are the message
 * edit field; send, camera and keyboard toggle buttons; a reply-to card with a cancel button; an
 * attachment card with one button per attachment kind; an audio recording chronometer and state
 * icon; a sending progress bar; a typing label; and a participants view. It declares no bindable
 * variables, so it only exposes views. The static inflate and bind overloads build or attach an
 * instance. CommunicationInputBindingImpl extends this class and supplies the constructor that
 * maps each view into these fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.CommunicationParticipantsView;
import com.ixrivik.android.view.IxrivikEditText;

/**
 * Abstract, so instances come from the inflate and bind methods below. Callers work through this
 * type and its public final fields.
 */
public abstract class CommunicationInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAttachAppointment;

  @NonNull
  public final ImageView btnAttachAudioRecording;

  @NonNull
  public final ImageView btnAttachContact;

  @NonNull
  public final ImageView btnAttachFile;

  @NonNull
  public final ImageView btnAttachLocation;

  @NonNull
  public final ImageView btnAttachPhoto;

  @NonNull
  public final ImageView btnAttachment;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnCancelReplyTo;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnToggleKeyboard;

  @NonNull
  public final ConstraintLayout cardAttachmentTypes;

  @NonNull
  public final LinearLayout cardCommunicationInput;

  @NonNull
  public final ConstraintLayout cardReplyTo;

  @NonNull
  public final Chronometer chronometerAudioRecording;

  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed as the project's IxrivikEditText rather than a plain EditText, so code that needs its
   * extra members can use this field without a cast.
   */
  @NonNull
  public final IxrivikEditText etCommunicationInput;

  /**
   * A ConstraintLayout Guideline draws nothing and only serves as an anchor for constraints.
   */
  @NonNull
  public final Guideline guidelineReplyTo;

  @NonNull
  public final ImageView ivAudioRecordingState;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final CommunicationParticipantsView smsParticipantsView;

  @NonNull
  public final TextView tvIsTyping;

  @NonNull
  public final TextView tvMessageToReplyTo;

  /**
   * Stores each view passed in, following the field declaration order.
   * CommunicationInputBindingImpl fills these parameters from its mapped array, so the parameter
   * order here and the argument order there must stay in step. For example, btnAttachAppointment
   * comes first here and is read from slot 15 there.
   */
  protected CommunicationInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAttachAppointment, ImageView btnAttachAudioRecording, ImageView btnAttachContact,
      ImageView btnAttachFile, ImageView btnAttachLocation, ImageView btnAttachPhoto,
      ImageView btnAttachment, ImageView btnCamera, ImageView btnCancelReplyTo, ImageView btnSend,
      ImageView btnToggleKeyboard, ConstraintLayout cardAttachmentTypes,
      LinearLayout cardCommunicationInput, ConstraintLayout cardReplyTo,
      Chronometer chronometerAudioRecording, ConstraintLayout clParent,
      IxrivikEditText etCommunicationInput, Guideline guidelineReplyTo,
      ImageView ivAudioRecordingState, ProgressBar pbSending,
      CommunicationParticipantsView smsParticipantsView, TextView tvIsTyping,
      TextView tvMessageToReplyTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttachAppointment = btnAttachAppointment;
    this.btnAttachAudioRecording = btnAttachAudioRecording;
    this.btnAttachContact = btnAttachContact;
    this.btnAttachFile = btnAttachFile;
    this.btnAttachLocation = btnAttachLocation;
    this.btnAttachPhoto = btnAttachPhoto;
    this.btnAttachment = btnAttachment;
    this.btnCamera = btnCamera;
    this.btnCancelReplyTo = btnCancelReplyTo;
    this.btnSend = btnSend;
    this.btnToggleKeyboard = btnToggleKeyboard;
    this.cardAttachmentTypes = cardAttachmentTypes;
    this.cardCommunicationInput = cardCommunicationInput;
    this.cardReplyTo = cardReplyTo;
    this.chronometerAudioRecording = chronometerAudioRecording;
    this.clParent = clParent;
    this.etCommunicationInput = etCommunicationInput;
    this.guidelineReplyTo = guidelineReplyTo;
    this.ivAudioRecordingState = ivAudioRecordingState;
    this.pbSending = pbSending;
    this.smsParticipantsView = smsParticipantsView;
    this.tvIsTyping = tvIsTyping;
    this.tvMessageToReplyTo = tvMessageToReplyTo;
  }

  /**
   * Passes the default DataBindingComponent, which is null unless one was registered. With
   * attachToRoot true and a non-null root, the inflated view joins root; otherwise root only lends
   * layout parameters.
   */
  @NonNull
  public static CommunicationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It hands R.layout.communication_input and the given component to
   * inflateInternal and returns the result typed as this class.
   */
  @NonNull
  @Deprecated
  public static CommunicationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunicationInputBinding>inflateInternal(inflater, R.layout.communication_input, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied to the root view.
   */
  @NonNull
  public static CommunicationInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunicationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunicationInputBinding>inflateInternal(inflater, R.layout.communication_input, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from communication_input, using the default component.
   */
  public static CommunicationInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunicationInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from communication_input, because that layout id
    // chooses the binding class.
    return (CommunicationInputBinding)bind(component, view, R.layout.communication_input);
  }
}
