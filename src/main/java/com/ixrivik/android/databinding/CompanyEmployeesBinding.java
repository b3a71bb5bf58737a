/*
 * Holds references to the views of the company_employees layout: a card container, a title, a
 * dropdown icon, a RecyclerView for the employee list and a text view for the empty case. It
 * carries no bindable variables. The static inflate overloads create the layout and the bind
 * overloads wrap a view already inflated from it; both return this type for callers to read the
 * public fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public abstract class CompanyEmployeesBinding extends ViewDataBinding {
  @NonNull
  public final CardView clEmployees;

  @NonNull
  public final TextView employeesTitle;

  @NonNull
  public final ImageView ivCompanyDropdown;

  /**
   * A RecyclerView shows no rows until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvEmployees;

  @NonNull
  public final TextView tvEmployeeNoData;

  /**
   * Stores each view handed in by the concrete binding; _localFieldCount tells the base how many
   * observable fields it tracks.
   */
  protected CompanyEmployeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView clEmployees, TextView employeesTitle, ImageView ivCompanyDropdown,
      RecyclerView rvEmployees, TextView tvEmployeeNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmployees = clEmployees;
    this.employeesTitle = employeesTitle;
    this.ivCompanyDropdown = ivCompanyDropdown;
    this.rvEmployees = rvEmployees;
    this.tvEmployeeNoData = tvEmployeeNoData;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true and root is non-null, the
   * card is added to root.
   */
  @NonNull
  public static CompanyEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated. It inflates R.layout.company_employees through inflateInternal with the
    // given component.
    return ViewDataBinding.<CompanyEmployeesBinding>inflateInternal(inflater, R.layout.company_employees, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so parent layout parameters are applied only once the view is added
   * somewhere.
   */
  @NonNull
  public static CompanyEmployeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanyEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanyEmployeesBinding>inflateInternal(inflater, R.layout.company_employees, null, false, component);
  }

  /**
   * Wraps a view already inflated from company_employees. The cast in the other overload only
   * holds for that layout.
   */
  public static CompanyEmployeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanyEmployeesBinding bind(@NonNull View view, @Nullable Object component) {
    return (CompanyEmployeesBinding)bind(component, view, R.layout.company_employees);
  }
}
