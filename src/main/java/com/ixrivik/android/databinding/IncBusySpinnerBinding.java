/*
 * Gives typed access to the views of the R.layout.inc_busy_spinner layout. Each inflate overload
 * builds a new view tree from that layout, and each bind overload wraps a view that already
 * exists. The overloads without a component fetch DataBindingUtil's default component and pass it
 * on to the overloads marked deprecated, which end in ViewDataBinding helpers. The one ProgressBar
 * field is stored once in the constructor and never reassigned.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IncBusySpinnerBinding extends ViewDataBinding {
  /**
   * The layout's ProgressBar. It is final and set only by the constructor, so it refers to the
   * same view for the life of the binding.
   */
  @NonNull
  public final ProgressBar busySpinner;

  protected IncBusySpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar busySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busySpinner = busySpinner;
  }

  @NonNull
  public static IncBusySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncBusySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. When it is false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<IncBusySpinnerBinding>inflateInternal(inflater, R.layout.inc_busy_spinner, root, attachToRoot, component);
  }

  @NonNull
  public static IncBusySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncBusySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view with no parent, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<IncBusySpinnerBinding>inflateInternal(inflater, R.layout.inc_busy_spinner, null, false, component);
  }

  public static IncBusySpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncBusySpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed along with the view, and the cast assumes the result is this binding
    // type.
    return (IncBusySpinnerBinding)bind(component, view, R.layout.inc_busy_spinner);
  }
}
