/*
 * Exposes typed references to the views of the spinner_identity layout: a ConstraintLayout holding
 * two TextViews, tvCount and tvIdentity. Callers get an instance in one of two ways: an inflate
 * overload builds the views from the layout, and bind wraps a view tree that was already inflated.
 * Each short overload fills in DataBindingUtil's default component and forwards to its longer
 * deprecated form, which does the work through ViewDataBinding.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class SpinnerIdentityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clIdentity;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIdentity;

  /**
   * Only subclasses create instances. The three view references are final, so they cannot be
   * reassigned once this constructor has stored them.
   */
  protected SpinnerIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clIdentity, TextView tvCount, TextView tvIdentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIdentity = clIdentity;
    this.tvCount = tvCount;
    this.tvIdentity = tvIdentity;
  }

  @NonNull
  public static SpinnerIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpinnerIdentityBinding>inflateInternal(inflater, R.layout.spinner_identity, root, attachToRoot, component);
  }

  @NonNull
  public static SpinnerIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpinnerIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root view is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<SpinnerIdentityBinding>inflateInternal(inflater, R.layout.spinner_identity, null, false, component);
  }

  public static SpinnerIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerIdentityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpinnerIdentityBinding)bind(component, view, R.layout.spinner_identity);
  }
}
