/*
 * Declares the typed view fields for the new_addressable_creator_fragment layout and the static
 * entry points that inflate that layout or wrap an already inflated view. Every inflate and bind
 * overload ends in a ViewDataBinding call that produces the concrete subclass, which passes its
 * views to the protected constructor. The fields are final, so the view set is fixed for the life
 * of a binding.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Abstract: callers obtain instances through inflate or bind, which resolve the concrete subclass
 * for this layout.
 */
public abstract class NewAddressableCreatorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText etFixedEmployment;

  @NonNull
  public final View greyFrame;

  @NonNull
  public final ImageView ivClearEmployment;

  @NonNull
  public final ImageView ivClearOrganisation;

  @NonNull
  public final ImageView ivClearPerson;

  @NonNull
  public final LinearLayout llFixedEmail;

  @NonNull
  public final LinearLayout llFixedEmployment;

  @NonNull
  public final LinearLayout llFixedOrganisation;

  @NonNull
  public final LinearLayout llFixedPerson;

  @NonNull
  public final LinearLayout llFixedPhoneNumber;

  @NonNull
  public final LinearLayout llSearchEmployment;

  @NonNull
  public final LinearLayout llSearchOrganisation;

  @NonNull
  public final LinearLayout llSearchPerson;

  @NonNull
  public final ProgressBar pbBusyIndicator;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView tvFixedEmail;

  @NonNull
  public final TextView tvFixedOrganisation;

  @NonNull
  public final TextView tvFixedPerson;

  @NonNull
  public final TextView tvFixedPhoneNumber;

  @NonNull
  public final TextView tvHeaderLine;

  @NonNull
  public final TextView tvSearchEmployment;

  @NonNull
  public final TextView tvSearchOrganisation;

  @NonNull
  public final TextView tvSearchPerson;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the view arguments are stored in the
   * order listed, so a caller must supply them in exactly this order.
   */
  protected NewAddressableCreatorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backButton, EditText etFixedEmployment, View greyFrame,
      ImageView ivClearEmployment, ImageView ivClearOrganisation, ImageView ivClearPerson,
      LinearLayout llFixedEmail, LinearLayout llFixedEmployment, LinearLayout llFixedOrganisation,
      LinearLayout llFixedPerson, LinearLayout llFixedPhoneNumber, LinearLayout llSearchEmployment,
      LinearLayout llSearchOrganisation, LinearLayout llSearchPerson, ProgressBar pbBusyIndicator,
      ConstraintLayout progressBarLayout, ConstraintLayout relativeLayout3, TextView saveButton,
      TextView tvFixedEmail, TextView tvFixedOrganisation, TextView tvFixedPerson,
      TextView tvFixedPhoneNumber, TextView tvHeaderLine, TextView tvSearchEmployment,
      TextView tvSearchOrganisation, TextView tvSearchPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.etFixedEmployment = etFixedEmployment;
    this.greyFrame = greyFrame;
    this.ivClearEmployment = ivClearEmployment;
    this.ivClearOrganisation = ivClearOrganisation;
    this.ivClearPerson = ivClearPerson;
    this.llFixedEmail = llFixedEmail;
    this.llFixedEmployment = llFixedEmployment;
    this.llFixedOrganisation = llFixedOrganisation;
    this.llFixedPerson = llFixedPerson;
    this.llFixedPhoneNumber = llFixedPhoneNumber;
    this.llSearchEmployment = llSearchEmployment;
    this.llSearchOrganisation = llSearchOrganisation;
    this.llSearchPerson = llSearchPerson;
    this.pbBusyIndicator = pbBusyIndicator;
    this.progressBarLayout = progressBarLayout;
    this.relativeLayout3 = relativeLayout3;
    this.saveButton = saveButton;
    this.tvFixedEmail = tvFixedEmail;
    this.tvFixedOrganisation = tvFixedOrganisation;
    this.tvFixedPerson = tvFixedPerson;
    this.tvFixedPhoneNumber = tvFixedPhoneNumber;
    this.tvHeaderLine = tvHeaderLine;
    this.tvSearchEmployment = tvSearchEmployment;
    this.tvSearchOrganisation = tvSearchOrganisation;
    this.tvSearchPerson = tvSearchPerson;
  }

  @NonNull
  public static NewAddressableCreatorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewAddressableCreatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not apply the layout_ attributes of the layout's
    // root view; use the ViewGroup overloads when those attributes matter.
    return ViewDataBinding.<NewAddressableCreatorFragmentBinding>inflateInternal(inflater, R.layout.new_addressable_creator_fragment, null, false, component);
  }

  @NonNull
  public static NewAddressableCreatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewAddressableCreatorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewAddressableCreatorFragmentBinding>inflateInternal(inflater, R.layout.new_addressable_creator_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewAddressableCreatorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewAddressableCreatorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the base bind returns a binding for
    // new_addressable_creator_fragment, so the view passed in must come from that layout.
    return (NewAddressableCreatorFragmentBinding)bind(component, view, R.layout.new_addressable_creator_fragment);
  }
}
