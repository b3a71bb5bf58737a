/*
 * Declares the binding for the page_calendar_grid layout, which exposes a single CalendarGridView3
 * field. The static factories either inflate the layout or attach to an existing view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants, which call inflateInternal or bind with R.layout.page_calendar_grid. A subclass
 * supplies the grid view instance through the protected constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.feature.calendar.view.CalendarGridView3;

public abstract class PageCalendarGridBinding extends ViewDataBinding {
  @NonNull
  public final CalendarGridView3 viewCalendarGrid;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and tells it how many observable slots the
   * subclass tracks.
   */
  protected PageCalendarGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarGridView3 viewCalendarGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCalendarGrid = viewCalendarGrid;
  }

  @NonNull
  public static PageCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageCalendarGridBinding>inflateInternal(inflater, R.layout.page_calendar_grid, root, attachToRoot, component);
  }

  @NonNull
  public static PageCalendarGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageCalendarGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, with no parent layout parameters.
    return ViewDataBinding.<PageCalendarGridBinding>inflateInternal(inflater, R.layout.page_calendar_grid, null, false, component);
  }

  public static PageCalendarGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageCalendarGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a page_calendar_grid layout, and casts the binding found for
    // it to this type.
    return (PageCalendarGridBinding)bind(component, view, R.layout.page_calendar_grid);
  }
}
