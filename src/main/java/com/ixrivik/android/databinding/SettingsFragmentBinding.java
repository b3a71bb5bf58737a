/*
 * Gives typed, non-null access to every id-bearing view of the settings_fragment layout, and
 * offers static ways to inflate that layout or to attach to a view already inflated from it. A
 * subclass collects the views and hands them to the protected constructor, which stores each one
 * in a final public field. The fields are set once and never reassigned, so callers can hold them
 * for as long as the binding lives. No variables or expressions are declared here, so the class
 * only holds views and does not bind them.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.view.spinner.SpinnerDarkMode;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
  /**
   * Check boxes for the app options area: automaticDialing, cbDefaultDialer and inCallProximity
   * are all plain CheckBox views.
   */
  @NonNull
  public final CheckBox automaticDialing;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CheckBox cbDefaultDialer;

  /**
   * The four ConstraintLayout containers: app options, customer support, profile and other
   * extensions.
   */
  @NonNull
  public final ConstraintLayout clAndroidAppOptions;

  @NonNull
  public final ConstraintLayout clCustomerSupport;

  @NonNull
  public final ConstraintLayout clMyProfile;

  @NonNull
  public final ConstraintLayout clOtherExtensions;

  @NonNull
  public final CardView cvAvatarContainer;

  /**
   * A SpinnerDarkMode, a custom spinner type from the app, and not a standard Android Spinner.
   */
  @NonNull
  public final SpinnerDarkMode darkModeSpinner;

  @NonNull
  public final TextView displayModeTitle;

  @NonNull
  public final CheckBox inCallProximity;

  @NonNull
  public final ImageView ivAndroidAppOptions;

  @NonNull
  public final ImageView ivCustomerSupport;

  @NonNull
  public final ImageView ivStatusSquare;

  /**
   * List of identities. Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView rvIdentities;

  /**
   * A plain Space, while spaceManageAAO and spaceManageCS below are CardView views despite the
   * similar names.
   */
  @NonNull
  public final Space spaceManage;

  @NonNull
  public final CardView spaceManageAAO;

  @NonNull
  public final CardView spaceManageCS;

  @NonNull
  public final ImageView statusIconView;

  /**
   * The remaining fields are TextView titles, descriptions and links, listed in alphabetical order
   * like all the fields above.
   */
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvActivePhonesDesc;

  @NonNull
  public final TextView tvActivePhonesTitle;

  @NonNull
  public final TextView tvAndroidAppOptionsDesc;

  @NonNull
  public final TextView tvAndroidAppOptionsTitle;

  @NonNull
  public final TextView tvCallFlow;

  @NonNull
  public final TextView tvCustomerSupportTitle;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvManageExtDesc;

  @NonNull
  public final TextView tvManageExtTitle;

  @NonNull
  public final TextView tvMissedCallsDesc;

  @NonNull
  public final TextView tvMissedCallsTitle;

  @NonNull
  public final TextView tvMyProfileDesc;

  @NonNull
  public final TextView tvMyProfileTitle;

  @NonNull
  public final TextView tvParticipateDesc;

  @NonNull
  public final TextView tvParticipateTitle;

  @NonNull
  public final TextView tvPushLogs;

  @NonNull
  public final TextView tvSendFeedback;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvVoiceCommands;

  @NonNull
  public final TextView tvWorkScheduleDesc;

  @NonNull
  public final TextView tvWorkScheduleTitle;

  /**
   * Parameters follow the field order, and any subclass must pass its views in exactly this order.
   * For example, a subclass that swaps tvMyProfileDesc and tvMyProfileTitle would leave each field
   * pointing at the other view without any error, since both are TextView. The local field count
   * goes to ViewDataBinding unchanged.
   */
  protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox automaticDialing, ImageView avatarImageView, CheckBox cbDefaultDialer,
      ConstraintLayout clAndroidAppOptions, ConstraintLayout clCustomerSupport,
      ConstraintLayout clMyProfile, ConstraintLayout clOtherExtensions,
      CardView cvAvatarContainer, SpinnerDarkMode darkModeSpinner, TextView displayModeTitle,
      CheckBox inCallProximity, ImageView ivAndroidAppOptions, ImageView ivCustomerSupport,
      ImageView ivStatusSquare, RecyclerView rvIdentities, Space spaceManage,
      CardView spaceManageAAO, CardView spaceManageCS, ImageView statusIconView, TextView tvAbout,
      TextView tvActivePhonesDesc, TextView tvActivePhonesTitle, TextView tvAndroidAppOptionsDesc,
      TextView tvAndroidAppOptionsTitle, TextView tvCallFlow, TextView tvCustomerSupportTitle,
      TextView tvHelp, TextView tvManageExtDesc, TextView tvManageExtTitle,
      TextView tvMissedCallsDesc, TextView tvMissedCallsTitle, TextView tvMyProfileDesc,
      TextView tvMyProfileTitle, TextView tvParticipateDesc, TextView tvParticipateTitle,
      TextView tvPushLogs, TextView tvSendFeedback, TextView tvStatusMessage,
      TextView tvStatusTitle, TextView tvVoiceCommands, TextView tvWorkScheduleDesc,
      TextView tvWorkScheduleTitle) {
    // Must come first so the base class holds the root view before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.automaticDialing = automaticDialing;
    this.avatarImageView = avatarImageView;
    this.cbDefaultDialer = cbDefaultDialer;
    this.clAndroidAppOptions = clAndroidAppOptions;
    this.clCustomerSupport = clCustomerSupport;
    this.clMyProfile = clMyProfile;
    this.clOtherExtensions = clOtherExtensions;
    this.cvAvatarContainer = cvAvatarContainer;
    this.darkModeSpinner = darkModeSpinner;
    this.displayModeTitle = displayModeTitle;
    this.inCallProximity = inCallProximity;
    this.ivAndroidAppOptions = ivAndroidAppOptions;
    this.ivCustomerSupport = ivCustomerSupport;
    this.ivStatusSquare = ivStatusSquare;
    this.rvIdentities = rvIdentities;
    this.spaceManage = spaceManage;
    this.spaceManageAAO = spaceManageAAO;
    this.spaceManageCS = spaceManageCS;
    this.statusIconView = statusIconView;
    this.tvAbout = tvAbout;
    this.tvActivePhonesDesc = tvActivePhonesDesc;
    this.tvActivePhonesTitle = tvActivePhonesTitle;
    this.tvAndroidAppOptionsDesc = tvAndroidAppOptionsDesc;
    this.tvAndroidAppOptionsTitle = tvAndroidAppOptionsTitle;
    this.tvCallFlow = tvCallFlow;
    this.tvCustomerSupportTitle = tvCustomerSupportTitle;
    this.tvHelp = tvHelp;
    this.tvManageExtDesc = tvManageExtDesc;
    this.tvManageExtTitle = tvManageExtTitle;
    this.tvMissedCallsDesc = tvMissedCallsDesc;
    this.tvMissedCallsTitle = tvMissedCallsTitle;
    this.tvMyProfileDesc = tvMyProfileDesc;
    this.tvMyProfileTitle = tvMyProfileTitle;
    this.tvParticipateDesc = tvParticipateDesc;
    this.tvParticipateTitle = tvParticipateTitle;
    this.tvPushLogs = tvPushLogs;
    this.tvSendFeedback = tvSendFeedback;
    this.tvStatusMessage = tvStatusMessage;
    this.tvStatusTitle = tvStatusTitle;
    this.tvVoiceCommands = tvVoiceCommands;
    this.tvWorkScheduleDesc = tvWorkScheduleDesc;
    this.tvWorkScheduleTitle = tvWorkScheduleTitle;
  }

  /**
   * Inflates settings_fragment with the default component, which may be null. With attachToRoot
   * true, the new view is added to root.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller pass a component instead of the default. It is marked deprecated, so the
   * overloads without a component are the preferred way in.
   */
  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the root element are not applied until a caller
   * adds the view somewhere.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses null and false as parent and attach flag, so the returned root has no parent.
   */
  @NonNull
  @Deprecated
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsFragmentBinding>inflateInternal(inflater, R.layout.settings_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from settings_fragment, with the default component.
   */
  public static SettingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed on R.layout.settings_fragment.
    return (SettingsFragmentBinding)bind(component, view, R.layout.settings_fragment);
  }
}
