/*
 * Declares typed handles to the four views of the editor_employees layout and static factories
 * that create or attach the binding. Each inflate overload ends in inflateInternal with
 * R.layout.editor_employees. The shorter overloads fill in the default component and, when no
 * parent is given, pass a null root with attachToRoot false. The bind overloads wrap a view that
 * is already inflated instead of inflating a new one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class EditorEmployeesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBusiness;

  @NonNull
  public final LinearLayout llEditorEmployees;

  @NonNull
  public final LinearLayout llEmployeeContainer;

  @NonNull
  public final TextView tvAddEmployment;

  /**
   * Stores only the views the subclass has already found. _localFieldCount is forwarded to the
   * base class, which tracks that many observed fields.
   */
  protected EditorEmployeesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBusiness, LinearLayout llEditorEmployees, LinearLayout llEmployeeContainer,
      TextView tvAddEmployment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBusiness = ivBusiness;
    this.llEditorEmployees = llEditorEmployees;
    this.llEmployeeContainer = llEmployeeContainer;
    this.tvAddEmployment = tvAddEmployment;
  }

  @NonNull
  public static EditorEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_employees, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static EditorEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorEmployeesBinding>inflateInternal(inflater, R.layout.editor_employees, root, attachToRoot, component);
  }

  @NonNull
  public static EditorEmployeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.editor_employees, null, false, component)
   */
  @NonNull
  @Deprecated
  public static EditorEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params are applied and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<EditorEmployeesBinding>inflateInternal(inflater, R.layout.editor_employees, null, false, component);
  }

  public static EditorEmployeesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static EditorEmployeesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for the editor_employees layout id, and the
    // cast narrows it to this type.
    return (EditorEmployeesBinding)bind(component, view, R.layout.editor_employees);
  }
}
