/*
 * Binds the main activity layout. It holds typed references to the layout's views, the two
 * navigation header bindings and two bindable variables whose getters return the stored fields.
 * The static inflate and bind methods all end in ViewDataBinding with R.layout.activity_main. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Data binding of the phone main activity layout activity_main: drawer with the hamburger and identity menus around the calendar bar, main navigation host and command bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.fragment.app.FragmentContainerView activityMainFragmentContainer;

  @NonNull
  public final android.widget.RelativeLayout backToCalls;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView calendarBarFragment;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView commandBarFragment;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navLeft;

  /**
   * A binding for the included left header, not a view; the header's own views are reached through
   * it.
   */
  @NonNull
  public final com.ixrivik.android.databinding.NavHeaderSettingsBinding navLeftHeaderSettings;

  @NonNull
  public final com.google.android.material.navigation.NavigationView navRight;

  /**
   * A binding for the included right header, used the same way as navLeftHeaderSettings.
   */
  @NonNull
  public final com.ixrivik.android.databinding.NavHeaderMainBinding navRightHeader;

  @NonNull
  public final android.widget.TextView tvActiveCalls;

  /**
   * A bindable variable of the layout. getCapabilityPrefs returns it as stored, which is null
   * before any value is set.
   */
  @Bindable
  protected com.ixrivik.android.preferences.CapabilityPrefs mCapabilityPrefs;

  /**
   * A bindable variable of the layout, read back as stored by getNavProps.
   */
  @Bindable
  protected com.ixrivik.android.props.NavSettingsProps mNavProps;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView activityMainFragmentContainer,
      android.widget.RelativeLayout backToCalls,
      androidx.fragment.app.FragmentContainerView calendarBarFragment,
      androidx.fragment.app.FragmentContainerView commandBarFragment,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      androidx.coordinatorlayout.widget.CoordinatorLayout myCoordinatorLayout,
      com.google.android.material.navigation.NavigationView navLeft,
      com.ixrivik.android.databinding.NavHeaderSettingsBinding navLeftHeaderSettings,
      com.google.android.material.navigation.NavigationView navRight,
      com.ixrivik.android.databinding.NavHeaderMainBinding navRightHeader,
      android.widget.TextView tvActiveCalls) {
    // The base class receives the binding component, the root view and the count of local
    // observable fields before the view references are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainFragmentContainer = activityMainFragmentContainer;
    this.backToCalls = backToCalls;
    this.calendarBarFragment = calendarBarFragment;
    this.commandBarFragment = commandBarFragment;
    this.drawerLayout = drawerLayout;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navLeft = navLeft;
    this.navLeftHeaderSettings = navLeftHeaderSettings;
    this.navRight = navRight;
    this.navRightHeader = navRightHeader;
    this.tvActiveCalls = tvActiveCalls;
  }

  /**
   * Declared abstract, so each concrete binding of this layout decides how a new value is stored
   * and applied.
   */
  public abstract void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs);

  @Nullable
  public com.ixrivik.android.preferences.CapabilityPrefs getCapabilityPrefs() {
    return mCapabilityPrefs;
  }

  public abstract void setNavProps(@Nullable com.ixrivik.android.props.NavSettingsProps navProps);

  @Nullable
  public com.ixrivik.android.props.NavSettingsProps getNavProps() {
    return mNavProps;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil. With attachToRoot true, the inflated
    // root view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_main and creates the binding through ViewDataBinding; component may be
    // null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so layout params of the root view are not resolved against a
    // parent; the caller places binding.getRoot() itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Binds an already inflated activity_main view, for example one set through setContentView,
    // with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against activity_main and casts it to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
