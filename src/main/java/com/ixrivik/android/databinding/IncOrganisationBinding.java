/*
 * Gives typed access to the views of the R.layout.inc_organisation layout: a FrameLayout and a
 * TextView. The inflate overloads create the views, and the bind overloads wrap a view that
 * already exists. When no component is given, DataBindingUtil's default component is fetched and
 * passed to the overloads marked deprecated. Those call the ViewDataBinding helpers with this
 * layout id.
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

public abstract class IncOrganisationBinding extends ViewDataBinding {
  /**
   * A FrameLayout from the layout. It is final and assigned once.
   */
  @NonNull
  public final FrameLayout frameLayoutBusiness;

  /**
   * A TextView from the layout. The field refers to the view itself, so changes to it show on
   * screen.
   */
  @NonNull
  public final TextView tvOrganisationName;

  protected IncOrganisationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutBusiness, TextView tvOrganisationName) {
    // The root and field count go to the superclass before the two views are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutBusiness = frameLayoutBusiness;
    this.tvOrganisationName = tvOrganisationName;
  }

  @NonNull
  public static IncOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<IncOrganisationBinding>inflateInternal(inflater, R.layout.inc_organisation, root, attachToRoot, component);
  }

  @NonNull
  public static IncOrganisationBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view has no parent until the caller adds getRoot() to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncOrganisationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag give a standalone tree without parent layout parameters.
    return ViewDataBinding.<IncOrganisationBinding>inflateInternal(inflater, R.layout.inc_organisation, null, false, component);
  }

  public static IncOrganisationBinding bind(@NonNull View view) {
    // Wraps a view that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncOrganisationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for inc_organisation.
    return (IncOrganisationBinding)bind(component, view, R.layout.inc_organisation);
  }
}
