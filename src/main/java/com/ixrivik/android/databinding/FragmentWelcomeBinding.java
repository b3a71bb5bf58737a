/*
 * Gives typed access to the welcome layout's start button and guideline, and supplies the factory
 * methods that produce this binding for fragment_welcome. The plain overloads add
 * DataBindingUtil's default component and forward to the deprecated forms. Those forms do the
 * inflation or binding and cast the result.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

@SuppressWarnings("unchecked")
public abstract class FragmentWelcomeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Button btnStartScreen;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStartup;

  /**
   * Both views arrive already resolved and are stored in final fields, so they are ready to use as
   * soon as the binding exists.
   */
  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartScreen, androidx.constraintlayout.widget.Guideline guidelineStartup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartScreen = btnStartScreen;
    this.guidelineStartup = guidelineStartup;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_welcome; the parent supplies layout parameters and receives the view only
    // when attachToRoot is true.
    return (FragmentWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent, the new view gets no layout parameters from one and stays unattached.
    return (FragmentWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_welcome, null, false, bindingComponent);
  }

  public static FragmentWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Reuses a view hierarchy that was inflated from fragment_welcome elsewhere instead of
    // inflating a new one.
    return (FragmentWelcomeBinding)bind(bindingComponent, view, R.layout.fragment_welcome);
  }
}
