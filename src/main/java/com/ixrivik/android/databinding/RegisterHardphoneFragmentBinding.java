/*
 * A typed handle to the views of the register_hardphone_fragment layout: nine non-null view fields
 * set once in the constructor, plus static factories that either inflate the layout or attach to a
 * view that is already inflated. Each overload without a component fetches DataBindingUtil's
 * default component and calls its deprecated counterpart. That counterpart passes the layout id to
 * ViewDataBinding, which builds the matching concrete binding.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.spinner.PhoneTypeSpinner;

public abstract class RegisterHardphoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnTakePhoto;

  @NonNull
  public final ConstraintLayout clDeviceTypeContainer;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivPhonePic;

  @NonNull
  public final PhoneTypeSpinner spinnerPhoneType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDeviceTypeTitle;

  @NonNull
  public final TextView tvMacAddressTitle;

  /**
   * Protected so that only subclasses construct it. They pass views they have already looked up,
   * in this parameter order, and _localFieldCount tells the superclass how many observable fields
   * to track.
   */
  protected RegisterHardphoneFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRegister, Button btnTakePhoto,
      ConstraintLayout clDeviceTypeContainer, EditText etInput, ImageView ivPhonePic,
      PhoneTypeSpinner spinnerPhoneType, TextView tvDescription, TextView tvDeviceTypeTitle,
      TextView tvMacAddressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.btnTakePhoto = btnTakePhoto;
    this.clDeviceTypeContainer = clDeviceTypeContainer;
    this.etInput = etInput;
    this.ivPhonePic = ivPhonePic;
    this.spinnerPhoneType = spinnerPhoneType;
    this.tvDescription = tvDescription;
    this.tvDeviceTypeTitle = tvDeviceTypeTitle;
    this.tvMacAddressTitle = tvMacAddressTitle;
  }

  /**
   * The default component comes from DataBindingUtil and may be null if none was registered.
   */
  @NonNull
  public static RegisterHardphoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RegisterHardphoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are not resolved
    // against any container, and the caller must add the returned view itself.
    return ViewDataBinding.<RegisterHardphoneFragmentBinding>inflateInternal(inflater, R.layout.register_hardphone_fragment, null, false, component);
  }

  /**
   * Use this overload when the parent is known, so the root gets layout parameters from it. With
   * attachToRoot true the view is also added to root.
   */
  @NonNull
  public static RegisterHardphoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RegisterHardphoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterHardphoneFragmentBinding>inflateInternal(inflater, R.layout.register_hardphone_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view that was inflated from register_hardphone_fragment, using the default
   * component.
   */
  @NonNull
  public static RegisterHardphoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RegisterHardphoneFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the matching binding class, and the result is cast
    // to this type.
    return (RegisterHardphoneFragmentBinding)bind(component, view, R.layout.register_hardphone_fragment);
  }
}
