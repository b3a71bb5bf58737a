/*
 * Holds the views of the detail_preferences_logs layout: a back text view and three nested
 * bindings. deleteLogs and sendLogs are PreferenceLayoutOtherSettingsBinding and pushLogs is
 * PreferenceLayoutBinding, and each stands for an included layout. Callers reach the views inside
 * each include through those fields. The inflate and bind overloads work the same way as
 * elsewhere, keyed on R.layout.detail_preferences_logs.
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

public abstract class DetailPreferencesLogsBinding extends ViewDataBinding {
  @NonNull
  public final TextView backButton;

  /**
   * deleteLogs and sendLogs share a type but are separate instances for two includes, so each
   * include's views must be reached through its own field.
   */
  @NonNull
  public final PreferenceLayoutOtherSettingsBinding deleteLogs;

  @NonNull
  public final PreferenceLayoutBinding pushLogs;

  @NonNull
  public final PreferenceLayoutOtherSettingsBinding sendLogs;

  /**
   * Stores the back view and the three nested bindings handed in by the concrete binding;
   * _localFieldCount tells the base how many observable fields it tracks.
   */
  protected DetailPreferencesLogsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton, PreferenceLayoutOtherSettingsBinding deleteLogs,
      PreferenceLayoutBinding pushLogs, PreferenceLayoutOtherSettingsBinding sendLogs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deleteLogs = deleteLogs;
    this.pushLogs = pushLogs;
    this.sendLogs = sendLogs;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true and a non-null root, the
   * inflated view is added to root.
   */
  @NonNull
  public static DetailPreferencesLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It inflates R.layout.detail_preferences_logs through inflateInternal with
   * the given component.
   */
  @NonNull
  @Deprecated
  public static DetailPreferencesLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailPreferencesLogsBinding>inflateInternal(inflater, R.layout.detail_preferences_logs, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no parent layout parameters until it is
   * attached.
   */
  @NonNull
  public static DetailPreferencesLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailPreferencesLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailPreferencesLogsBinding>inflateInternal(inflater, R.layout.detail_preferences_logs, null, false, component);
  }

  /**
   * Wraps a view already inflated from detail_preferences_logs. The cast in the next overload
   * holds only for that layout.
   */
  public static DetailPreferencesLogsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailPreferencesLogsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailPreferencesLogsBinding)bind(component, view, R.layout.detail_preferences_logs);
  }
}
