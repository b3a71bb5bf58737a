/*
 * Gives typed access to the single PhoneNumberList view in the R.layout.inc_phone_numbers layout.
 * The inflate overloads create that view from the layout, and the bind overloads wrap one that
 * already exists. The overloads without a component look up DataBindingUtil's default component
 * and forward to the overloads marked deprecated. Those hand off to ViewDataBinding helpers with
 * this layout id.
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
import com.ixrivik.android.view.PhoneNumberList;

public abstract class IncPhoneNumbersBinding extends ViewDataBinding {
  /**
   * The layout's PhoneNumberList. It is final and set only by the constructor.
   */
  @NonNull
  public final PhoneNumberList llPhoneNumberList;

  protected IncPhoneNumbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhoneNumberList llPhoneNumberList) {
    // ViewDataBinding receives the root and field count before the list is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llPhoneNumberList = llPhoneNumberList;
  }

  @NonNull
  public static IncPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and is not made the parent.
    return ViewDataBinding.<IncPhoneNumbersBinding>inflateInternal(inflater, R.layout.inc_phone_numbers, root, attachToRoot, component);
  }

  @NonNull
  public static IncPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so getRoot() must be attached by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so no parent layout parameters are applied.
    return ViewDataBinding.<IncPhoneNumbersBinding>inflateInternal(inflater, R.layout.inc_phone_numbers, null, false, component);
  }

  public static IncPhoneNumbersBinding bind(@NonNull View view) {
    // Binds a view inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncPhoneNumbersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for inc_phone_numbers.
    return (IncPhoneNumbersBinding)bind(component, view, R.layout.inc_phone_numbers);
  }
}
