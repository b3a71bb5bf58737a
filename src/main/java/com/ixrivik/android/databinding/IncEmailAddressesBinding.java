/*
 * Gives typed access to the single EmailAddressList view in the R.layout.inc_email_addresses
 * layout. The inflate overloads create that view from the layout, and the bind overloads wrap one
 * that already exists. The overloads without a component look up DataBindingUtil's default
 * component and pass it to the overloads marked deprecated. Those call the ViewDataBinding helpers
 * with this layout id.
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
import com.ixrivik.android.view.EmailAddressList;

public abstract class IncEmailAddressesBinding extends ViewDataBinding {
  /**
   * The layout's EmailAddressList. It is final and assigned only by the constructor, so it is the
   * same instance for the life of the binding.
   */
  @NonNull
  public final EmailAddressList llEmailAddressList;

  protected IncEmailAddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmailAddressList llEmailAddressList) {
    // The root and local field count go to ViewDataBinding before the list is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmailAddressList = llEmailAddressList;
  }

  @NonNull
  public static IncEmailAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEmailAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and does not become the
    // view's parent.
    return ViewDataBinding.<IncEmailAddressesBinding>inflateInternal(inflater, R.layout.inc_email_addresses, root, attachToRoot, component);
  }

  @NonNull
  public static IncEmailAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting view is unattached, so getRoot() must be added to a parent by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEmailAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<IncEmailAddressesBinding>inflateInternal(inflater, R.layout.inc_email_addresses, null, false, component);
  }

  public static IncEmailAddressesBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncEmailAddressesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for inc_email_addresses.
    return (IncEmailAddressesBinding)bind(component, view, R.layout.inc_email_addresses);
  }
}
