/*
 * Holds typed, final references to 26 views of the fragment_calendar_appointment_recurrence
 * layout: one button, one linear layout, three plain views, two edit fields, three radio buttons,
 * one spinner, seven toggle buttons and eight text views. Instances are created either by
 * inflating that layout through an inflate overload or by wrapping an already inflated view with
 * bind. The non-deprecated overloads add the default binding component and delegate, so every path
 * ends in ViewDataBinding's inflateInternal or base bind, which build the concrete subclass that
 * fills these fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Abstract, so callers only ever receive the concrete subclass that ViewDataBinding creates; the
 * fields are filled once through the protected constructor.
 */
public abstract class FragmentCalendarAppointmentRecurrenceBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveRecurrence;

  @NonNull
  public final LinearLayout cardRepeatsOnDays;

  @NonNull
  public final View dividerRepeatsEvery;

  @NonNull
  public final View dividerRepeatsOn;

  @NonNull
  public final EditText etEndsAfter;

  @NonNull
  public final EditText etRepeatsEvery;

  /**
   * The three radio buttons are separate fields; nothing in this class links their checked states.
   */
  @NonNull
  public final RadioButton rbtnEndsAfter;

  @NonNull
  public final RadioButton rbtnEndsNever;

  @NonNull
  public final RadioButton rbtnEndsOn;

  @NonNull
  public final Spinner spinnerRepeatsEvery;

  /**
   * The seven day toggles are declared in alphabetical name order (Fri, Mon, Sat, Sun, Thu, Tue,
   * Wed), not weekday order, so code must address them by name rather than by declaration
   * position.
   */
  @NonNull
  public final ToggleButton tglRepeatsOnFri;

  @NonNull
  public final ToggleButton tglRepeatsOnMon;

  @NonNull
  public final ToggleButton tglRepeatsOnSat;

  @NonNull
  public final ToggleButton tglRepeatsOnSun;

  @NonNull
  public final ToggleButton tglRepeatsOnThu;

  @NonNull
  public final ToggleButton tglRepeatsOnTue;

  @NonNull
  public final ToggleButton tglRepeatsOnWed;

  @NonNull
  public final TextView tvEndsAfter;

  @NonNull
  public final TextView tvEndsAfterOccurences;

  @NonNull
  public final TextView tvEndsNever;

  @NonNull
  public final TextView tvEndsOn;

  @NonNull
  public final TextView tvEndsOnDate;

  @NonNull
  public final TextView tvHeaderEnds;

  @NonNull
  public final TextView tvHeaderRepeatsEvery;

  @NonNull
  public final TextView tvHeaderRepeatsOnDays;

  @NonNull
  public final View vEndsOn;

  /**
   * Stores views the subclass has already located and cast; the parameters follow alphabetical
   * field order and no lookup happens here.
   */
  protected FragmentCalendarAppointmentRecurrenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSaveRecurrence, LinearLayout cardRepeatsOnDays,
      View dividerRepeatsEvery, View dividerRepeatsOn, EditText etEndsAfter,
      EditText etRepeatsEvery, RadioButton rbtnEndsAfter, RadioButton rbtnEndsNever,
      RadioButton rbtnEndsOn, Spinner spinnerRepeatsEvery, ToggleButton tglRepeatsOnFri,
      ToggleButton tglRepeatsOnMon, ToggleButton tglRepeatsOnSat, ToggleButton tglRepeatsOnSun,
      ToggleButton tglRepeatsOnThu, ToggleButton tglRepeatsOnTue, ToggleButton tglRepeatsOnWed,
      TextView tvEndsAfter, TextView tvEndsAfterOccurences, TextView tvEndsNever, TextView tvEndsOn,
      TextView tvEndsOnDate, TextView tvHeaderEnds, TextView tvHeaderRepeatsEvery,
      TextView tvHeaderRepeatsOnDays, View vEndsOn) {
    // ViewDataBinding gets the component, root and observed-field count before any field is
    // assigned, as the super call must come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveRecurrence = btnSaveRecurrence;
    this.cardRepeatsOnDays = cardRepeatsOnDays;
    this.dividerRepeatsEvery = dividerRepeatsEvery;
    this.dividerRepeatsOn = dividerRepeatsOn;
    this.etEndsAfter = etEndsAfter;
    this.etRepeatsEvery = etRepeatsEvery;
    this.rbtnEndsAfter = rbtnEndsAfter;
    this.rbtnEndsNever = rbtnEndsNever;
    this.rbtnEndsOn = rbtnEndsOn;
    this.spinnerRepeatsEvery = spinnerRepeatsEvery;
    this.tglRepeatsOnFri = tglRepeatsOnFri;
    this.tglRepeatsOnMon = tglRepeatsOnMon;
    this.tglRepeatsOnSat = tglRepeatsOnSat;
    this.tglRepeatsOnSun = tglRepeatsOnSun;
    this.tglRepeatsOnThu = tglRepeatsOnThu;
    this.tglRepeatsOnTue = tglRepeatsOnTue;
    this.tglRepeatsOnWed = tglRepeatsOnWed;
    this.tvEndsAfter = tvEndsAfter;
    this.tvEndsAfterOccurences = tvEndsAfterOccurences;
    this.tvEndsNever = tvEndsNever;
    this.tvEndsOn = tvEndsOn;
    this.tvEndsOnDate = tvEndsOnDate;
    this.tvHeaderEnds = tvHeaderEnds;
    this.tvHeaderRepeatsEvery = tvHeaderRepeatsEvery;
    this.tvHeaderRepeatsOnDays = tvHeaderRepeatsOnDays;
    this.vEndsOn = vEndsOn;
  }

  /**
   * Inflates with the default binding component; root supplies layout parameters and, when
   * attachToRoot is true, also gets the new view as a child.
   */
  @NonNull
  public static FragmentCalendarAppointmentRecurrenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the overload above delegates
   * here.
   */
  @Deprecated
  @NonNull
  public static FragmentCalendarAppointmentRecurrenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root, typed by
    // the explicit type argument.
    return ViewDataBinding.<FragmentCalendarAppointmentRecurrenceBinding>inflateInternal(inflater, R.layout.fragment_calendar_appointment_recurrence, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: the caller must attach getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCalendarAppointmentRecurrenceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCalendarAppointmentRecurrenceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root with attachToRoot false is what leaves the inflated view detached and without
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentCalendarAppointmentRecurrenceBinding>inflateInternal(inflater, R.layout.fragment_calendar_appointment_recurrence, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating it again.
   */
  public static FragmentCalendarAppointmentRecurrenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarAppointmentRecurrenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the general binding type chosen by layout id; the cast assumes the
    // view came from fragment_calendar_appointment_recurrence.
    return (FragmentCalendarAppointmentRecurrenceBinding)bind(component, view, R.layout.fragment_calendar_appointment_recurrence);
  }
}
