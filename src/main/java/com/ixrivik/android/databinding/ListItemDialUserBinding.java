/*
 * Binds the list_item_dial_user layout to a typed object that holds its three text views and has
 * no data variables. The static inflate overloads build a new view tree from that layout. The bind
 * overloads wrap a view that was already inflated from it. Every variant without a component
 * argument passes DataBindingUtil's default component.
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

public abstract class ListItemDialUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDialPhoneRemark;

  @NonNull
  public final TextView tvDialPhoneValue;

  @NonNull
  public final TextView tvDialPhoneVoiceCommand;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots a concrete binding may
   * register. The three views must come from the same inflated tree as _root.
   */
  protected ListItemDialUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDialPhoneRemark, TextView tvDialPhoneValue, TextView tvDialPhoneVoiceCommand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDialPhoneRemark = tvDialPhoneRemark;
    this.tvDialPhoneValue = tvDialPhoneValue;
    this.tvDialPhoneVoiceCommand = tvDialPhoneVoiceCommand;
  }

  @NonNull
  public static ListItemDialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ListItemDialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDialUserBinding>inflateInternal(inflater, R.layout.list_item_dial_user, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDialUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ListItemDialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view has no layout parameters until a caller adds
    // it to a container.
    return ViewDataBinding.<ListItemDialUserBinding>inflateInternal(inflater, R.layout.list_item_dial_user, null, false, component);
  }

  public static ListItemDialUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @Deprecated
  public static ListItemDialUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from list_item_dial_user.
    return (ListItemDialUserBinding)bind(component, view, R.layout.list_item_dial_user);
  }
}
