/*
 * Holds typed references to the startup layout's guideline and animation image. It also offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each short overload fills in the default binding component and delegates to its deprecated
 * counterpart, which casts the result of the superclass helper for fragment_startup.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentStartupBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineCenterV;

  @NonNull
  public final ImageView ivStartupAnimation;

  /**
   * Each view reference is set once here and is final, so it cannot change for the life of the
   * binding.
   */
  protected FragmentStartupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline guidelineCenterV,
      ImageView ivStartupAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenterV = guidelineCenterV;
    this.ivStartupAnimation = ivStartupAnimation;
  }

  @NonNull
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to it.
    return (FragmentStartupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_startup, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated view is detached and gets no parent layout
    // parameters.
    return (FragmentStartupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_startup, null, false, bindingComponent);
  }

  public static FragmentStartupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds to a view that must already come from fragment_startup; the layout id tells the
    // superclass which binding to build.
    return (FragmentStartupBinding)bind(bindingComponent, view, R.layout.fragment_startup);
  }
}
