/*
 * Gives typed access to the views of the fragment_provision_number layout: a phone number input
 * beside a CountryCodePicker, a request-code image button, a manual-login text button, a message
 * text, a logo, a progress bar and a guideline. No binding variables are declared, so the binding
 * holds view references only. Each static factory reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_provision_number. The overloads without a component
 * argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.ixrivik.android.R;

public abstract class FragmentProvisionNumberBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnManualLogin;

  @NonNull
  public final ImageView btnRequestCode;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final Guideline guidelineCenterV;

  @NonNull
  public final ImageView ivProvisionLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProvisionMessage;

  @NonNull
  public final CountryCodePicker vCountryCodePicker;

  /**
   * A subclass supplies the views found in the inflated layout, including the CountryCodePicker,
   * and each is kept as-is in a final field.
   */
  protected FragmentProvisionNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnManualLogin, ImageView btnRequestCode, EditText etPhoneNumber,
      Guideline guidelineCenterV, ImageView ivProvisionLogo, ProgressBar pbProgress,
      TextView tvProvisionMessage, CountryCodePicker vCountryCodePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManualLogin = btnManualLogin;
    this.btnRequestCode = btnRequestCode;
    this.etPhoneNumber = etPhoneNumber;
    this.guidelineCenterV = guidelineCenterV;
    this.ivProvisionLogo = ivProvisionLogo;
    this.pbProgress = pbProgress;
    this.tvProvisionMessage = tvProvisionMessage;
    this.vCountryCodePicker = vCountryCodePicker;
  }

  /**
   * root provides layout params for the new tree, and the tree is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentProvisionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_provision_number, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProvisionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed on unchanged and may be null.
    return ViewDataBinding.<FragmentProvisionNumberBinding>inflateInternal(inflater, R.layout.fragment_provision_number, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root view to the
   * caller.
   */
  @NonNull
  public static FragmentProvisionNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_provision_number, null,
   * false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProvisionNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentProvisionNumberBinding>inflateInternal(inflater, R.layout.fragment_provision_number, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_provision_number layout, because the base bind
   * is given that layout id.
   */
  public static FragmentProvisionNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProvisionNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created or looked up for
    // R.layout.fragment_provision_number.
    return (FragmentProvisionNumberBinding)bind(component, view, R.layout.fragment_provision_number);
  }
}
