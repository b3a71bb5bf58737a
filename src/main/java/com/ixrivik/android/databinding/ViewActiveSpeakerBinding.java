/*
 * Defines the binding for view_active_speaker: a CardView, a ConstraintLayout and a nested
 * ViewPeerPresentationBinding, plus one bindable PeerViewProps variable. getProps reads the value
 * back from mProps, while writing it is left to the abstract setProps, which a subclass
 * implements. As in the other bindings, the inflate and bind overloads without a component use
 * DataBindingUtil's default one. They delegate to ViewDataBinding with this layout's id.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.conference.viewmodel.PeerViewProps;

public abstract class ViewActiveSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPresentation;

  @NonNull
  public final ConstraintLayout containerPresentation;

  /**
   * This is a nested binding rather than a view, so the included presentation layout's own fields
   * are reached through it.
   */
  @NonNull
  public final ViewPeerPresentationBinding vPresentation;

  /**
   * The field is protected, so only this class and subclasses can assign it, and it stays null
   * until one of them does.
   */
  @Bindable
  protected PeerViewProps mProps;

  protected ViewActiveSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardPresentation, ConstraintLayout containerPresentation,
      ViewPeerPresentationBinding vPresentation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPresentation = cardPresentation;
    this.containerPresentation = containerPresentation;
    this.vPresentation = vPresentation;
  }

  /**
   * Implementations decide how a new props value is stored and applied. getProps only returns
   * whatever was last put in mProps.
   */
  public abstract void setProps(@Nullable PeerViewProps props);

  @Nullable
  public PeerViewProps getProps() {
    return mProps;
  }

  @NonNull
  public static ViewActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewActiveSpeakerBinding>inflateInternal(inflater, R.layout.view_active_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ViewActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewActiveSpeakerBinding>inflateInternal(inflater, R.layout.view_active_speaker, null, false, component);
  }

  public static ViewActiveSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActiveSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewActiveSpeakerBinding)bind(component, view, R.layout.view_active_speaker);
  }
}
