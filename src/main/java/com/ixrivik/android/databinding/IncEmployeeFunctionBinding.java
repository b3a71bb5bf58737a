/*
 * Gives typed access to the views of the R.layout.inc_employee_function layout: a
 * ConstraintLayout, a FrameLayout and a TextView. The inflate overloads build the views from that
 * layout, and the bind overloads attach to views that already exist. The overloads without a
 * component resolve DataBindingUtil's default component and forward to the overloads marked
 * deprecated. Every path ends in ViewDataBinding helpers keyed by this layout id.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IncEmployeeFunctionBinding extends ViewDataBinding {
  /**
   * The ConstraintLayout from the layout. It is final and set once in the constructor.
   */
  @NonNull
  public final ConstraintLayout employeeFunctionRow;

  /**
   * A FrameLayout, stored alongside the row as a separate reference.
   */
  @NonNull
  public final FrameLayout frameLayoutFunction;

  /**
   * A TextView from the layout. Writes through this field change the view shown on screen, because
   * the field points to that view.
   */
  @NonNull
  public final TextView tvOrganisationAndFunctionName;

  protected IncEmployeeFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout employeeFunctionRow, FrameLayout frameLayoutFunction,
      TextView tvOrganisationAndFunctionName) {
    // The superclass receives the root and field count before the views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeFunctionRow = employeeFunctionRow;
    this.frameLayoutFunction = frameLayoutFunction;
    this.tvOrganisationAndFunctionName = tvOrganisationAndFunctionName;
  }

  @NonNull
  public static IncEmployeeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEmployeeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<IncEmployeeFunctionBinding>inflateInternal(inflater, R.layout.inc_employee_function, root, attachToRoot, component);
  }

  @NonNull
  public static IncEmployeeFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // The view returned has no parent, so the caller places getRoot() in the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEmployeeFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag inflate a detached tree without parent layout parameters.
    return ViewDataBinding.<IncEmployeeFunctionBinding>inflateInternal(inflater, R.layout.inc_employee_function, null, false, component);
  }

  public static IncEmployeeFunctionBinding bind(@NonNull View view) {
    // Wraps a view that was inflated earlier, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncEmployeeFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for inc_employee_function.
    return (IncEmployeeFunctionBinding)bind(component, view, R.layout.inc_employee_function);
  }
}
