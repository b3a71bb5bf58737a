/*
 * Gives typed access to the views of the R.layout.inc_fax_numbers layout: an ImageView, a
 * LinearLayout and a PhoneNumberList. The inflate overloads create the views, and the bind
 * overloads wrap a view that already exists. The overloads without a component obtain
 * DataBindingUtil's default component and delegate to the overloads marked deprecated. Those use
 * ViewDataBinding helpers with this layout id.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.PhoneNumberList;

public abstract class IncFaxNumbersBinding extends ViewDataBinding {
  /**
   * An ImageView from the layout. It is final and set only in the constructor.
   */
  @NonNull
  public final ImageView ivFaxIcon;

  /**
   * A LinearLayout holding fax content in the layout. It is kept separate from the PhoneNumberList
   * field.
   */
  @NonNull
  public final LinearLayout llFaxContainer;

  /**
   * The PhoneNumberList view from the layout, stored as the constructor received it.
   */
  @NonNull
  public final PhoneNumberList llFaxList;

  protected IncFaxNumbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFaxIcon, LinearLayout llFaxContainer, PhoneNumberList llFaxList) {
    // ViewDataBinding is set up with the root before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFaxIcon = ivFaxIcon;
    this.llFaxContainer = llFaxContainer;
    this.llFaxList = llFaxList;
  }

  @NonNull
  public static IncFaxNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the two overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncFaxNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters to the new view.
    return ViewDataBinding.<IncFaxNumbersBinding>inflateInternal(inflater, R.layout.inc_fax_numbers, root, attachToRoot, component);
  }

  @NonNull
  public static IncFaxNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached anywhere, so the caller must add getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncFaxNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent, so no parent layout parameters are applied.
    return ViewDataBinding.<IncFaxNumbersBinding>inflateInternal(inflater, R.layout.inc_fax_numbers, null, false, component);
  }

  public static IncFaxNumbersBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncFaxNumbersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for inc_fax_numbers.
    return (IncFaxNumbersBinding)bind(component, view, R.layout.inc_fax_numbers);
  }
}
