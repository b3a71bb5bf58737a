/*
 * Gives typed access to the views of the R.layout.inc_editor_telecom_address layout: two
 * LinearLayouts and a TextView. Calls to inflate create the view tree, and calls to bind wrap a
 * view that already exists. Both routes fetch DataBindingUtil's default component when none is
 * given and forward to the overloads marked deprecated. Those call ViewDataBinding.inflateInternal
 * or its bind helper with this layout id.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IncEditorTelecomAddressBinding extends ViewDataBinding {
  /**
   * A LinearLayout from the layout. It is final, so it stays the view supplied at construction.
   */
  @NonNull
  public final LinearLayout llEditorTelecomAddresses;

  /**
   * The second LinearLayout, held separately from llEditorTelecomAddresses. Code changing the rows
   * should use the field it means.
   */
  @NonNull
  public final LinearLayout llTelecomAddressContainer;

  /**
   * A TextView from the layout, stored as given to the constructor.
   */
  @NonNull
  public final TextView tvAddTelecomAddress;

  protected IncEditorTelecomAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEditorTelecomAddresses,
      LinearLayout llTelecomAddressContainer, TextView tvAddTelecomAddress) {
    // The superclass is set up with the root before the three view references are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEditorTelecomAddresses = llEditorTelecomAddresses;
    this.llTelecomAddressContainer = llTelecomAddressContainer;
    this.tvAddTelecomAddress = tvAddTelecomAddress;
  }

  @NonNull
  public static IncEditorTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result is the same as the deprecated overload
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEditorTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the view's parent. With false, root only lends its
    // layout parameters.
    return ViewDataBinding.<IncEditorTelecomAddressBinding>inflateInternal(inflater, R.layout.inc_editor_telecom_address, root, attachToRoot, component);
  }

  @NonNull
  public static IncEditorTelecomAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the caller must place getRoot() in the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEditorTelecomAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give a detached view without parent layout parameters.
    return ViewDataBinding.<IncEditorTelecomAddressBinding>inflateInternal(inflater, R.layout.inc_editor_telecom_address, null, false, component);
  }

  public static IncEditorTelecomAddressBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncEditorTelecomAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for inc_editor_telecom_address.
    return (IncEditorTelecomAddressBinding)bind(component, view, R.layout.inc_editor_telecom_address);
  }
}
