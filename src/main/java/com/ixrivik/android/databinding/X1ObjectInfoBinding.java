/*
 * Binds the object info layout: one CardView plus five nested bindings for included sub-layouts
 * covering the object itself, phone numbers, fax numbers, email addresses and URL addresses. The
 * nested bindings are exposed as fields, so callers reach included views through their own
 * bindings rather than directly. Static factories inflate R.layout.x1_object_info or wrap a view
 * already inflated from it, defaulting the component through
 * DataBindingUtil.getDefaultComponent().
 */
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

public abstract class X1ObjectInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvUnknown;

  /**
   * Fields of this kind are bindings, not views. Their views live under each include's own root
   * and are reached through that binding's fields.
   */
  @NonNull
  public final IncEmailAddressesBinding vEmailAddresses;

  @NonNull
  public final IncFaxNumbersBinding vFaxNumbers;

  @NonNull
  public final IncPhoneNumbersBinding vPhoneNumbers;

  @NonNull
  public final IncUrlAddressesBinding vUrlAddresses;

  @NonNull
  public final IncX1ObjectBinding vX1Object;

  /**
   * Stores the card and the five include bindings as passed, without checks. A subclass is
   * expected to have built the include bindings before calling.
   */
  protected X1ObjectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvUnknown, IncEmailAddressesBinding vEmailAddresses,
      IncFaxNumbersBinding vFaxNumbers, IncPhoneNumbersBinding vPhoneNumbers,
      IncUrlAddressesBinding vUrlAddresses, IncX1ObjectBinding vX1Object) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvUnknown = cvUnknown;
    this.vEmailAddresses = vEmailAddresses;
    this.vFaxNumbers = vFaxNumbers;
    this.vPhoneNumbers = vPhoneNumbers;
    this.vUrlAddresses = vUrlAddresses;
    this.vX1Object = vX1Object;
  }

  @NonNull
  public static X1ObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X1ObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the whole layout, includes included. With attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<X1ObjectInfoBinding>inflateInternal(inflater, R.layout.x1_object_info, root, attachToRoot, component);
  }

  @NonNull
  public static X1ObjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X1ObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<X1ObjectInfoBinding>inflateInternal(inflater, R.layout.x1_object_info, null, false, component);
  }

  public static X1ObjectInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X1ObjectInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from R.layout.x1_object_info; the cast to this type relies on
    // that.
    return (X1ObjectInfoBinding)bind(component, view, R.layout.x1_object_info);
  }
}
