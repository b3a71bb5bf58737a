/*
 * Exposes the two CheckBoxes of the trim_credentials dialog layout and builds that binding either
 * by inflating R.layout.dialog_trim_credentials or by binding a view already inflated from it.
 * Factory overloads without a component hand DataBindingUtil's default component to the overloads
 * that take one, and those call ViewDataBinding.inflateInternal or bind with that layout id.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogTrimCredentialsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbTrimPassword;

  @NonNull
  public final CheckBox cbTrimUsername;

  /**
   * cbTrimPassword comes before cbTrimUsername, so a subclass must pass them in that order; both
   * are stored as given.
   */
  protected DialogTrimCredentialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbTrimPassword, CheckBox cbTrimUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTrimPassword = cbTrimPassword;
    this.cbTrimUsername = cbTrimUsername;
  }

  @NonNull
  public static DialogTrimCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTrimCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot matters only with a non-null root; with a null root the tree comes back
    // unattached.
    return (DialogTrimCredentialsBinding)ViewDataBinding.<DialogTrimCredentialsBinding>inflateInternal(inflater, R.layout.dialog_trim_credentials, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTrimCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTrimCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogTrimCredentialsBinding)ViewDataBinding.<DialogTrimCredentialsBinding>inflateInternal(inflater, R.layout.dialog_trim_credentials, null, false, component);
  }

  public static DialogTrimCredentialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTrimCredentialsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from dialog_trim_credentials.
    return (DialogTrimCredentialsBinding)bind(component, view, R.layout.dialog_trim_credentials);
  }
}
