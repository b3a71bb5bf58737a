/*
 * Typed view holder for the edit_person layout, keeping final references to nineteen views. These
 * are the header with save and cancel text views and a progress bar, a scroll view with its linear
 * layout, and five name inputs. It also holds gender, title and language spinners, a
 * delivery-address editor with its container and add text view, and the telecom-address and
 * employees editors. Inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and bind overloads attach to an existing root, forwarding DataBindingUtil's default component
 * when none is given. The concrete subclass finds the views and hands them to the protected
 * constructor, which stores each one once.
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
import com.ixrivik.android.view.EditorEmployees;
import com.ixrivik.android.view.EditorTelecomAddresses;
import com.ixrivik.android.view.spinner.SpinnerLanguage;
import com.ixrivik.android.view.spinner.SpinnerPersonGender;
import com.ixrivik.android.view.spinner.SpinnerPersonTitle;

public abstract class EditPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView editAddressableCancel;

  @NonNull
  public final TextView editAddressableSave;

  @NonNull
  public final LinearLayout editLinearLayout;

  @NonNull
  public final TextView editPersonHeader;

  @NonNull
  public final ScrollView editScrollbar;

  @NonNull
  public final EditText etEditPersonFirstName;

  @NonNull
  public final EditText etEditPersonInitials;

  @NonNull
  public final EditText etEditPersonLastName;

  @NonNull
  public final EditText etEditPersonNamePrefix;

  @NonNull
  public final EditText etEditPersonNameSuffix;

  @NonNull
  public final LinearLayout llDeliveryAddressContainer;

  @NonNull
  public final EditorDeliveryAddresses llEditorDeliveryAddresses;

  @NonNull
  public final EditorEmployees llEditorEmployees;

  @NonNull
  public final ProgressBar pbSavePerson;

  @NonNull
  public final SpinnerLanguage spLanguage;

  @NonNull
  public final SpinnerPersonGender spPersonGender;

  @NonNull
  public final SpinnerPersonTitle spPersonTitle;

  @NonNull
  public final TextView tvAddDeliveryAddress;

  @NonNull
  public final EditorTelecomAddresses vTelecomAddresses;

  /**
   * Parameters follow alphabetical field order, not layout order. llDeliveryAddressContainer and
   * llEditorDeliveryAddresses are separate views of different types. The five EditText parameters
   * are interchangeable to the compiler, so each must receive the view its name says.
   */
  protected EditPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editAddressableCancel, TextView editAddressableSave, LinearLayout editLinearLayout,
      TextView editPersonHeader, ScrollView editScrollbar, EditText etEditPersonFirstName,
      EditText etEditPersonInitials, EditText etEditPersonLastName, EditText etEditPersonNamePrefix,
      EditText etEditPersonNameSuffix, LinearLayout llDeliveryAddressContainer,
      EditorDeliveryAddresses llEditorDeliveryAddresses, EditorEmployees llEditorEmployees,
      ProgressBar pbSavePerson, SpinnerLanguage spLanguage, SpinnerPersonGender spPersonGender,
      SpinnerPersonTitle spPersonTitle, TextView tvAddDeliveryAddress,
      EditorTelecomAddresses vTelecomAddresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAddressableCancel = editAddressableCancel;
    this.editAddressableSave = editAddressableSave;
    this.editLinearLayout = editLinearLayout;
    this.editPersonHeader = editPersonHeader;
    this.editScrollbar = editScrollbar;
    this.etEditPersonFirstName = etEditPersonFirstName;
    this.etEditPersonInitials = etEditPersonInitials;
    this.etEditPersonLastName = etEditPersonLastName;
    this.etEditPersonNamePrefix = etEditPersonNamePrefix;
    this.etEditPersonNameSuffix = etEditPersonNameSuffix;
    this.llDeliveryAddressContainer = llDeliveryAddressContainer;
    this.llEditorDeliveryAddresses = llEditorDeliveryAddresses;
    this.llEditorEmployees = llEditorEmployees;
    this.pbSavePerson = pbSavePerson;
    this.spLanguage = spLanguage;
    this.spPersonGender = spPersonGender;
    this.spPersonTitle = spPersonTitle;
    this.tvAddDeliveryAddress = tvAddDeliveryAddress;
    this.vTelecomAddresses = vTelecomAddresses;
  }

  @NonNull
  public static EditPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters. The binding for the new layout is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.edit_person; the component argument is passed through to
    // inflateInternal.
    return ViewDataBinding.<EditPersonBinding>inflateInternal(inflater, R.layout.edit_person, root, attachToRoot, component);
  }

  @NonNull
  public static EditPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout parameters of the root element are not applied
    // until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditPersonBinding>inflateInternal(inflater, R.layout.edit_person, null, false, component);
  }

  public static EditPersonBinding bind(@NonNull View view) {
    // The view must be the root of an inflated edit_person layout; the binding is built with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to EditPersonBinding because the layout id
    // decides which binding class is produced.
    return (EditPersonBinding)bind(component, view, R.layout.edit_person);
  }
}
