/*
 * Gives typed access to the views of the fragment_conference layout and holds its two binding
 * variables, the conference props and the me props. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_conference. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its place.
 * The returned binding is a subclass that implements the two abstract setters and refreshes the
 * views from the stored variables. The getters here only return what a setter last stored.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.conference.ui.view.ActiveSpeakerView;
import com.ixrivik.android.conference.ui.view.ConferenceChatView;
import com.ixrivik.android.conference.ui.view.IconWithBadgeView;
import com.ixrivik.android.conference.viewmodel.ConferenceProps;
import com.ixrivik.android.conference.viewmodel.MeProps;

public abstract class FragmentConferenceBinding extends ViewDataBinding {

  @NonNull
  public final IconWithBadgeView btnConferenceChat;

  @NonNull
  public final ImageView btnExitRoom;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnMyCam;

  @NonNull
  public final ImageView btnMyMic;

  @NonNull
  public final IconWithBadgeView btnParticipants;

  @NonNull
  public final ImageView btnSwitchCam;

  @NonNull
  public final LinearLayout cardMyControls;

  @NonNull
  public final Guideline guidelineChat;

  @NonNull
  public final RecyclerView rvRemotePeers;

  @NonNull
  public final ActiveSpeakerView vActiveSpeaker;

  @NonNull
  public final ConferenceChatView vChat;

  /**
   * Written only by a subclass's setConfProps; it stays null until then, so getConfProps also
   * returns null before the first set.
   */
  @Bindable
  protected ConferenceProps mConfProps;

  /**
   * Written only by a subclass's setMeProps; it stays null until then, and getMeProps returns null
   * in that case.
   */
  @Bindable
  protected MeProps mMeProps;

  /**
   * A subclass passes in the views it found in the inflated layout, and each one is kept as-is in
   * a final field. _localFieldCount tells the base class how many observable slots to track.
   */
  protected FragmentConferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconWithBadgeView btnConferenceChat, ImageView btnExitRoom, ImageView btnMore,
      ImageView btnMyCam, ImageView btnMyMic, IconWithBadgeView btnParticipants,
      ImageView btnSwitchCam, LinearLayout cardMyControls, Guideline guidelineChat,
      RecyclerView rvRemotePeers, ActiveSpeakerView vActiveSpeaker, ConferenceChatView vChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConferenceChat = btnConferenceChat;
    this.btnExitRoom = btnExitRoom;
    this.btnMore = btnMore;
    this.btnMyCam = btnMyCam;
    this.btnMyMic = btnMyMic;
    this.btnParticipants = btnParticipants;
    this.btnSwitchCam = btnSwitchCam;
    this.cardMyControls = cardMyControls;
    this.guidelineChat = guidelineChat;
    this.rvRemotePeers = rvRemotePeers;
    this.vActiveSpeaker = vActiveSpeaker;
    this.vChat = vChat;
  }

  /**
   * The subclass decides whether storing the value also marks views dirty and schedules a refresh.
   */
  public abstract void setConfProps(@Nullable ConferenceProps confProps);

  @Nullable
  public ConferenceProps getConfProps() {
    return mConfProps;
  }

  public abstract void setMeProps(@Nullable MeProps meProps);

  @Nullable
  public MeProps getMeProps() {
    return mMeProps;
  }

  /**
   * Uses root only for layout params unless attachToRoot is true, in which case the new tree is
   * also added to root.
   */
  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_conference, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_conference and returns the binding created for it; component may
    // be null.
    return ViewDataBinding.<FragmentConferenceBinding>inflateInternal(inflater, R.layout.fragment_conference, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_conference, null, false,
   * component)
   */
  @NonNull
  @Deprecated
  public static FragmentConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConferenceBinding>inflateInternal(inflater, R.layout.fragment_conference, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_conference layout, because the base bind is
   * handed that layout id.
   */
  public static FragmentConferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentConferenceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created or looked up for R.layout.fragment_conference.
    return (FragmentConferenceBinding)bind(component, view, R.layout.fragment_conference);
  }
}
