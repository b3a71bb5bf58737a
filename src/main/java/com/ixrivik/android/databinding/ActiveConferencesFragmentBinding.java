/*
 * Typed binding for the active_conferences_fragment layout. It exposes five final view fields: two
 * ImageViews, a CardView header, a RecyclerView and a SwipeRefreshLayout. The two-argument and
 * one-argument inflate overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * component-taking forms. Those forms call ViewDataBinding.inflateInternal with
 * R.layout.active_conferences_fragment. bind follows the same default-component pattern and casts
 * the base class's result. Because the class is abstract, only the library's inflate and bind
 * paths produce instances.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivik.android.R;

public abstract class ActiveConferencesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addConfButton;

  @NonNull
  public final CardView headerLayout;

  @NonNull
  public final ImageView ivConf;

  @NonNull
  public final RecyclerView rvActiveConferences;

  @NonNull
  public final SwipeRefreshLayout srlIncLoading;

  /**
   * Constructor parameters follow the same order as the fields. Each view is stored as given after
   * the base class receives the component, root and local field count.
   */
  protected ActiveConferencesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addConfButton, CardView headerLayout, ImageView ivConf,
      RecyclerView rvActiveConferences, SwipeRefreshLayout srlIncLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addConfButton = addConfButton;
    this.headerLayout = headerLayout;
    this.ivConf = ivConf;
    this.rvActiveConferences = rvActiveConferences;
    this.srlIncLoading = srlIncLoading;
  }

  @NonNull
  public static ActiveConferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveConferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every root-aware inflate overload reaches this form. The layout id fixed here ties the
    // result to active_conferences_fragment.
    return ViewDataBinding.<ActiveConferencesFragmentBinding>inflateInternal(inflater, R.layout.active_conferences_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveConferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveConferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActiveConferencesFragmentBinding>inflateInternal(inflater, R.layout.active_conferences_fragment, null, false, component);
  }

  public static ActiveConferencesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveConferencesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one. The base bind takes
    // the component first and the view second.
    return (ActiveConferencesFragmentBinding)bind(component, view, R.layout.active_conferences_fragment);
  }
}
