/*
 * Wraps the item_email_address_and_label layout with two final TextView fields, one for the
 * address and one for its label. ViewDataBinding does the work: the inflate overloads ask it to
 * inflate the layout id, the bind overloads ask it to bind an existing view, and the variants
 * without a component supply DataBindingUtil's default first.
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

public abstract class ItemEmailAddressAndLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmailItemAddress;

  @NonNull
  public final TextView tvEmailItemLabel;

  /**
   * Both arguments are TextViews, so their order is the only thing tying each view to the right
   * field.
   */
  protected ItemEmailAddressAndLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvEmailItemAddress, TextView tvEmailItemLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmailItemAddress = tvEmailItemAddress;
    this.tvEmailItemLabel = tvEmailItemLabel;
  }

  @NonNull
  public static ItemEmailAddressAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailAddressAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component goes to the base class together with the layout id.
    return ViewDataBinding.<ItemEmailAddressAndLabelBinding>inflateInternal(inflater, R.layout.item_email_address_and_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmailAddressAndLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailAddressAndLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the root is returned unattached.
    return ViewDataBinding.<ItemEmailAddressAndLabelBinding>inflateInternal(inflater, R.layout.item_email_address_and_label, null, false, component);
  }

  @NonNull
  public static ItemEmailAddressAndLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEmailAddressAndLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base class knows which binding to build for view.
    return (ItemEmailAddressAndLabelBinding)bind(component, view, R.layout.item_email_address_and_label);
  }
}
