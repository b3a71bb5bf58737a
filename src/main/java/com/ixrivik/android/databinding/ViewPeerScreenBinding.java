/*
 * Declares the binding for view_peer_screen, whose only view field is the binding of a nested
 * view_peer_presentation layout, together with its PeerViewProps variable and the static inflate
 * and bind entry points. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.view_peer_screen, using DataBindingUtil.getDefaultComponent() when no component is
 * given. The concrete subclass receives the nested binding through the protected constructor and
 * implements setProps.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Data binding of the screen share of a conference peer (view_peer_screen).
 */
public abstract class ViewPeerScreenBinding extends ViewDataBinding {
  /**
   * Holds a nested binding rather than a view; its own surfaceVideo and setProps are reached
   * through this field.
   */
  @NonNull
  public final com.ixrivik.android.databinding.ViewPeerPresentationBinding vPeerScreenPresentation;

  @Bindable
  protected com.ixrivik.android.conference.viewmodel.PeerViewProps mProps;

  /**
   * The nested binding arrives already created, so this constructor only stores it.
   */
  protected ViewPeerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixrivik.android.databinding.ViewPeerPresentationBinding vPeerScreenPresentation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPeerScreenPresentation = vPeerScreenPresentation;
  }

  /**
   * Left abstract for the subclass; the parameter is nullable.
   */
  public abstract void setProps(@Nullable com.ixrivik.android.conference.viewmodel.PeerViewProps props);

  @Nullable
  public com.ixrivik.android.conference.viewmodel.PeerViewProps getProps() {
    return mProps;
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout parameters and the
   * caller adds the view.
   */
  @NonNull
  public static ViewPeerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewPeerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPeerScreenBinding>inflateInternal(inflater, R.layout.view_peer_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPeerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewPeerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPeerScreenBinding>inflateInternal(inflater, R.layout.view_peer_screen, null, false, component);
  }

  /**
   * The view must be the root of a view_peer_screen layout; the default component is used for it.
   */
  public static ViewPeerScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewPeerScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPeerScreenBinding)bind(component, view, R.layout.view_peer_screen);
  }
}
