/*
 * Holds the day-of-month and day-of-week TextViews of the item_day_row layout as final fields set
 * in the constructor. The inflate overloads create a fresh view tree for the layout while bind
 * wraps one that already exists; both pass a binding component to the base class, taking
 * DataBindingUtil's default when none is given.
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

public abstract class ItemDayRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final TextView tvDayOfWeek;

  /**
   * Both arguments are TextViews, so swapping them compiles but attaches each field to the other's
   * view.
   */
  protected ItemDayRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDayOfMonth, TextView tvDayOfWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvDayOfWeek = tvDayOfWeek;
  }

  @NonNull
  public static ItemDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root at once; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDayRowBinding>inflateInternal(inflater, R.layout.item_day_row, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDayRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDayRowBinding>inflateInternal(inflater, R.layout.item_day_row, null, false, component);
  }

  @NonNull
  public static ItemDayRowBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDayRowBinding)bind(component, view, R.layout.item_day_row);
  }
}
