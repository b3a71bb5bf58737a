/*
 * Typed holder for the list_item_active_call layout, exposing a single TextView named name. Every
 * inflate path reaches ViewDataBinding.inflateInternal with that layout id, and bind wraps an
 * already inflated view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). There are no bindable variables, so text is set by
 * callers through the field.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ListItemActiveCallBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * The subclass passes the mapped TextView; it is stored once as the final name field.
   */
  protected ListItemActiveCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static ListItemActiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The root passed here is non-null, so this overload can attach to it when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemActiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemActiveCallBinding>inflateInternal(inflater, R.layout.list_item_active_call, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemActiveCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemActiveCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root with no parent LayoutParams.
    return ViewDataBinding.<ListItemActiveCallBinding>inflateInternal(inflater, R.layout.list_item_active_call, null, false, component);
  }

  @NonNull
  public static ListItemActiveCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemActiveCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from list_item_active_call.
    return (ListItemActiveCallBinding)bind(component, view, R.layout.list_item_active_call);
  }
}
