/*
 * Declares the view references and the props variable of the nav_header_main layout, and offers
 * the static ways to obtain a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.nav_header_main, and the bind overloads attach to
 * a view already inflated from that layout. The concrete subclass fills the fields through the
 * protected constructor and implements setProps. Calls without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding of the header of the right-hand navigation drawer (nav_header_main): own avatar, status, identities, phones and redirect.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so callers can use it
   * without checks once a binding exists.
   */
  @NonNull
  public final android.widget.CheckBox cbRedirectActive;

  @NonNull
  public final android.widget.LinearLayout headerIdentities;

  @NonNull
  public final android.view.View leftViewLine;

  @NonNull
  public final android.view.View leftViewLine2;

  @NonNull
  public final android.view.View leftViewLine3;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.ImageView navAvatarImageView;

  @NonNull
  public final androidx.cardview.widget.CardView navAvatarWithStatusIcon;

  @NonNull
  public final android.widget.ImageView navStatusIconView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvIdentities;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPhones;

  @NonNull
  public final com.ixrivik.android.view.spinner.SpinnerUserStatus spinnerUserStatus;

  @NonNull
  public final android.widget.TextView statusMessage;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView tvMyPhones;

  @NonNull
  public final android.widget.TextView tvRedirect;

  @NonNull
  public final android.widget.TextView tvRedirectLabel;

  @Bindable
  protected com.ixrivik.android.props.NavSettingsProps mProps;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch; the view
   * arguments arrive already cast from the subclass's slot array.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbRedirectActive,
      android.widget.LinearLayout headerIdentities,
      android.view.View leftViewLine,
      android.view.View leftViewLine2,
      android.view.View leftViewLine3,
      android.widget.TextView name,
      android.widget.ImageView navAvatarImageView,
      androidx.cardview.widget.CardView navAvatarWithStatusIcon,
      android.widget.ImageView navStatusIconView,
      androidx.recyclerview.widget.RecyclerView rvIdentities,
      androidx.recyclerview.widget.RecyclerView rvPhones,
      com.ixrivik.android.view.spinner.SpinnerUserStatus spinnerUserStatus,
      android.widget.TextView statusMessage,
      android.widget.TextView statusText,
      android.widget.TextView tvMyPhones,
      android.widget.TextView tvRedirect,
      android.widget.TextView tvRedirectLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRedirectActive = cbRedirectActive;
    this.headerIdentities = headerIdentities;
    this.leftViewLine = leftViewLine;
    this.leftViewLine2 = leftViewLine2;
    this.leftViewLine3 = leftViewLine3;
    this.name = name;
    this.navAvatarImageView = navAvatarImageView;
    this.navAvatarWithStatusIcon = navAvatarWithStatusIcon;
    this.navStatusIconView = navStatusIconView;
    this.rvIdentities = rvIdentities;
    this.rvPhones = rvPhones;
    this.spinnerUserStatus = spinnerUserStatus;
    this.statusMessage = statusMessage;
    this.statusText = statusText;
    this.tvMyPhones = tvMyPhones;
    this.tvRedirect = tvRedirect;
    this.tvRedirectLabel = tvRedirectLabel;
  }

  /**
   * Left abstract so the subclass can record its dirty state when the variable changes; the
   * parameter may be null.
   */
  public abstract void setProps(@Nullable com.ixrivik.android.props.NavSettingsProps props);

  @Nullable
  public com.ixrivik.android.props.NavSettingsProps getProps() {
    // Returns whatever setProps last stored, or null before it is first called.
    return mProps;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation funnels here; the layout id is what lets the binding library pick the matching
    // concrete class.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from one until it is added
   * somewhere.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, null, false, component);
  }

  /**
   * The view must be the root of a nav_header_main layout; the cast relies on the library
   * returning this binding type for that layout id.
   */
  public static NavHeaderMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavHeaderMainBinding)bind(component, view, R.layout.nav_header_main);
  }
}
