package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Binding for R.layout.unknown_addressable_info. The four v* fields are bindings of included
 * layouts, not plain views.
 */
public abstract class UnknownAddressableInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvUnknown;

  @NonNull
  public final IncEmailAddressesBinding vEmailAddresses;

  @NonNull
  public final IncFaxNumbersBinding vFaxNumbers;

  @NonNull
  public final IncPhoneNumbersBinding vPhoneNumbers;

  @NonNull
  public final IncUrlAddressesBinding vUrlAddresses;

  protected UnknownAddressableInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvUnknown, IncEmailAddressesBinding vEmailAddresses,
      IncFaxNumbersBinding vFaxNumbers, IncPhoneNumbersBinding vPhoneNumbers,
      IncUrlAddressesBinding vUrlAddresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvUnknown = cvUnknown;
    this.vEmailAddresses = vEmailAddresses;
    this.vFaxNumbers = vFaxNumbers;
    this.vPhoneNumbers = vPhoneNumbers;
    this.vUrlAddresses = vUrlAddresses;
  }

  @NonNull
  public static UnknownAddressableInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root only supplies layout params unless attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnknownAddressableInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnknownAddressableInfoBinding>inflateInternal(inflater, R.layout.unknown_addressable_info, root, attachToRoot, component);
  }

  @NonNull
  public static UnknownAddressableInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnknownAddressableInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated unattached and without container layout params.
    return ViewDataBinding.<UnknownAddressableInfoBinding>inflateInternal(inflater, R.layout.unknown_addressable_info, null, false, component);
  }

  public static UnknownAddressableInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnknownAddressableInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an unknown_addressable_info layout for this cast to hold.
    return (UnknownAddressableInfoBinding)bind(component, view, R.layout.unknown_addressable_info);
  }
}
