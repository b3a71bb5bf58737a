/*
 * Wraps the spinner_text layout, whose only named view is one TextView, and gives callers a typed
 * handle to it. An instance comes from an inflate overload, which creates the views, or from bind,
 * which wraps views that already exist. The overloads without a component argument substitute
 * DataBindingUtil's default component before delegating.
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

public abstract class SpinnerTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected SpinnerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When root is null, no
    // layout parameters from a parent are applied to the inflated root.
    return ViewDataBinding.<SpinnerTextBinding>inflateInternal(inflater, R.layout.spinner_text, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpinnerTextBinding>inflateInternal(inflater, R.layout.spinner_text, null, false, component);
  }

  public static SpinnerTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view. The cast assumes
    // the view really was inflated from spinner_text.
    return (SpinnerTextBinding)bind(component, view, R.layout.spinner_text);
  }
}
