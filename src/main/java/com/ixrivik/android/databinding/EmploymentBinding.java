/*
 * Declares typed handles for the employment layout: a CardView plus six nested bindings, one per
 * included sub-layout (employee function, address, phone, fax, email and URL). The fields are
 * final and are set once by the constructor from views the subclass has already found. The static
 * inflate overloads create the layout through inflateInternal with R.layout.employment. The bind
 * overloads attach to an existing view, and the forms without a component pass DataBindingUtil's
 * default component.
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

public abstract class EmploymentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvEmployment;

  /**
   * Included layouts are exposed as their own binding objects rather than as raw views, so callers
   * reach the sub-views through these objects.
   */
  @NonNull
  public final AddressClickViewBinding vAddressClick;

  @NonNull
  public final IncEmailAddressesBinding vEmailAddresses;

  @NonNull
  public final IncEmployeeFunctionBinding vEmplFunction;

  @NonNull
  public final IncFaxNumbersBinding vFaxNumbers;

  @NonNull
  public final IncPhoneNumbersBinding vPhoneNumbers;

  @NonNull
  public final IncUrlAddressesBinding vUrlAddresses;

  /**
   * Parameters arrive in an order different from the field declarations, and the subclass supplies
   * each one by position from its bindings array.
   */
  protected EmploymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvEmployment, AddressClickViewBinding vAddressClick,
      IncEmailAddressesBinding vEmailAddresses, IncEmployeeFunctionBinding vEmplFunction,
      IncFaxNumbersBinding vFaxNumbers, IncPhoneNumbersBinding vPhoneNumbers,
      IncUrlAddressesBinding vUrlAddresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvEmployment = cvEmployment;
    this.vAddressClick = vAddressClick;
    this.vEmailAddresses = vEmailAddresses;
    this.vEmplFunction = vEmplFunction;
    this.vFaxNumbers = vFaxNumbers;
    this.vPhoneNumbers = vPhoneNumbers;
    this.vUrlAddresses = vUrlAddresses;
  }

  @NonNull
  public static EmploymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.employment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EmploymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmploymentBinding>inflateInternal(inflater, R.layout.employment, root, attachToRoot, component);
  }

  @NonNull
  public static EmploymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.employment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EmploymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<EmploymentBinding>inflateInternal(inflater, R.layout.employment, null, false, component);
  }

  public static EmploymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EmploymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id, and the cast narrows it to
    // EmploymentBinding.
    return (EmploymentBinding)bind(component, view, R.layout.employment);
  }
}
