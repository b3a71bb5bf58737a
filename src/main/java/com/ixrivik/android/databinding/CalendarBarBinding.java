/*
 * Holds typed, final references to the views of the calendar_bar layout along with a bindable
 * CalendarBarProps value, and offers static entry points that produce such a binding. The inflate
 * overloads build a new view hierarchy from R.layout.calendar_bar, while the bind overloads wrap a
 * hierarchy that already exists. Each shorter overload fills in DataBindingUtil's default
 * component and forwards to a deprecated one, which calls ViewDataBinding's inflateInternal or
 * bind with the layout id. Only a subclass can reach the constructor, and that subclass also
 * implements setProps, so it decides how props reach the views.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.ixrivik.android.R;
import com.ixrivik.android.props.CalendarBarProps;
import com.ixrivik.android.view.AddressableFooterButton;
import com.ixrivik.android.view.spinner.SpinnerInboxIdentity;

public abstract class CalendarBarBinding extends ViewDataBinding {
  /**
   * Every view field below is final and marked non-null: it is set exactly once in the
   * constructor, and callers may use it directly instead of calling findViewById. The annotation
   * states an expectation and does not check anything at runtime.
   */
  @NonNull
  public final ConstraintLayout actionButtons;

  @NonNull
  public final AddressableFooterButton addressableHeaderEditAddressable;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final ConstraintLayout calendarBar;

  @NonNull
  public final LinearLayout calendarBarDateToday;

  @NonNull
  public final TextView calendarBarDay;

  @NonNull
  public final TextView calendarBarDayWeek;

  @NonNull
  public final ImageView calendarBarLoadingErrorView;

  @NonNull
  public final TextView calendarBarMonth;

  @NonNull
  public final ConstraintLayout clCallButtonContainer;

  @NonNull
  public final ConstraintLayout clCommandBarExceptCallButton;

  @NonNull
  public final ConstraintLayout clRemoteUserAddressableContainer;

  @NonNull
  public final ConstraintLayout clRemoteUserDataContainer;

  @NonNull
  public final CardView cvRemoteAvatar;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView icAddressableMenu;

  @NonNull
  public final ImageView icMenu;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final SpinnerInboxIdentity identitySpinner;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivExpandedCalendar;

  @NonNull
  public final ImageView ivExpandedCall;

  @NonNull
  public final ImageView ivExpandedChat;

  @NonNull
  public final ImageView ivExpandedSMS;

  @NonNull
  public final ImageView ivExpandedVideo;

  @NonNull
  public final ImageView ivMainBarButton2;

  @NonNull
  public final ImageView ivMainBarButtonCall;

  @NonNull
  public final ImageView ivRemoteAvatarImageView;

  @NonNull
  public final ImageView ivRemoteStatusIconView;

  @NonNull
  public final ConstraintLayout llMainBar;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TabLayout tlLines;

  @NonNull
  public final TextView tvAddCall;

  @NonNull
  public final TextView tvCallsData;

  @NonNull
  public final TextView tvExpandedCalendar;

  @NonNull
  public final TextView tvExpandedCall;

  @NonNull
  public final TextView tvExpandedChat;

  @NonNull
  public final TextView tvExpandedSMS;

  @NonNull
  public final TextView tvExpandedVideo;

  @NonNull
  public final TextView tvMainBarButton;

  @NonNull
  public final TextView tvMainBarButton2;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvRemoteUserDesc;

  @NonNull
  public final TextView tvRemoteUserName;

  @NonNull
  public final RelativeLayout ixrivikStatusButtonContainer;

  @Bindable
  protected CalendarBarProps mProps;

  /**
   * Protected, so only a subclass can build a binding. Each parameter is copied into the field of
   * the same name, so views must be passed in exactly this order; two views of the same type, such
   * as two TextViews, could be swapped without a compile error, leaving the fields pointing at the
   * wrong views.
   */
  protected CalendarBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionButtons, AddressableFooterButton addressableHeaderEditAddressable,
      ImageView avatarImageView, ConstraintLayout calendarBar, LinearLayout calendarBarDateToday,
      TextView calendarBarDay, TextView calendarBarDayWeek, ImageView calendarBarLoadingErrorView,
      TextView calendarBarMonth, ConstraintLayout clCallButtonContainer,
      ConstraintLayout clCommandBarExceptCallButton,
      ConstraintLayout clRemoteUserAddressableContainer,
      ConstraintLayout clRemoteUserDataContainer, CardView cvRemoteAvatar, EditText etSearchInput,
      ImageView icAddressableMenu, ImageView icMenu, ImageView icSearch,
      SpinnerInboxIdentity identitySpinner, ImageView ivClear, ImageView ivExpandedCalendar,
      ImageView ivExpandedCall, ImageView ivExpandedChat, ImageView ivExpandedSMS,
      ImageView ivExpandedVideo, ImageView ivMainBarButton2, ImageView ivMainBarButtonCall,
      ImageView ivRemoteAvatarImageView, ImageView ivRemoteStatusIconView,
      ConstraintLayout llMainBar, ImageView statusIconView, TabLayout tlLines, TextView tvAddCall,
      TextView tvCallsData, TextView tvExpandedCalendar, TextView tvExpandedCall,
      TextView tvExpandedChat, TextView tvExpandedSMS, TextView tvExpandedVideo,
      TextView tvMainBarButton, TextView tvMainBarButton2, TextView tvMore, TextView tvNotes,
      TextView tvRemoteUserDesc, TextView tvRemoteUserName,
      RelativeLayout ixrivikStatusButtonContainer) {
    // Runs first, as Java requires, handing the binding component, root view and local field count
    // to ViewDataBinding, which uses the count to size its tracking of observable values used by
    // the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.addressableHeaderEditAddressable = addressableHeaderEditAddressable;
    this.avatarImageView = avatarImageView;
    this.calendarBar = calendarBar;
    this.calendarBarDateToday = calendarBarDateToday;
    this.calendarBarDay = calendarBarDay;
    this.calendarBarDayWeek = calendarBarDayWeek;
    this.calendarBarLoadingErrorView = calendarBarLoadingErrorView;
    this.calendarBarMonth = calendarBarMonth;
    this.clCallButtonContainer = clCallButtonContainer;
    this.clCommandBarExceptCallButton = clCommandBarExceptCallButton;
    this.clRemoteUserAddressableContainer = clRemoteUserAddressableContainer;
    this.clRemoteUserDataContainer = clRemoteUserDataContainer;
    this.cvRemoteAvatar = cvRemoteAvatar;
    this.etSearchInput = etSearchInput;
    this.icAddressableMenu = icAddressableMenu;
    this.icMenu = icMenu;
    this.icSearch = icSearch;
    this.identitySpinner = identitySpinner;
    this.ivClear = ivClear;
    this.ivExpandedCalendar = ivExpandedCalendar;
    this.ivExpandedCall = ivExpandedCall;
    this.ivExpandedChat = ivExpandedChat;
    this.ivExpandedSMS = ivExpandedSMS;
    this.ivExpandedVideo = ivExpandedVideo;
    this.ivMainBarButton2 = ivMainBarButton2;
    this.ivMainBarButtonCall = ivMainBarButtonCall;
    this.ivRemoteAvatarImageView = ivRemoteAvatarImageView;
    this.ivRemoteStatusIconView = ivRemoteStatusIconView;
    this.llMainBar = llMainBar;
    this.statusIconView = statusIconView;
    this.tlLines = tlLines;
    this.tvAddCall = tvAddCall;
    this.tvCallsData = tvCallsData;
    this.tvExpandedCalendar = tvExpandedCalendar;
    this.tvExpandedCall = tvExpandedCall;
    this.tvExpandedChat = tvExpandedChat;
    this.tvExpandedSMS = tvExpandedSMS;
    this.tvExpandedVideo = tvExpandedVideo;
    this.tvMainBarButton = tvMainBarButton;
    this.tvMainBarButton2 = tvMainBarButton2;
    this.tvMore = tvMore;
    this.tvNotes = tvNotes;
    this.tvRemoteUserDesc = tvRemoteUserDesc;
    this.tvRemoteUserName = tvRemoteUserName;
    this.ixrivikStatusButtonContainer = ixrivikStatusButtonContainer;
  }

  /**
   * Each concrete subclass decides how a new value, or null, is applied; because getProps only
   * reads mProps, the subclass must also store the value there for the getter to reflect the call.
   */
  public abstract void setProps(@Nullable CalendarBarProps props);

  /**
   * Returns the stored reference itself, so callers get the same object that was set, or null
   * before any assignment.
   */
  @Nullable
  public CalendarBarProps getProps() {
    return mProps;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered. A non-null
   * root supplies layout parameters for the new hierarchy, and with attachToRoot true it also
   * becomes its parent; with a null root, attachToRoot has no effect.
   */
  @NonNull
  public static CalendarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CalendarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CalendarBarBinding>inflateInternal(inflater, R.layout.calendar_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as the four-argument form with a null root and attachToRoot
   * false, so the new root view has no layout parameters from a container until it is added to
   * one.
   */
  @NonNull
  public static CalendarBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CalendarBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CalendarBarBinding>inflateInternal(inflater, R.layout.calendar_bar, null, false, component);
  }

  /**
   * Wraps a calendar_bar hierarchy that was inflated elsewhere; the view must be that layout's
   * root, because the layout id passed on below is what picks the binding class.
   */
  public static CalendarBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CalendarBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, hence the cast, which would throw
    // ClassCastException if the object returned for this layout id were of any other type.
    return (CalendarBarBinding)bind(component, view, R.layout.calendar_bar);
  }
}
