/*
 * Declares the binding for the organisation_info layout: a card view and six nested bindings, one
 * for each included section. Callers reach a section's views through its nested binding. The
 * static factories come in two kinds. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which call inflateInternal or
 * bind with R.layout.organisation_info. Subclasses supply the actual view and child instances
 * through the protected constructor.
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

public abstract class OrganisationInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvOrg;

  /**
   * Each of these fields is the binding of one included layout rather than a plain view.
   */
  @NonNull
  public final AddressClickViewBinding vAddressClick;

  @NonNull
  public final IncEmailAddressesBinding vEmailAddresses;

  @NonNull
  public final IncFaxNumbersBinding vFaxNumbers;

  @NonNull
  public final IncOrganisationBinding vOrganization;

  @NonNull
  public final IncPhoneNumbersBinding vPhoneNumbers;

  @NonNull
  public final IncUrlAddressesBinding vUrlAddresses;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The implementation
   * passes 6, one for each nested binding.
   */
  protected OrganisationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvOrg, AddressClickViewBinding vAddressClick, IncEmailAddressesBinding vEmailAddresses,
      IncFaxNumbersBinding vFaxNumbers, IncOrganisationBinding vOrganization,
      IncPhoneNumbersBinding vPhoneNumbers, IncUrlAddressesBinding vUrlAddresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvOrg = cvOrg;
    this.vAddressClick = vAddressClick;
    this.vEmailAddresses = vEmailAddresses;
    this.vFaxNumbers = vFaxNumbers;
    this.vOrganization = vOrganization;
    this.vPhoneNumbers = vPhoneNumbers;
    this.vUrlAddresses = vUrlAddresses;
  }

  @NonNull
  public static OrganisationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrganisationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrganisationInfoBinding>inflateInternal(inflater, R.layout.organisation_info, root, attachToRoot, component);
  }

  @NonNull
  public static OrganisationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrganisationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<OrganisationInfoBinding>inflateInternal(inflater, R.layout.organisation_info, null, false, component);
  }

  public static OrganisationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrganisationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a view inflated from organisation_info, and casts the
    // looked-up binding to this type.
    return (OrganisationInfoBinding)bind(component, view, R.layout.organisation_info);
  }
}
