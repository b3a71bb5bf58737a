/*
 * Holds typed references to the views of the activity_call layout, plus four bindable model
 * objects that feed its data bindings. Callers get an instance through an inflate overload, which
 * builds the view tree from R.layout.activity_call, or through a bind overload, which wraps a view
 * tree that already exists. Both the one-argument and the root-taking inflate overloads, and the
 * one-argument bind, fill in DataBindingUtil's default component and pass it on to the overload
 * that takes an explicit component. The models are set with abstract setters and read back through
 * plain getters over protected fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.DialerControlsProps;
import com.ixrivik.android.dialer.viewmodel.IxrivikCallProps;
import com.ixrivik.android.preferences.CapabilityPrefs;
import com.ixrivik.android.props.NavSettingsProps;

/**
 * Abstract because the four model setters have no body here, so instances can only come from a
 * concrete subclass reached through inflate or bind.
 */
public abstract class ActivityCallBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNumpad0;

  @NonNull
  public final Button btnNumpad1;

  @NonNull
  public final Button btnNumpad2;

  @NonNull
  public final Button btnNumpad3;

  @NonNull
  public final Button btnNumpad4;

  @NonNull
  public final Button btnNumpad5;

  @NonNull
  public final Button btnNumpad6;

  @NonNull
  public final Button btnNumpad7;

  @NonNull
  public final Button btnNumpad8;

  @NonNull
  public final Button btnNumpad9;

  @NonNull
  public final Button btnNumpadAsterix;

  @NonNull
  public final Button btnNumpadHash;

  @NonNull
  public final FragmentContainerView calendarBarFragment;

  @NonNull
  public final ImageButton callItemIconMute;

  @NonNull
  public final ImageButton callItemIconSpeaker;

  @NonNull
  public final ImageButton callsButtonKeypad;

  @NonNull
  public final RecyclerView callsList;

  @NonNull
  public final ConstraintLayout clTopPart;

  @NonNull
  public final FragmentContainerView commandBarFragment;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout generalControls;

  @NonNull
  public final ImageView ivActiveSpeaker;

  @NonNull
  public final TableLayout keypadContainer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout llBottomActions;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final NavigationView navLeft;

  /**
   * A nested binding rather than a View, so the navigation header's own views are reached through
   * this object and not through fields on this class.
   */
  @NonNull
  public final NavHeaderSettingsBinding navLeftHeaderSettings;

  @NonNull
  public final ImageButton newCall;

  @NonNull
  public final TextView noInternet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvAvatarIndexName;

  @NonNull
  public final ImageView vAvatar;

  @Bindable
  protected CapabilityPrefs mCapabilityPrefs;

  @Bindable
  protected IxrivikCallProps mProps;

  @Bindable
  protected DialerControlsProps mControlProps;

  @Bindable
  protected NavSettingsProps mNavProps;

  /**
   * Takes every view reference as a separate argument in field order and copies each into its
   * matching final field. _localFieldCount goes only to the superclass.
   */
  protected ActivityCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNumpad0, Button btnNumpad1, Button btnNumpad2, Button btnNumpad3,
      Button btnNumpad4, Button btnNumpad5, Button btnNumpad6, Button btnNumpad7,
      Button btnNumpad8, Button btnNumpad9, Button btnNumpadAsterix, Button btnNumpadHash,
      FragmentContainerView calendarBarFragment, ImageButton callItemIconMute,
      ImageButton callItemIconSpeaker, ImageButton callsButtonKeypad, RecyclerView callsList,
      ConstraintLayout clTopPart, FragmentContainerView commandBarFragment, CardView cvAvatar,
      DrawerLayout drawerLayout, RelativeLayout generalControls, ImageView ivActiveSpeaker,
      TableLayout keypadContainer, ConstraintLayout layout, LinearLayout llBottomActions,
      CoordinatorLayout myCoordinatorLayout, NavigationView navLeft,
      NavHeaderSettingsBinding navLeftHeaderSettings, ImageButton newCall, TextView noInternet,
      ProgressBar progressBar, TextView tvActive, TextView tvAvatarIndexName, ImageView vAvatar) {
    // Java requires the superclass constructor to run first. This is the only point where
    // _bindingComponent, _root and _localFieldCount are used in this class.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNumpad0 = btnNumpad0;
    this.btnNumpad1 = btnNumpad1;
    this.btnNumpad2 = btnNumpad2;
    this.btnNumpad3 = btnNumpad3;
    this.btnNumpad4 = btnNumpad4;
    this.btnNumpad5 = btnNumpad5;
    this.btnNumpad6 = btnNumpad6;
    this.btnNumpad7 = btnNumpad7;
    this.btnNumpad8 = btnNumpad8;
    this.btnNumpad9 = btnNumpad9;
    this.btnNumpadAsterix = btnNumpadAsterix;
    this.btnNumpadHash = btnNumpadHash;
    this.calendarBarFragment = calendarBarFragment;
    this.callItemIconMute = callItemIconMute;
    this.callItemIconSpeaker = callItemIconSpeaker;
    this.callsButtonKeypad = callsButtonKeypad;
    this.callsList = callsList;
    this.clTopPart = clTopPart;
    this.commandBarFragment = commandBarFragment;
    this.cvAvatar = cvAvatar;
    this.drawerLayout = drawerLayout;
    this.generalControls = generalControls;
    this.ivActiveSpeaker = ivActiveSpeaker;
    this.keypadContainer = keypadContainer;
    this.layout = layout;
    this.llBottomActions = llBottomActions;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.navLeft = navLeft;
    this.navLeftHeaderSettings = navLeftHeaderSettings;
    this.newCall = newCall;
    this.noInternet = noInternet;
    this.progressBar = progressBar;
    this.tvActive = tvActive;
    this.tvAvatarIndexName = tvAvatarIndexName;
    this.vAvatar = vAvatar;
  }

  /**
   * Has no body here, so whether a new value is stored in mCapabilityPrefs and when the layout
   * refreshes is left to the concrete subclass.
   */
  public abstract void setCapabilityPrefs(@Nullable CapabilityPrefs capabilityPrefs);

  @Nullable
  public CapabilityPrefs getCapabilityPrefs() {
    // Returns null until something has written mCapabilityPrefs, for example before
    // setCapabilityPrefs has been called on a new binding.
    return mCapabilityPrefs;
  }

  /**
   * Abstract like the other setters. getProps reads mProps directly and does not call this.
   */
  public abstract void setProps(@Nullable IxrivikCallProps props);

  @Nullable
  public IxrivikCallProps getProps() {
    return mProps;
  }

  public abstract void setControlProps(@Nullable DialerControlsProps controlProps);

  @Nullable
  public DialerControlsProps getControlProps() {
    return mControlProps;
  }

  /**
   * Last of the four abstract setters. Each of them accepts null.
   */
  public abstract void setNavProps(@Nullable NavSettingsProps navProps);

  @Nullable
  public NavSettingsProps getNavProps() {
    return mNavProps;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component into the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot set to false, the inflated tree has no parent.
    // LayoutInflater therefore applies no layout params from a parent, and the caller must attach
    // the root view itself.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, null, false, component);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, LayoutInflater uses root only to build
    // layout params and does not add the view to it.
    return ViewDataBinding.<ActivityCallBinding>inflateInternal(inflater, R.layout.activity_call, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View view) {
    // For a view tree that is already inflated. No new views are created, and the default
    // component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns the general ViewDataBinding type, so this cast narrows it to
    // ActivityCallBinding for callers.
    return (ActivityCallBinding)bind(component, view, R.layout.activity_call);
  }
}
