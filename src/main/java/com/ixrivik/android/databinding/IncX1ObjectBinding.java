/*
 * Binds the inc_x1_object layout, keeping its FrameLayout and the TextView tvX1ObjectName as final
 * fields filled once by the constructor. Creation goes through the static methods: the overloads
 * without a component fetch the default one and call the deprecated overloads, which pass
 * R.layout.inc_x1_object to the base class to inflate a new tree or bind an existing view.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IncX1ObjectBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView tvX1ObjectName;

  /**
   * Called by the concrete subclass after it has found both views in the inflated hierarchy.
   */
  protected IncX1ObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, TextView tvX1ObjectName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.tvX1ObjectName = tvX1ObjectName;
  }

  @NonNull
  public static IncX1ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; inflation happens in the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncX1ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncX1ObjectBinding>inflateInternal(inflater, R.layout.inc_x1_object, root, attachToRoot, component);
  }

  @NonNull
  public static IncX1ObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncX1ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached anywhere.
    return ViewDataBinding.<IncX1ObjectBinding>inflateInternal(inflater, R.layout.inc_x1_object, null, false, component);
  }

  @NonNull
  public static IncX1ObjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncX1ObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already have been inflated; nothing new is created here.
    return (IncX1ObjectBinding)bind(component, view, R.layout.inc_x1_object);
  }
}
