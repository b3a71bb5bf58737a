/*
 * Declares the tablet main-screen binding: public final fields for the layout's views and its two
 * included drawer-header bindings, two bindable values (navProps and capabilityPrefs), and static
 * factories that inflate or bind the activity_main_tablet layout. A subclass must pass the views
 * to the constructor in its parameter order. It must also implement the two setters, which is
 * where changes get flagged for rebinding; the getters only return the stored fields.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainTabletBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and cannot change afterwards.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView activityLeftFragmentContainer;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView activityMainFragmentContainer;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView activityRightFragmentContainer;
    @NonNull
    public final android.widget.RelativeLayout backToCalls;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView calendarBarFragment;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView calendarBarFragmentInbox;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView commandBarFragment;
    /**
     * The binding of the header included inside navLeft; it is a binding object, not a View, and
     * it carries its own bound values.
     */
    @NonNull
    public final com.ixrivik.android.databinding.NavHeaderSettingsBinding navLeftHeaderSettings;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout myCoordinatorLayout;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navLeft;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navRight;
    @NonNull
    public final com.ixrivik.android.databinding.NavHeaderMainBinding navRightHeader;
    @NonNull
    public final android.widget.TextView tvActiveCalls;
    @NonNull
    public final android.widget.TextView tvTabletRightTitle;
    @Bindable
    protected com.ixrivik.android.preferences.CapabilityPrefs mCapabilityPrefs;
    @Bindable
    protected com.ixrivik.android.props.NavSettingsProps mNavProps;

    /**
     * The parameter order differs from the field order (navLeftHeaderSettings comes after navLeft
     * here), so callers must follow this list, not the field list. _localFieldCount sets how many
     * observed slots the base class tracks.
     */
    protected ActivityMainTabletBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.fragment.app.FragmentContainerView activityLeftFragmentContainer,
        androidx.fragment.app.FragmentContainerView activityMainFragmentContainer,
        androidx.fragment.app.FragmentContainerView activityRightFragmentContainer,
        android.widget.RelativeLayout backToCalls,
        androidx.fragment.app.FragmentContainerView calendarBarFragment,
        androidx.fragment.app.FragmentContainerView calendarBarFragmentInbox,
        androidx.fragment.app.FragmentContainerView commandBarFragment,
        androidx.drawerlayout.widget.DrawerLayout drawerLayout,
        androidx.coordinatorlayout.widget.CoordinatorLayout myCoordinatorLayout,
        com.google.android.material.navigation.NavigationView navLeft,
        com.ixrivik.android.databinding.NavHeaderSettingsBinding navLeftHeaderSettings,
        com.google.android.material.navigation.NavigationView navRight,
        com.ixrivik.android.databinding.NavHeaderMainBinding navRightHeader,
        android.widget.TextView tvActiveCalls,
        android.widget.TextView tvTabletRightTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityLeftFragmentContainer = activityLeftFragmentContainer;
        this.activityMainFragmentContainer = activityMainFragmentContainer;
        this.activityRightFragmentContainer = activityRightFragmentContainer;
        this.backToCalls = backToCalls;
        this.calendarBarFragment = calendarBarFragment;
        this.calendarBarFragmentInbox = calendarBarFragmentInbox;
        this.commandBarFragment = commandBarFragment;
        this.navLeftHeaderSettings = navLeftHeaderSettings;
        this.drawerLayout = drawerLayout;
        this.myCoordinatorLayout = myCoordinatorLayout;
        this.navLeft = navLeft;
        this.navRight = navRight;
        this.navRightHeader = navRightHeader;
        this.tvActiveCalls = tvActiveCalls;
        this.tvTabletRightTitle = tvTabletRightTitle;
    }
    /**
     * Abstract so the subclass can record the change in its dirty flags and request a rebind; the
     * getter below only reads the field.
     */
    public abstract void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs);
    @Nullable
    public com.ixrivik.android.props.NavSettingsProps getNavProps() {
        return mNavProps;
    }
    public abstract void setNavProps(@Nullable com.ixrivik.android.props.NavSettingsProps navProps);
    @Nullable
    public com.ixrivik.android.preferences.CapabilityPrefs getCapabilityPrefs() {
        return mCapabilityPrefs;
    }

    @NonNull
    public static ActivityMainTabletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainTabletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainTabletBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.activity_main_tablet, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMainTabletBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainTabletBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainTabletBinding>inflateInternal(inflater, com.ixrivik.android.R.layout.activity_main_tablet, null, false, component);
    }
    @NonNull
    public static ActivityMainTabletBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainTabletBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityMainTabletBinding)bind(component, view, com.ixrivik.android.R.layout.activity_main_tablet);
    }
}
