/*
 * Keeps final references to two views of the call_button layout, a ConstraintLayout and an
 * ImageView, and supplies static ways to inflate that layout or wrap an existing copy of it. It
 * has no bindable props and no setter, so it carries views only; each short overload adds
 * DataBindingUtil's default component and forwards to a deprecated one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class CallButtonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout commandBarContainer;

  @NonNull
  public final ImageView icContacts;

  /**
   * Protected, so only a subclass can build it; the base constructor runs first with the
   * component, root and local field count, then both views are stored once.
   */
  protected CallButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout commandBarContainer, ImageView icContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commandBarContainer = commandBarContainer;
    this.icContacts = icContacts;
  }

  @NonNull
  public static CallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallButtonBinding>inflateInternal(inflater, R.layout.call_button, root, attachToRoot, component);
  }

  /**
   * No parent: same as passing a null root and attachToRoot false.
   */
  @NonNull
  public static CallButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CallButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallButtonBinding>inflateInternal(inflater, R.layout.call_button, null, false, component);
  }

  public static CallButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CallButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited bind result; the view must be the root of a call_button hierarchy so the
    // layout id matches it.
    return (CallButtonBinding)bind(component, view, R.layout.call_button);
  }
}
