/*
 * Gives typed access to the media player layout: play/pause and stop images, a ConstraintLayout, a
 * playback progress bar and a button label, each held in a final field. The static inflate
 * overloads inflate R.layout.ixrivik_media_player, optionally under a parent, while bind wraps a
 * view already inflated from it. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IxrivikMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ConstraintLayout llMediaPlayer;

  @NonNull
  public final ProgressBar pbPlayback;

  @NonNull
  public final TextView tvButtonText;

  /**
   * Stores each view reference exactly as passed, with no null check. The two ImageView parameters
   * sit side by side, so swapping ivPlayPause and ivStop in a subclass call would still compile
   * while wiring the wrong buttons.
   */
  protected IxrivikMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlayPause, ImageView ivStop, ConstraintLayout llMediaPlayer, ProgressBar pbPlayback,
      TextView tvButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayPause = ivPlayPause;
    this.ivStop = ivStop;
    this.llMediaPlayer = llMediaPlayer;
    this.pbPlayback = pbPlayback;
    this.tvButtonText = tvButtonText;
  }

  @NonNull
  public static IxrivikMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxrivikMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root at once. With false, root
    // only supplies layout parameters.
    return ViewDataBinding.<IxrivikMediaPlayerBinding>inflateInternal(inflater, R.layout.ixrivik_media_player, root, attachToRoot, component);
  }

  @NonNull
  public static IxrivikMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false for attachToRoot, with the default component filled
    // in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxrivikMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no container layout
    // parameters yet.
    return ViewDataBinding.<IxrivikMediaPlayerBinding>inflateInternal(inflater, R.layout.ixrivik_media_player, null, false, component);
  }

  public static IxrivikMediaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IxrivikMediaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from R.layout.ixrivik_media_player. A
    // view from another layout would not yield this type, and the cast depends on that.
    return (IxrivikMediaPlayerBinding)bind(component, view, R.layout.ixrivik_media_player);
  }
}
