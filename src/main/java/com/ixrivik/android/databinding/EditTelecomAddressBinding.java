/*
 * Typed view holder for the edit_telecom_address layout. It holds address and label text inputs, a
 * telecom-type spinner and a delete text view, which the concrete subclass stores once through the
 * protected constructor. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind overloads wrap an existing root. Overloads without a
 * component forward DataBindingUtil's default one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.spinner.SpinnerTelecomType;

public abstract class EditTelecomAddressBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEditTelecomAddress;

  @NonNull
  public final EditText etEditTelecomLabel;

  @NonNull
  public final SpinnerTelecomType spTelecomType;

  @NonNull
  public final TextView tvDeleteTelecomAddress;

  /**
   * Views arrive in alphabetical field order. The two EditText parameters share a type, so
   * swapping address and label would compile and send both fields to the wrong input.
   */
  protected EditTelecomAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEditTelecomAddress, EditText etEditTelecomLabel, SpinnerTelecomType spTelecomType,
      TextView tvDeleteTelecomAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEditTelecomAddress = etEditTelecomAddress;
    this.etEditTelecomLabel = etEditTelecomLabel;
    this.spTelecomType = spTelecomType;
    this.tvDeleteTelecomAddress = tvDeleteTelecomAddress;
  }

  @NonNull
  public static EditTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout to root; false lets root only supply layout parameters.
    // The binding is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditTelecomAddressBinding>inflateInternal(inflater, R.layout.edit_telecom_address, root, attachToRoot, component);
  }

  @NonNull
  public static EditTelecomAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root element's XML layout parameters are not applied until the
    // view joins a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditTelecomAddressBinding>inflateInternal(inflater, R.layout.edit_telecom_address, null, false, component);
  }

  public static EditTelecomAddressBinding bind(@NonNull View view) {
    // view must be the root of an inflated edit_telecom_address layout; the default component is
    // used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTelecomAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditTelecomAddressBinding)bind(component, view, R.layout.edit_telecom_address);
  }
}
