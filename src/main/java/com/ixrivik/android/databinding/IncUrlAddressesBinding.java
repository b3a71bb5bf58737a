/*
 * Exposes the single URLAddressList view of the inc_url_addresses layout as a final field. The
 * static inflate and bind methods route through the overloads that take a binding component,
 * defaulting it from DataBindingUtil, and let ViewDataBinding create the concrete binding for the
 * layout id.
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
import com.ixrivik.android.view.URLAddressList;

public abstract class IncUrlAddressesBinding extends ViewDataBinding {
  @NonNull
  public final URLAddressList llURLAddressList;

  /**
   * Receives the list view already located by the subclass and keeps it for the life of the
   * binding.
   */
  protected IncUrlAddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      URLAddressList llURLAddressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llURLAddressList = llURLAddressList;
  }

  @NonNull
  public static IncUrlAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncUrlAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncUrlAddressesBinding>inflateInternal(inflater, R.layout.inc_url_addresses, root, attachToRoot, component);
  }

  @NonNull
  public static IncUrlAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncUrlAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view.
    return ViewDataBinding.<IncUrlAddressesBinding>inflateInternal(inflater, R.layout.inc_url_addresses, null, false, component);
  }

  @NonNull
  public static IncUrlAddressesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncUrlAddressesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build; the cast narrows it to this type.
    return (IncUrlAddressesBinding)bind(component, view, R.layout.inc_url_addresses);
  }
}
