/*
 * Holds direct references to the views of a calendar schedule row: a card layout, a date
 * guideline, and four text views for the appointment time, title, day of month and weekday. It
 * declares no bindable variables, so the caller fills the text views itself. All the static
 * inflate and bind methods resolve to the same layout resource, either inflating it or wrapping a
 * view that is already inflated.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ListItemCalendarScheduleContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardScheduleAppointment;

  @NonNull
  public final Guideline guidelineDate;

  @NonNull
  public final TextView tvScheduleAppointmentTimeBrackets;

  @NonNull
  public final TextView tvScheduleAppointmentTitle;

  @NonNull
  public final TextView tvScheduleItemMonthDay;

  @NonNull
  public final TextView tvScheduleItemWeekDay;

  /**
   * Each view argument is assigned once to a final field, and _localFieldCount is passed through
   * to the base class.
   */
  protected ListItemCalendarScheduleContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardScheduleAppointment, Guideline guidelineDate,
      TextView tvScheduleAppointmentTimeBrackets, TextView tvScheduleAppointmentTitle,
      TextView tvScheduleItemMonthDay, TextView tvScheduleItemWeekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardScheduleAppointment = cardScheduleAppointment;
    this.guidelineDate = guidelineDate;
    this.tvScheduleAppointmentTimeBrackets = tvScheduleAppointmentTimeBrackets;
    this.tvScheduleAppointmentTitle = tvScheduleAppointmentTitle;
    this.tvScheduleItemMonthDay = tvScheduleItemMonthDay;
    this.tvScheduleItemWeekDay = tvScheduleItemWeekDay;
  }

  /**
   * Uses the default binding component, and when attachToRoot is false the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static ListItemCalendarScheduleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCalendarScheduleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the schedule content layout and returns the binding typed as this
    // class.
    return ViewDataBinding.<ListItemCalendarScheduleContentBinding>inflateInternal(inflater, R.layout.list_item_calendar_schedule_content, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCalendarScheduleContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCalendarScheduleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCalendarScheduleContentBinding>inflateInternal(inflater, R.layout.list_item_calendar_schedule_content, null, false, component);
  }

  @NonNull
  public static ListItemCalendarScheduleContentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the schedule content layout, such as a recycled item
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCalendarScheduleContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding to create, so the view must come from the schedule
    // content layout.
    return (ListItemCalendarScheduleContentBinding)bind(component, view, R.layout.list_item_calendar_schedule_content);
  }
}
