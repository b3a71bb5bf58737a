/*
 * Declares the typed view fields and the inflate and bind entry points for
 * nav_actions_buttons_layout, whose one variable is a CapabilityPrefs. Each of the seven
 * LinearLayout fields is assigned once, in the constructor, from views a subclass passes in. The
 * variable lives in mCapabilityPrefs: getCapabilityPrefs reads it, and the abstract
 * setCapabilityPrefs is left to a subclass. The shortcut inflate and bind overloads fetch
 * DataBindingUtil's default component and delegate to the overloads that take it as an Object.
 * Those overloads call ViewDataBinding's inflateInternal or bind with the layout resource.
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
 * Data binding of the action buttons of the navigation drawer header (nav_actions_buttons_layout).
 */
public abstract class NavActionsButtonsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout callsContainer;

  @NonNull
  public final android.widget.LinearLayout favouritesContainer;

  @NonNull
  public final android.widget.LinearLayout presenceContainer;

  @NonNull
  public final android.widget.LinearLayout settingsContainer;

  @NonNull
  public final android.widget.LinearLayout statsContainer;

  @NonNull
  public final android.widget.LinearLayout todoContainer;

  @NonNull
  public final android.widget.LinearLayout videoCallsContainer;

  /**
   * Holds the current CapabilityPrefs, null until a setter stores one; being protected, it can be
   * written only from this class, its subclasses or the same package.
   */
  @Bindable
  protected com.ixrivik.android.preferences.CapabilityPrefs mCapabilityPrefs;

  /**
   * Views arrive already cast by the subclass; _localFieldCount goes straight to ViewDataBinding
   * as the number of observable fields the binding tracks.
   */
  protected NavActionsButtonsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout callsContainer,
      android.widget.LinearLayout favouritesContainer,
      android.widget.LinearLayout presenceContainer,
      android.widget.LinearLayout settingsContainer,
      android.widget.LinearLayout statsContainer,
      android.widget.LinearLayout todoContainer,
      android.widget.LinearLayout videoCallsContainer) {
    // super must run first; after it, each final view field is set exactly once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.callsContainer = callsContainer;
    this.favouritesContainer = favouritesContainer;
    this.presenceContainer = presenceContainer;
    this.settingsContainer = settingsContainer;
    this.statsContainer = statsContainer;
    this.todoContainer = todoContainer;
    this.videoCallsContainer = videoCallsContainer;
  }

  /**
   * Abstract, so each concrete binding decides how a new value is stored and applied; this class
   * only reads it back through getCapabilityPrefs.
   */
  public abstract void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs);

  @Nullable
  public com.ixrivik.android.preferences.CapabilityPrefs getCapabilityPrefs() {
    // Returns the stored reference as is, which may be null.
    return mCapabilityPrefs;
  }

  @NonNull
  public static NavActionsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one has been set, and
    // keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NavActionsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding; with attachToRoot
    // false, root supplies only layout parameters.
    return ViewDataBinding.<NavActionsButtonsLayoutBinding>inflateInternal(inflater, R.layout.nav_actions_buttons_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NavActionsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NavActionsButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot leave the inflated tree detached, with no parent layout
    // parameters.
    return ViewDataBinding.<NavActionsButtonsLayoutBinding>inflateInternal(inflater, R.layout.nav_actions_buttons_layout, null, false, component);
  }

  public static NavActionsButtonsLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static NavActionsButtonsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the view having been inflated from
    // nav_actions_buttons_layout, the resource id passed along.
    return (NavActionsButtonsLayoutBinding)bind(component, view, R.layout.nav_actions_buttons_layout);
  }
}
