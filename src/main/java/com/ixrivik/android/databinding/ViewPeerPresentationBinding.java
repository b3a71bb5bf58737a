/*
 * Declares the SurfaceViewRenderer and the PeerViewProps variable of the view_peer_presentation
 * layout, along with the static inflate and bind entry points for it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.view_peer_presentation, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The concrete subclass fills
 * surfaceVideo through the protected constructor and implements setProps, which writes mProps.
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
 * Data binding of the video surface of a conference peer (view_peer_presentation).
 */
public abstract class ViewPeerPresentationBinding extends ViewDataBinding {
  /**
   * The WebRTC renderer that the peer's video track is drawn on; it is non-null once the binding
   * exists.
   */
  @NonNull
  public final org.webrtc.SurfaceViewRenderer surfaceVideo;

  @Bindable
  protected com.ixrivik.android.conference.viewmodel.PeerViewProps mProps;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register
   * listeners for.
   */
  protected ViewPeerPresentationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      org.webrtc.SurfaceViewRenderer surfaceVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surfaceVideo = surfaceVideo;
  }

  public abstract void setProps(@Nullable com.ixrivik.android.conference.viewmodel.PeerViewProps props);

  @Nullable
  public com.ixrivik.android.conference.viewmodel.PeerViewProps getProps() {
    return mProps;
  }

  /**
   * Passing attachToRoot true adds the inflated root to the given parent at once.
   */
  @NonNull
  public static ViewPeerPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewPeerPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPeerPresentationBinding>inflateInternal(inflater, R.layout.view_peer_presentation, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPeerPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewPeerPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPeerPresentationBinding>inflateInternal(inflater, R.layout.view_peer_presentation, null, false, component);
  }

  /**
   * The view must be the root of a view_peer_presentation layout.
   */
  public static ViewPeerPresentationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewPeerPresentationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPeerPresentationBinding)bind(component, view, R.layout.view_peer_presentation);
  }
}
