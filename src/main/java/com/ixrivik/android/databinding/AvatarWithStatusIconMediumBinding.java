/*
 * Typed holder for the avatar_with_status_icon_medium layout. It exposes two ImageViews, the
 * avatar image and the status icon shown with it, as final fields set once by the constructor. The
 * static inflate and bind factories all route to ViewDataBinding's inflateInternal or bind with
 * this layout's id, so the library creates the concrete subclass that finds both views. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Data binding of the content of AvatarWithStatusIcon (avatar_with_status_icon_medium): avatar and status icon.
 */
public abstract class AvatarWithStatusIconMediumBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatarViewIcon;

  @NonNull
  public final android.widget.ImageView avatarViewStatusIcon;

  /**
   * Both fields have the same type, so the subclass must pass the avatar first and the status icon
   * second, or the two references swap silently.
   */
  protected AvatarWithStatusIconMediumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView avatarViewIcon,
      android.widget.ImageView avatarViewStatusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarViewIcon = avatarViewIcon;
    this.avatarViewStatusIcon = avatarViewStatusIcon;
  }

  @NonNull
  public static AvatarWithStatusIconMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated views to root, and false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AvatarWithStatusIconMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvatarWithStatusIconMediumBinding>inflateInternal(inflater, R.layout.avatar_with_status_icon_medium, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarWithStatusIconMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AvatarWithStatusIconMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent and no attachment, so the caller must add the result to a
    // container.
    return ViewDataBinding.<AvatarWithStatusIconMediumBinding>inflateInternal(inflater, R.layout.avatar_with_status_icon_medium, null, false, component);
  }

  public static AvatarWithStatusIconMediumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AvatarWithStatusIconMediumBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated avatar_with_status_icon_medium layout, because the
    // binding is looked up by this layout id and cast to this type.
    return (AvatarWithStatusIconMediumBinding)bind(component, view, R.layout.avatar_with_status_icon_medium);
  }
}
