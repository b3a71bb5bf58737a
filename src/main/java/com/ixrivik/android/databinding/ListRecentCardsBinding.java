/*
 * Gives typed access to the icon, name and unread-count views of the recent-cards list layout. It
 * holds no bindable variables. Callers either inflate R.layout.list_recent_cards through an
 * inflate overload or attach to an existing view with bind. Overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ListRecentCardsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView unread;

  /**
   * The three views are stored in final fields in the order given; a subclass must pass them in
   * this order.
   */
  protected ListRecentCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView name, TextView unread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.unread = unread;
  }

  @NonNull
  public static ListRecentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; attachToRoot true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRecentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRecentCardsBinding>inflateInternal(inflater, R.layout.list_recent_cards, root, attachToRoot, component);
  }

  @NonNull
  public static ListRecentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRecentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRecentCardsBinding>inflateInternal(inflater, R.layout.list_recent_cards, null, false, component);
  }

  /**
   * Expects a view already inflated from list_recent_cards, since that layout id is what the base
   * bind is given.
   */
  public static ListRecentCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRecentCardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRecentCardsBinding)bind(component, view, R.layout.list_recent_cards);
  }
}
