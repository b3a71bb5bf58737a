/*
 * Declares the typed handle for the recent-contact row layout. Public final fields expose its
 * views and the included middle section, and one bindable InboxProps value decides what they show.
 * The static inflate and bind factories pass the layout resource to the data binding library,
 * which returns a concrete subclass. setProps is left abstract so that subclass can store the
 * value and schedule a rebind.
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
import com.ixrivik.android.props.InboxProps;

public abstract class ListItemRecentContactV4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CardView cardRecentItem;

  @NonNull
  public final ConstraintLayout clInboxItem;

  @NonNull
  public final IncRecentMiddleBinding contactData;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final TextView tvRecentItemFooter;

  @NonNull
  public final View vDivider;

  /**
   * Holds the last value stored by the concrete setProps; getProps returns it unchanged, so it is
   * null until a row is first bound.
   */
  @Bindable
  protected InboxProps mProps;

  /**
   * Subclasses pass in views already found in the inflated tree; the local field count sizes the
   * base class's table of observed fields.
   */
  protected ListItemRecentContactV4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, CardView cardRecentItem, ConstraintLayout clInboxItem,
      IncRecentMiddleBinding contactData, CardView cvAvatar, TextView tvRecentItemFooter,
      View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.cardRecentItem = cardRecentItem;
    this.clInboxItem = clInboxItem;
    this.contactData = contactData;
    this.cvAvatar = cvAvatar;
    this.tvRecentItemFooter = tvRecentItemFooter;
    this.vDivider = vDivider;
  }

  public abstract void setProps(@Nullable InboxProps props);

  @Nullable
  public InboxProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemRecentContactV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the row gets root's layout
    // params but is left for the caller, such as a list adapter, to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ListItemRecentContactV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRecentContactV4Binding>inflateInternal(inflater, R.layout.list_item_recent_contact_v4, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecentContactV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ListItemRecentContactV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and its root layout params are not
    // resolved against any container.
    return ViewDataBinding.<ListItemRecentContactV4Binding>inflateInternal(inflater, R.layout.list_item_recent_contact_v4, null, false, component);
  }

  public static ListItemRecentContactV4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ListItemRecentContactV4Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_recent_contact_v4, since the base bind
    // picks the binding class by that layout id.
    return (ListItemRecentContactV4Binding)bind(component, view, R.layout.list_item_recent_contact_v4);
  }
}
