/*
 * Gives typed access to the dialog layout that holds a single RecyclerView, either by inflating
 * that layout fresh or by binding a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * twin, which makes the actual ViewDataBinding call with
 * R.layout.dialog_content_list_select_telecom_address.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public abstract class DialogContentListSelectTelecomAddressBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so for the life of the binding it names the same
   * RecyclerView found in the inflated tree.
   */
  public final RecyclerView rvSelectTelecomAddress;

  protected DialogContentListSelectTelecomAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvSelectTelecomAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSelectTelecomAddress = rvSelectTelecomAddress;
  }

  public static DialogContentListSelectTelecomAddressBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentListSelectTelecomAddressBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<DialogContentListSelectTelecomAddressBinding>inflateInternal(inflater, R.layout.dialog_content_list_select_telecom_address, root, attachToRoot, component);
  }

  public static DialogContentListSelectTelecomAddressBinding inflate(
      LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with a null parent and attachToRoot false,
    // so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentListSelectTelecomAddressBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DialogContentListSelectTelecomAddressBinding>inflateInternal(inflater, R.layout.dialog_content_list_select_telecom_address, null, false, component);
  }

  public static DialogContentListSelectTelecomAddressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentListSelectTelecomAddressBinding bind(View view,
      Object component) {
    return (DialogContentListSelectTelecomAddressBinding)bind(component, view, R.layout.dialog_content_list_select_telecom_address);
  }
}
