/*
 * Gives typed, final access to the views of the inc_recent_middle layout and holds the InboxProps
 * variable bound to it. Instances come only from the static inflate and bind methods, which pass
 * the layout id to the ViewDataBinding base class; the concrete subclass it builds hands the
 * located views to the protected constructor. Overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated ones that take it.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2;
import com.ixrivik.android.props.InboxProps;

public abstract class IncRecentMiddleBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so it points at the same view for
   * the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clTimeAndHandled;

  @NonNull
  public final LinearLayout clTitle;

  @NonNull
  public final ConstraintLayout clVoicemail;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCallReply;

  @NonNull
  public final ImageView ivCommunicationTypeStatus;

  @NonNull
  public final ImageView ivCommunicationTypeTodo;

  @NonNull
  public final ImageView ivRecentCommunicationType;

  @NonNull
  public final ImageView ivVoicemail;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final TextView missedCommunicationCounter;

  @NonNull
  public final TextView recentBody;

  @NonNull
  public final TextView recentParticipantFrom;

  @NonNull
  public final TextView recentParticipantsArrow;

  @NonNull
  public final TextView recentParticipantsTo;

  @NonNull
  public final TextView recentTime;

  @NonNull
  public final ImageView seen;

  @NonNull
  public final TextView tvCommunicationHandledBy;

  @NonNull
  public final TextView tvCommunicationHandledByArrow;

  @NonNull
  public final TextView tvVoicemail;

  @NonNull
  public final TextView tvVoicemailDuration;

  @NonNull
  public final IxrivikMediaController2 ixrivikMediaController;

  /**
   * Held in the base type so getProps works for every subclass; it stays null until a value
   * reaches it.
   */
  @Bindable
  protected InboxProps mProps;

  /**
   * Views arrive by position, so swapping two arguments of the same type, such as two of the
   * ImageViews, compiles but silently wires the wrong view to a field.
   */
  protected IncRecentMiddleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTimeAndHandled, LinearLayout clTitle, ConstraintLayout clVoicemail,
      ImageView image, ImageView ivCallReply, ImageView ivCommunicationTypeStatus,
      ImageView ivCommunicationTypeTodo, ImageView ivRecentCommunicationType, ImageView ivVoicemail,
      LinearLayout llIcons, TextView missedCommunicationCounter, TextView recentBody,
      TextView recentParticipantFrom, TextView recentParticipantsArrow,
      TextView recentParticipantsTo, TextView recentTime, ImageView seen,
      TextView tvCommunicationHandledBy, TextView tvCommunicationHandledByArrow,
      TextView tvVoicemail, TextView tvVoicemailDuration,
      IxrivikMediaController2 ixrivikMediaController) {
    // The base class must be initialised first; _localFieldCount sizes its table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clTimeAndHandled = clTimeAndHandled;
    this.clTitle = clTitle;
    this.clVoicemail = clVoicemail;
    this.image = image;
    this.ivCallReply = ivCallReply;
    this.ivCommunicationTypeStatus = ivCommunicationTypeStatus;
    this.ivCommunicationTypeTodo = ivCommunicationTypeTodo;
    this.ivRecentCommunicationType = ivRecentCommunicationType;
    this.ivVoicemail = ivVoicemail;
    this.llIcons = llIcons;
    this.missedCommunicationCounter = missedCommunicationCounter;
    this.recentBody = recentBody;
    this.recentParticipantFrom = recentParticipantFrom;
    this.recentParticipantsArrow = recentParticipantsArrow;
    this.recentParticipantsTo = recentParticipantsTo;
    this.recentTime = recentTime;
    this.seen = seen;
    this.tvCommunicationHandledBy = tvCommunicationHandledBy;
    this.tvCommunicationHandledByArrow = tvCommunicationHandledByArrow;
    this.tvVoicemail = tvVoicemail;
    this.tvVoicemailDuration = tvVoicemailDuration;
    this.ixrivikMediaController = ixrivikMediaController;
  }

  /**
   * The concrete subclass decides how the value reaches mProps and triggers a rebind; null is
   * accepted.
   */
  public abstract void setProps(@Nullable InboxProps props);

  @Nullable
  public InboxProps getProps() {
    return mProps;
  }

  /**
   * Uses the default component, so callers need none; with attachToRoot false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static IncRecentMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncRecentMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout by id and returns the binding created for it.
    return ViewDataBinding.<IncRecentMiddleBinding>inflateInternal(inflater, R.layout.inc_recent_middle, root, attachToRoot, component);
  }

  @NonNull
  public static IncRecentMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root view stays detached and its declared layout params are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncRecentMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncRecentMiddleBinding>inflateInternal(inflater, R.layout.inc_recent_middle, null, false, component);
  }

  @NonNull
  public static IncRecentMiddleBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncRecentMiddleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for view; the cast narrows its
    // result to this type.
    return (IncRecentMiddleBinding)bind(component, view, R.layout.inc_recent_middle);
  }
}
