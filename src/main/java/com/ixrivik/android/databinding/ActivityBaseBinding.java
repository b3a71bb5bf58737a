/*
 * Typed binding for the activity_base layout that exposes its FrameLayout and CoordinatorLayout as
 * final fields. Inflate overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and delegate to the component-taking forms. Those forms call ViewDataBinding.inflateInternal
 * with R.layout.activity_base, either with the caller's parent and attach flag or with a null
 * parent and false. bind wraps an existing view through the base class under the same layout id.
 * Because the class is abstract, instances come only from these library calls.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityMainFragmentContainer;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  /**
   * Passes the component, root and local field count to ViewDataBinding first, then keeps both
   * child views as given.
   */
  protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityMainFragmentContainer, CoordinatorLayout myCoordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainFragmentContainer = activityMainFragmentContainer;
    this.myCoordinatorLayout = myCoordinatorLayout;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
  }

  public static ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses R.layout.activity_base as the key for the base bind call and casts the result to this
    // type.
    return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
  }
}
