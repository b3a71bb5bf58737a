/*
 * Gives typed access to the views of the fragment_provision_code layout: a code input, a login
 * image button, a text button, a message text, a logo, a progress bar and a guideline. With no
 * binding variables, the binding only holds these view references. Each factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_provision_code.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.ixrivik.android.R;

public abstract class FragmentProvisionCodeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnLoginWithCode;

  @NonNull
  public final TextView btnNoCode;

  @NonNull
  public final EditText etProvisionCode;

  @NonNull
  public final Guideline guidelineCenterV;

  @NonNull
  public final ImageView ivProvisionLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvProvisionCodeMessage;

  /**
   * A subclass passes the views it located in the inflated layout, and each is stored unchanged in
   * its final field.
   */
  protected FragmentProvisionCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLoginWithCode, TextView btnNoCode, EditText etProvisionCode,
      Guideline guidelineCenterV, ImageView ivProvisionLogo, ProgressBar pbProgress,
      TextView tvProvisionCodeMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginWithCode = btnLoginWithCode;
    this.btnNoCode = btnNoCode;
    this.etProvisionCode = etProvisionCode;
    this.guidelineCenterV = guidelineCenterV;
    this.ivProvisionLogo = ivProvisionLogo;
    this.pbProgress = pbProgress;
    this.tvProvisionCodeMessage = tvProvisionCodeMessage;
  }

  /**
   * The new tree takes layout params from root and is added to root only if attachToRoot is true.
   */
  @NonNull
  public static FragmentProvisionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_provision_code, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProvisionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component goes through unchanged and may be null.
    return ViewDataBinding.<FragmentProvisionCodeBinding>inflateInternal(inflater, R.layout.fragment_provision_code, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must place the root view itself.
   */
  @NonNull
  public static FragmentProvisionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_provision_code, null,
   * false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentProvisionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentProvisionCodeBinding>inflateInternal(inflater, R.layout.fragment_provision_code, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_provision_code layout, since that layout id is
   * what the base bind receives.
   */
  public static FragmentProvisionCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentProvisionCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created or looked up for
    // R.layout.fragment_provision_code.
    return (FragmentProvisionCodeBinding)bind(component, view, R.layout.fragment_provision_code);
  }
}
