/*
 * Typed view holder for the edit_organisation layout. It keeps final references to the header, the
 * save and cancel text views, the progress bar, and the scroll view with its linear layout. It
 * also holds four organisation text inputs and the delivery and telecom address editors. The
 * static inflate overloads create that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a root that is already inflated. Overloads without a component forward
 * DataBindingUtil's default component. The concrete subclass locates the views and passes them to
 * the protected constructor, which stores each one once in a final field.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.EditorDeliveryAddresses;
import com.ixrivik.android.view.EditorTelecomAddresses;

public abstract class EditOrganisationBinding extends ViewDataBinding {
  @NonNull
  public final TextView editAddressableCancel;

  @NonNull
  public final TextView editAddressableSave;

  @NonNull
  public final LinearLayout editLinearLayout;

  @NonNull
  public final TextView editOrganisationHeader;

  @NonNull
  public final ScrollView editScrollbar;

  @NonNull
  public final EditText etEditOrganisationChamberOfCommerceNumber;

  @NonNull
  public final EditText etEditOrganisationFieldOfBusiness;

  @NonNull
  public final EditText etEditOrganisationName;

  @NonNull
  public final EditText etEditOrganisationVatNumber;

  @NonNull
  public final ProgressBar pbSaveOrganisation;

  @NonNull
  public final EditorDeliveryAddresses vDeliveryAddresses;

  @NonNull
  public final EditorTelecomAddresses vTelecomAddresses;

  /**
   * Arguments after _localFieldCount come in alphabetical field order, not layout order, so each
   * view must go in its matching slot. Two TextViews or two EditTexts swapped here would still
   * compile but point the fields at the wrong widgets.
   */
  protected EditOrganisationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editAddressableCancel, TextView editAddressableSave, LinearLayout editLinearLayout,
      TextView editOrganisationHeader, ScrollView editScrollbar,
      EditText etEditOrganisationChamberOfCommerceNumber,
      EditText etEditOrganisationFieldOfBusiness, EditText etEditOrganisationName,
      EditText etEditOrganisationVatNumber, ProgressBar pbSaveOrganisation,
      EditorDeliveryAddresses vDeliveryAddresses, EditorTelecomAddresses vTelecomAddresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAddressableCancel = editAddressableCancel;
    this.editAddressableSave = editAddressableSave;
    this.editLinearLayout = editLinearLayout;
    this.editOrganisationHeader = editOrganisationHeader;
    this.editScrollbar = editScrollbar;
    this.etEditOrganisationChamberOfCommerceNumber = etEditOrganisationChamberOfCommerceNumber;
    this.etEditOrganisationFieldOfBusiness = etEditOrganisationFieldOfBusiness;
    this.etEditOrganisationName = etEditOrganisationName;
    this.etEditOrganisationVatNumber = etEditOrganisationVatNumber;
    this.pbSaveOrganisation = pbSaveOrganisation;
    this.vDeliveryAddresses = vDeliveryAddresses;
    this.vTelecomAddresses = vTelecomAddresses;
  }

  @NonNull
  public static EditOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters. The binding is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal always inflates R.layout.edit_organisation, and the type argument types the
    // result as EditOrganisationBinding; the component argument is passed straight through.
    return ViewDataBinding.<EditOrganisationBinding>inflateInternal(inflater, R.layout.edit_organisation, root, attachToRoot, component);
  }

  @NonNull
  public static EditOrganisationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters of the root element are not applied until the
    // returned view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditOrganisationBinding>inflateInternal(inflater, R.layout.edit_organisation, null, false, component);
  }

  public static EditOrganisationBinding bind(@NonNull View view) {
    // view should be the root of an inflated edit_organisation layout; the binding is made with
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditOrganisationBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditOrganisationBinding)bind(component, view, R.layout.edit_organisation);
  }
}
