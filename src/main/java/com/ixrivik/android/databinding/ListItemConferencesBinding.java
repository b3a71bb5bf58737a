/*
 * Declares a conference row binding with typed references to five views and one bindable props
 * variable. It is created by inflating R.layout.list_item_conferences or by binding an existing
 * view. The props value lives in mProps, which the concrete binding writes in setProps and
 * getProps reads back. Overloads without a component forward DataBindingUtil's default component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.conference.ui.view.IconWithBadgeView;
import com.ixrivik.android.props.ConferenceListProps;

public abstract class ListItemConferencesBinding extends ViewDataBinding {
  @NonNull
  public final IconWithBadgeView btnParticipants;

  @NonNull
  public final CardView cvConference;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ConstraintLayout liConference;

  @NonNull
  public final TextView name;

  /**
   * Written by the concrete binding's setProps and returned by getProps.
   */
  @Bindable
  protected ConferenceListProps mProps;

  protected ListItemConferencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconWithBadgeView btnParticipants, CardView cvConference, ImageView delete,
      ConstraintLayout liConference, TextView name) {
    // localFieldCount tells the base class how many observables the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnParticipants = btnParticipants;
    this.cvConference = cvConference;
    this.delete = delete;
    this.liConference = liConference;
    this.name = name;
  }

  /**
   * The concrete binding stores the value in mProps, marks it dirty and schedules a rebind.
   */
  public abstract void setProps(@Nullable ConferenceListProps props);

  @Nullable
  public ConferenceListProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemConferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemConferencesBinding>inflateInternal(inflater, R.layout.list_item_conferences, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemConferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemConferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is created detached.
    return ViewDataBinding.<ListItemConferencesBinding>inflateInternal(inflater, R.layout.list_item_conferences, null, false, component);
  }

  public static ListItemConferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemConferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.list_item_conferences.
    return (ListItemConferencesBinding)bind(component, view, R.layout.list_item_conferences);
  }
}
