/*
 * Holds typed references to the dial row's icon and its remark, value and voice-command text
 * views. The binding is created by inflating R.layout.list_item_dial_phone_number or by binding an
 * existing view. It declares no bindable variables, so the views are filled directly through these
 * fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that do the work.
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

public abstract class ListItemDialPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDialPhoneIcon;

  @NonNull
  public final TextView tvDialPhoneRemark;

  @NonNull
  public final TextView tvDialPhoneValue;

  @NonNull
  public final TextView tvDialPhoneVoiceCommand;

  protected ListItemDialPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDialPhoneIcon, TextView tvDialPhoneRemark,
      TextView tvDialPhoneValue, TextView tvDialPhoneVoiceCommand) {
    // The view references are final and set only here, so each binding stays tied to the views it
    // was built from.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialPhoneIcon = ivDialPhoneIcon;
    this.tvDialPhoneRemark = tvDialPhoneRemark;
    this.tvDialPhoneValue = tvDialPhoneValue;
    this.tvDialPhoneVoiceCommand = tvDialPhoneVoiceCommand;
  }

  @NonNull
  public static ListItemDialPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the view joins the parent only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDialPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDialPhoneNumberBinding>inflateInternal(inflater, R.layout.list_item_dial_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemDialPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemDialPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row view is created detached.
    return ViewDataBinding.<ListItemDialPhoneNumberBinding>inflateInternal(inflater, R.layout.list_item_dial_phone_number, null, false, component);
  }

  public static ListItemDialPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDialPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.list_item_dial_phone_number.
    return (ListItemDialPhoneNumberBinding)bind(component, view, R.layout.list_item_dial_phone_number);
  }
}
