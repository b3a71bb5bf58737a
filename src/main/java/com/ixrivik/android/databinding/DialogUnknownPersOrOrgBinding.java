/*
 * Exposes the two TextViews of the unknown_pers_or_org dialog layout and builds that binding by
 * inflating R.layout.dialog_unknown_pers_or_org or by binding a view already inflated from it. The
 * overloads without a component supply DataBindingUtil's default component to the overloads that
 * take one, which end in ViewDataBinding.inflateInternal or bind using the same layout id. The two
 * view fields are final and set once by the constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogUnknownPersOrOrgBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChooseOrganisation;

  @NonNull
  public final TextView tvChoosePerson;

  /**
   * A subclass must pass tvChooseOrganisation before tvChoosePerson; both are stored exactly as
   * given.
   */
  protected DialogUnknownPersOrOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChooseOrganisation, TextView tvChoosePerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChooseOrganisation = tvChooseOrganisation;
    this.tvChoosePerson = tvChoosePerson;
  }

  @NonNull
  public static DialogUnknownPersOrOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnknownPersOrOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through; a null root leaves the new tree unattached
    // whatever the flag says.
    return (DialogUnknownPersOrOrgBinding)ViewDataBinding.<DialogUnknownPersOrOrgBinding>inflateInternal(inflater, R.layout.dialog_unknown_pers_or_org, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnknownPersOrOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnknownPersOrOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogUnknownPersOrOrgBinding)ViewDataBinding.<DialogUnknownPersOrOrgBinding>inflateInternal(inflater, R.layout.dialog_unknown_pers_or_org, null, false, component);
  }

  public static DialogUnknownPersOrOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnknownPersOrOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from dialog_unknown_pers_or_org.
    return (DialogUnknownPersOrOrgBinding)bind(component, view, R.layout.dialog_unknown_pers_or_org);
  }
}
