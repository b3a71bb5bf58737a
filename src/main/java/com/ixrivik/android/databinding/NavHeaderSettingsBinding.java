/*
 * Declares typed handles for the views of the nav_header_settings layout and two bindable
 * variables, props and capability prefs, and leaves both setters to a concrete subclass. Static
 * inflate and bind methods produce instances. The non-deprecated overloads forward to the
 * deprecated ones with DataBindingUtil's default component, and those cast the result of inflating
 * or binding R.layout.nav_header_settings. The constructor only stores the views it is given, and
 * callers then read them as public final fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.preferences.CapabilityPrefs;
import com.ixrivik.android.props.NavSettingsProps;
import com.ixrivik.android.view.spinner.BooleanSpinner;
import com.ixrivik.android.view.spinner.CallTypeSpinner;

public abstract class NavHeaderSettingsBinding extends ViewDataBinding {
  @NonNull
  public final NavActionsButtonsLayoutBinding actionButtonsLayout;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final Button btnCreateLink;

  @NonNull
  public final ConstraintLayout clAttendees;

  @NonNull
  public final ConstraintLayout clFilterActions;

  @NonNull
  public final ConstraintLayout clFilters;

  @NonNull
  public final ConstraintLayout clRecentTitleContainer;

  @NonNull
  public final ImageView filterActive;

  @NonNull
  public final ImageView ivAttendeesLogo;

  @NonNull
  public final ImageView ivFiltersLogo;

  @NonNull
  public final ImageView ivHamburgerRightLogo;

  @NonNull
  public final ImageView ivMinimiseFilters;

  @NonNull
  public final ImageView ivMinimiseRecent;

  @NonNull
  public final RecyclerView rvAttendees;

  @NonNull
  public final RecyclerView rvRecentCards;

  @NonNull
  public final BooleanSpinner spinnerDisplayed;

  @NonNull
  public final BooleanSpinner spinnerFlagged;

  @NonNull
  public final BooleanSpinner spinnerOnlyMissedCalls;

  @NonNull
  public final BooleanSpinner spinnerRetrieved;

  @NonNull
  public final CallTypeSpinner spinnerType;

  @NonNull
  public final TextView tvAttendeesTitle;

  @NonNull
  public final TextView tvDisplayed;

  @NonNull
  public final TextView tvFiltersTitle;

  @NonNull
  public final TextView tvFlagged;

  @NonNull
  public final TextView tvHamburgerRightTitle;

  @NonNull
  public final TextView tvOnlyMissedCalls;

  @NonNull
  public final TextView tvRetrieved;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineAttendees;

  @NonNull
  public final View viewLineFilter;

  @NonNull
  public final View viewLineFiltersEnd;

  @NonNull
  public final View viewLineTopOfActionButtons;

  /**
   * Returned as is by getProps. Assigning it is left to the subclass's setProps.
   */
  @Bindable
  protected NavSettingsProps mProps;

  /**
   * Returned as is by getCapabilityPrefs, and assigned through the subclass's setCapabilityPrefs.
   */
  @Bindable
  protected CapabilityPrefs mCapabilityPrefs;

  protected NavHeaderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavActionsButtonsLayoutBinding actionButtonsLayout, Button btnAddUser, Button btnCreateLink,
      ConstraintLayout clAttendees, ConstraintLayout clFilterActions, ConstraintLayout clFilters,
      ConstraintLayout clRecentTitleContainer, ImageView filterActive, ImageView ivAttendeesLogo,
      ImageView ivFiltersLogo, ImageView ivHamburgerRightLogo, ImageView ivMinimiseFilters,
      ImageView ivMinimiseRecent, RecyclerView rvAttendees, RecyclerView rvRecentCards,
      BooleanSpinner spinnerDisplayed, BooleanSpinner spinnerFlagged,
      BooleanSpinner spinnerOnlyMissedCalls, BooleanSpinner spinnerRetrieved,
      CallTypeSpinner spinnerType, TextView tvAttendeesTitle, TextView tvDisplayed,
      TextView tvFiltersTitle, TextView tvFlagged, TextView tvHamburgerRightTitle,
      TextView tvOnlyMissedCalls, TextView tvRetrieved, TextView tvType, View viewLine,
      View viewLineAttendees, View viewLineFilter, View viewLineFiltersEnd,
      View viewLineTopOfActionButtons) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    // Every other argument is stored unchanged in the matching public field.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsLayout = actionButtonsLayout;
    this.btnAddUser = btnAddUser;
    this.btnCreateLink = btnCreateLink;
    this.clAttendees = clAttendees;
    this.clFilterActions = clFilterActions;
    this.clFilters = clFilters;
    this.clRecentTitleContainer = clRecentTitleContainer;
    this.filterActive = filterActive;
    this.ivAttendeesLogo = ivAttendeesLogo;
    this.ivFiltersLogo = ivFiltersLogo;
    this.ivHamburgerRightLogo = ivHamburgerRightLogo;
    this.ivMinimiseFilters = ivMinimiseFilters;
    this.ivMinimiseRecent = ivMinimiseRecent;
    this.rvAttendees = rvAttendees;
    this.rvRecentCards = rvRecentCards;
    this.spinnerDisplayed = spinnerDisplayed;
    this.spinnerFlagged = spinnerFlagged;
    this.spinnerOnlyMissedCalls = spinnerOnlyMissedCalls;
    this.spinnerRetrieved = spinnerRetrieved;
    this.spinnerType = spinnerType;
    this.tvAttendeesTitle = tvAttendeesTitle;
    this.tvDisplayed = tvDisplayed;
    this.tvFiltersTitle = tvFiltersTitle;
    this.tvFlagged = tvFlagged;
    this.tvHamburgerRightTitle = tvHamburgerRightTitle;
    this.tvOnlyMissedCalls = tvOnlyMissedCalls;
    this.tvRetrieved = tvRetrieved;
    this.tvType = tvType;
    this.viewLine = viewLine;
    this.viewLineAttendees = viewLineAttendees;
    this.viewLineFilter = viewLineFilter;
    this.viewLineFiltersEnd = viewLineFiltersEnd;
    this.viewLineTopOfActionButtons = viewLineTopOfActionButtons;
  }

  /**
   * Implemented by the concrete binding, and the annotation allows null.
   */
  public abstract void setProps(@Nullable NavSettingsProps props);

  @Nullable
  public NavSettingsProps getProps() {
    // Returns the stored value without touching any view; it is null until a setter assigns it.
    return mProps;
  }

  public abstract void setCapabilityPrefs(@Nullable CapabilityPrefs capabilityPrefs);

  @Nullable
  public CapabilityPrefs getCapabilityPrefs() {
    return mCapabilityPrefs;
  }

  @NonNull
  public static NavHeaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself, and no parent layout params are applied.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static NavHeaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on R.layout.nav_header_settings producing a binding of this type; component
    // may be null.
    return (NavHeaderSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nav_header_settings, null, false, component);
  }

  @NonNull
  public static NavHeaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static NavHeaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root through so its layout params apply to the new views, and adds them to root when
    // attachToRoot is true.
    return (NavHeaderSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nav_header_settings, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderSettingsBinding bind(@NonNull View view) {
    // The view should be the root of an inflated nav_header_settings tree; this forwards it with
    // the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static NavHeaderSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree under this layout id and casts the result to this type.
    return (NavHeaderSettingsBinding)bind(component, view, R.layout.nav_header_settings);
  }
}
