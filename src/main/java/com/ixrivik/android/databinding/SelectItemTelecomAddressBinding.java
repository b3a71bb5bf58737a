/*
 * Gives typed access to the two text views of the select_item_telecom_address layout, and offers
 * static ways to inflate that layout or to attach to a view already inflated from it. A subclass
 * supplies the views through the protected constructor.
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

public abstract class SelectItemTelecomAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView telecomAddressView;

  @NonNull
  public final TextView telecomLabelView;

  /**
   * The local field count goes straight to ViewDataBinding and sets how many observables a
   * subclass can register.
   */
  protected SelectItemTelecomAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView telecomAddressView, TextView telecomLabelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.telecomAddressView = telecomAddressView;
    this.telecomLabelView = telecomLabelView;
  }

  /**
   * Uses the default component, which may be null. When attachToRoot is true, the new view is
   * added to root.
   */
  @NonNull
  public static SelectItemTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectItemTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectItemTelecomAddressBinding>inflateInternal(inflater, R.layout.select_item_telecom_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so layout params from a parent are not applied to
   * the root view.
   */
  @NonNull
  public static SelectItemTelecomAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectItemTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectItemTelecomAddressBinding>inflateInternal(inflater, R.layout.select_item_telecom_address, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static SelectItemTelecomAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectItemTelecomAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectItemTelecomAddressBinding)bind(component, view, R.layout.select_item_telecom_address);
  }
}
