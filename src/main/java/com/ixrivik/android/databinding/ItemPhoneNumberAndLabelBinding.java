/*
 * Typed holder for the item_phone_number_and_label layout, exposing its label and number
 * TextViews. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id;
 * the overloads without a component pass DataBindingUtil.getDefaultComponent(). bind wraps a view
 * that was already inflated from the same layout. Both views are fixed in the constructor, so one
 * holder stays tied to one inflated view tree.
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

public abstract class ItemPhoneNumberAndLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPhoneItemLabel;

  @NonNull
  public final TextView tvPhoneItemNumber;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks. Both TextViews are
   * assigned once here and are final afterwards.
   */
  protected ItemPhoneNumberAndLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPhoneItemLabel, TextView tvPhoneItemNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhoneItemLabel = tvPhoneItemLabel;
    this.tvPhoneItemNumber = tvPhoneItemNumber;
  }

  @NonNull
  public static ItemPhoneNumberAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhoneNumberAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies LayoutParams and the inflated view is returned
    // unattached. With true, the view is added to root.
    return ViewDataBinding.<ItemPhoneNumberAndLabelBinding>inflateInternal(inflater, R.layout.item_phone_number_and_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhoneNumberAndLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhoneNumberAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result has no parent LayoutParams and the caller must
    // add its root to a hierarchy.
    return ViewDataBinding.<ItemPhoneNumberAndLabelBinding>inflateInternal(inflater, R.layout.item_phone_number_and_label, null, false, component);
  }

  @NonNull
  public static ItemPhoneNumberAndLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhoneNumberAndLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from item_phone_number_and_label.
    return (ItemPhoneNumberAndLabelBinding)bind(component, view, R.layout.item_phone_number_and_label);
  }
}
