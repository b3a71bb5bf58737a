/*
 * Holds typed, final references to 33 views of the fragment_calendar2 layout. These include image
 * and text buttons, cards, edit fields, guidelines, lists, a ViewPager2, a CalendarView, a
 * spinner, switches and a CalendarHoursView2. Callers get an instance either by inflating the
 * layout through an inflate overload or by wrapping an already inflated view with bind. Both paths
 * go through ViewDataBinding, which builds the concrete subclass that fills these fields. The
 * non-deprecated overloads only add the default binding component and delegate to their deprecated
 * counterparts, so all creation ends in inflateInternal or the base bind.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.kizitonwose.calendarview.CalendarView;
import com.ixrivik.android.R;
import com.ixrivik.android.feature.calendar.view.CalendarHoursView2;

/**
 * Abstract, so an instance only ever comes from a concrete subclass that ViewDataBinding creates
 * during inflate or bind. Code holding this type never constructs it itself.
 */
public abstract class FragmentCalendar2Binding extends ViewDataBinding {
  /**
   * Every view field below is final and marked non-null, so each is set once in the constructor
   * and stays fixed for the life of the binding.
   */
  @NonNull
  public final ImageView btnCalendarMenu;

  @NonNull
  public final ImageView btnCancelAppointment;

  @NonNull
  public final TextView btnMonthPicker;

  @NonNull
  public final TextView btnRemoveAppointment;

  @NonNull
  public final TextView btnSaveAppointment;

  @NonNull
  public final CardView cardCalendarHeader;

  @NonNull
  public final CardView cardEditAppointment;

  @NonNull
  public final ChipGroup containerAppointmentParticipants;

  @NonNull
  public final View dividerHeader;

  @NonNull
  public final View dividerParticipants;

  @NonNull
  public final View dividerSubject;

  @NonNull
  public final View dividerTimeBrackets;

  @NonNull
  public final EditText etAppointmentNotes;

  @NonNull
  public final EditText etAppointmentSubject;

  @NonNull
  public final Guideline guidelineEditAppointment;

  @NonNull
  public final Guideline guidelineGridTimestamps;

  @NonNull
  public final Guideline guidelineHeader;

  @NonNull
  public final Guideline guidelineTimestamps;

  @NonNull
  public final LinearLayout headerWeekDays;

  @NonNull
  public final ViewPager2 pagerCalendarGrid;

  @NonNull
  public final RecyclerView rvCalendarDays;

  /**
   * Typed as the calendarview library's CalendarView rather than the RecyclerView type used by the
   * other rv-prefixed fields, so the subclass's cast must match that widget in the layout.
   */
  @NonNull
  public final CalendarView rvCalendarMonths;

  @NonNull
  public final RecyclerView rvCalendarSchedule;

  @NonNull
  public final Spinner spinnerAppointmentStatus;

  @NonNull
  public final Switch switchAllDayAppointment;

  @NonNull
  public final Switch switchInternal;

  @NonNull
  public final TextView tvAppointmentEndDay;

  @NonNull
  public final TextView tvAppointmentEndTime;

  @NonNull
  public final TextView tvAppointmentReccurence;

  @NonNull
  public final TextView tvAppointmentStartDay;

  @NonNull
  public final TextView tvAppointmentStartTime;

  @NonNull
  public final TextView tvAppointmentStatus;

  /**
   * A project view class; the subclass casts the layout's view to CalendarHoursView2, so the
   * layout must declare that exact class (or a subclass) for the cast to succeed.
   */
  @NonNull
  public final CalendarHoursView2 vCalendarHours;

  /**
   * Receives views the subclass has already found and cast, passed in alphabetical field order,
   * and only stores them; no view lookup happens here.
   */
  protected FragmentCalendar2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCalendarMenu, ImageView btnCancelAppointment, TextView btnMonthPicker,
      TextView btnRemoveAppointment, TextView btnSaveAppointment, CardView cardCalendarHeader,
      CardView cardEditAppointment, ChipGroup containerAppointmentParticipants, View dividerHeader,
      View dividerParticipants, View dividerSubject, View dividerTimeBrackets,
      EditText etAppointmentNotes, EditText etAppointmentSubject,
      Guideline guidelineEditAppointment, Guideline guidelineGridTimestamps,
      Guideline guidelineHeader, Guideline guidelineTimestamps, LinearLayout headerWeekDays,
      ViewPager2 pagerCalendarGrid, RecyclerView rvCalendarDays, CalendarView rvCalendarMonths,
      RecyclerView rvCalendarSchedule, Spinner spinnerAppointmentStatus,
      Switch switchAllDayAppointment, Switch switchInternal, TextView tvAppointmentEndDay,
      TextView tvAppointmentEndTime, TextView tvAppointmentReccurence,
      TextView tvAppointmentStartDay, TextView tvAppointmentStartTime, TextView tvAppointmentStatus,
      CalendarHoursView2 vCalendarHours) {
    // The binding component, root view and number of observed local fields go to ViewDataBinding
    // first, as Java requires the super call before any field assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCalendarMenu = btnCalendarMenu;
    this.btnCancelAppointment = btnCancelAppointment;
    this.btnMonthPicker = btnMonthPicker;
    this.btnRemoveAppointment = btnRemoveAppointment;
    this.btnSaveAppointment = btnSaveAppointment;
    this.cardCalendarHeader = cardCalendarHeader;
    this.cardEditAppointment = cardEditAppointment;
    this.containerAppointmentParticipants = containerAppointmentParticipants;
    this.dividerHeader = dividerHeader;
    this.dividerParticipants = dividerParticipants;
    this.dividerSubject = dividerSubject;
    this.dividerTimeBrackets = dividerTimeBrackets;
    this.etAppointmentNotes = etAppointmentNotes;
    this.etAppointmentSubject = etAppointmentSubject;
    this.guidelineEditAppointment = guidelineEditAppointment;
    this.guidelineGridTimestamps = guidelineGridTimestamps;
    this.guidelineHeader = guidelineHeader;
    this.guidelineTimestamps = guidelineTimestamps;
    this.headerWeekDays = headerWeekDays;
    this.pagerCalendarGrid = pagerCalendarGrid;
    this.rvCalendarDays = rvCalendarDays;
    this.rvCalendarMonths = rvCalendarMonths;
    this.rvCalendarSchedule = rvCalendarSchedule;
    this.spinnerAppointmentStatus = spinnerAppointmentStatus;
    this.switchAllDayAppointment = switchAllDayAppointment;
    this.switchInternal = switchInternal;
    this.tvAppointmentEndDay = tvAppointmentEndDay;
    this.tvAppointmentEndTime = tvAppointmentEndTime;
    this.tvAppointmentReccurence = tvAppointmentReccurence;
    this.tvAppointmentStartDay = tvAppointmentStartDay;
    this.tvAppointmentStartTime = tvAppointmentStartTime;
    this.tvAppointmentStatus = tvAppointmentStatus;
    this.vCalendarHours = vCalendarHours;
  }

  /**
   * Inflates fragment_calendar2 with the default binding component. Following LayoutInflater
   * rules, root supplies layout parameters and, when attachToRoot is true, also receives the new
   * view as a child.
   */
  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller pick the binding component; the overload above ends
   * here.
   */
  @Deprecated
  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root view; the
    // explicit type argument gives the result as FragmentCalendar2Binding without a cast.
    return ViewDataBinding.<FragmentCalendar2Binding>inflateInternal(inflater, R.layout.fragment_calendar2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given parent-derived layout
   * parameters; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and attachToRoot false is what makes the parentless overload detached.
    return ViewDataBinding.<FragmentCalendar2Binding>inflateInternal(inflater, R.layout.fragment_calendar2, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_calendar2 instead of inflating the layout
   * a second time.
   */
  public static FragmentCalendar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendar2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks a binding by layout id and returns the general ViewDataBinding type,
    // hence the cast; the cast assumes the view really came from fragment_calendar2.
    return (FragmentCalendar2Binding)bind(component, view, R.layout.fragment_calendar2);
  }
}
