/*
 * Holds typed references to the initialization screen's welcome text, logo container and
 * coordinator layout. Static factories either inflate that layout or bind to a view already
 * inflated from it.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ActivityInitializationBinding extends ViewDataBinding {
  @NonNull
  public final TextView initializingWelcomeText;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  /**
   * The views found in the layout are passed in by the implementing subclass. The local field
   * count goes to ViewDataBinding unchanged.
   */
  protected ActivityInitializationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView initializingWelcomeText, LinearLayout logoContainer,
      CoordinatorLayout myCoordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.initializingWelcomeText = initializingWelcomeText;
    this.logoContainer = logoContainer;
    this.myCoordinatorLayout = myCoordinatorLayout;
  }

  /**
   * Uses DataBindingUtil's default component. root and attachToRoot have the usual LayoutInflater
   * meaning.
   */
  @NonNull
  public static ActivityInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInitializationBinding>inflateInternal(inflater, R.layout.activity_initialization, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInitializationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ActivityInitializationBinding>inflateInternal(inflater, R.layout.activity_initialization, null, false, component);
  }

  public static ActivityInitializationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInitializationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_initialization; the result of ViewDataBinding's bind for
    // that layout id is cast to this type.
    return (ActivityInitializationBinding)bind(component, view, R.layout.activity_initialization);
  }
}
