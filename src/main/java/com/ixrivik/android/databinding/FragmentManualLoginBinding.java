/*
 * Gives typed access to the views of the fragment_manual_login layout: a login button, two check
 * boxes, five text inputs, a guideline, a logo image and a progress bar. No binding variables are
 * declared, so the binding carries no expressions and only holds view references. Each static
 * factory reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_manual_login. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class FragmentManualLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etTenant;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final Guideline guidelineCenterV;

  @NonNull
  public final ImageView ivProvisionLogo;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * A subclass passes the views it found in the inflated layout, and each is kept as-is in a final
   * field for the life of the binding.
   */
  protected FragmentManualLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, CheckBox cbRememberMe, CheckBox cbShowPassword, EditText etHost,
      EditText etPassword, EditText etPhoneNumber, EditText etTenant, EditText etUsername,
      Guideline guidelineCenterV, ImageView ivProvisionLogo, ProgressBar pbProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbRememberMe = cbRememberMe;
    this.cbShowPassword = cbShowPassword;
    this.etHost = etHost;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etTenant = etTenant;
    this.etUsername = etUsername;
    this.guidelineCenterV = guidelineCenterV;
    this.ivProvisionLogo = ivProvisionLogo;
    this.pbProgress = pbProgress;
  }

  /**
   * root supplies layout params for the new tree, which is also added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentManualLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_manual_login, root,
   * attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentManualLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed straight through and may be null.
    return ViewDataBinding.<FragmentManualLoginBinding>inflateInternal(inflater, R.layout.fragment_manual_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, for callers that add the root view themselves.
   */
  @NonNull
  public static FragmentManualLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_manual_login, null, false,
   * component)
   */
  @NonNull
  @Deprecated
  public static FragmentManualLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentManualLoginBinding>inflateInternal(inflater, R.layout.fragment_manual_login, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_manual_login layout, because the base bind is
   * handed that layout id.
   */
  public static FragmentManualLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentManualLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is created or looked up for
    // R.layout.fragment_manual_login.
    return (FragmentManualLoginBinding)bind(component, view, R.layout.fragment_manual_login);
  }
}
