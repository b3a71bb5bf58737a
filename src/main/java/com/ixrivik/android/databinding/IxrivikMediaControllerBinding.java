/*
 * Exposes the media controller layout's three views, a control image, a playback progress bar and
 * a timestamp text, as final fields. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() and forward to the ones that take a component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IxrivikMediaControllerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnControl;

  @NonNull
  public final ProgressBar pbPlayback;

  @NonNull
  public final TextView tvPlaybackTimestamp;

  protected IxrivikMediaControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnControl, ProgressBar pbPlayback,
      TextView tvPlaybackTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnControl = btnControl;
    this.pbPlayback = pbPlayback;
    this.tvPlaybackTimestamp = tvPlaybackTimestamp;
  }

  @NonNull
  public static IxrivikMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxrivikMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ixrivik_media_controller against root. With attachToRoot false, root only
    // supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<IxrivikMediaControllerBinding>inflateInternal(inflater, R.layout.ixrivik_media_controller, root, attachToRoot, component);
  }

  @NonNull
  public static IxrivikMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IxrivikMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view comes back detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<IxrivikMediaControllerBinding>inflateInternal(inflater, R.layout.ixrivik_media_controller, null, false, component);
  }

  public static IxrivikMediaControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IxrivikMediaControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands an existing view to the data binding library, keyed by this layout id, and casts the
    // result. The view must have been inflated from this layout for the cast to hold.
    return (IxrivikMediaControllerBinding)bind(component, view, R.layout.ixrivik_media_controller);
  }
}
