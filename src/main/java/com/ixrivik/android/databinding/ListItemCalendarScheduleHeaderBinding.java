/*
 * Holds the single header text view of a calendar schedule header row and declares no bindable
 * variables. The static inflate and bind overloads all resolve to the header layout and differ
 * only in parent, attachment and binding component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ListItemCalendarScheduleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  protected ListItemCalendarScheduleHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view reference, assigned once.
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ListItemCalendarScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to false, the row stays detached so a list adapter can add it later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCalendarScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCalendarScheduleHeaderBinding>inflateInternal(inflater, R.layout.list_item_calendar_schedule_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCalendarScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCalendarScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ListItemCalendarScheduleHeaderBinding>inflateInternal(inflater, R.layout.list_item_calendar_schedule_header, null, false, component);
  }

  @NonNull
  public static ListItemCalendarScheduleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCalendarScheduleHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the header layout, whose id is passed here.
    return (ListItemCalendarScheduleHeaderBinding)bind(component, view, R.layout.list_item_calendar_schedule_header);
  }
}
