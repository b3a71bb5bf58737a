/*
 * Gives typed access to the spinner_user_status_view layout: an ImageView for a status icon and a
 * TextView for the status name. The static factories either inflate that layout or wrap an
 * existing view. Each one ends in ViewDataBinding with the layout id fixed to
 * spinner_user_status_view, and overloads that omit the component use DataBindingUtil's default
 * one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class SpinnerUserStatusViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserStatusIcon;

  @NonNull
  public final TextView tvUserStatusName;

  /**
   * Subclasses pass in the views they have located. Both fields are final, so the binding never
   * switches to a different icon or label later.
   */
  protected SpinnerUserStatusViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivUserStatusIcon, TextView tvUserStatusName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserStatusIcon = ivUserStatusIcon;
    this.tvUserStatusName = tvUserStatusName;
  }

  @NonNull
  public static SpinnerUserStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding with the default component means this overload builds the same binding as the
    // four-argument form does when given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerUserStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpinnerUserStatusViewBinding>inflateInternal(inflater, R.layout.spinner_user_status_view, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerUserStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerUserStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpinnerUserStatusViewBinding>inflateInternal(inflater, R.layout.spinner_user_status_view, null, false, component);
  }

  public static SpinnerUserStatusViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerUserStatusViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpinnerUserStatusViewBinding)bind(component, view, R.layout.spinner_user_status_view);
  }
}
