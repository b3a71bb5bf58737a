/*
 * Binds the list_item_global_props layout to typed view fields plus one data variable, a
 * GlobalCommunicationProps held in mProps. Callers get an instance through inflate or bind and
 * then pass in data with setProps, which is abstract here. getProps only reads back the value last
 * stored. The contactData field is a binding for an included layout, so the views inside that
 * layout are reached through it rather than as fields of this class.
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
import com.ixrivik.android.props.GlobalCommunicationProps;

public abstract class ListItemGlobalPropsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CardView cardRecentItem;

  @NonNull
  public final ConstraintLayout clInboxItem;

  /**
   * Binding for the nested communication_inc_recent_middle layout. It is a binding object, not a
   * View, and it has its own setProps.
   */
  @NonNull
  public final CommunicationIncRecentMiddleBinding contactData;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final TextView tvRecentItemFooter;

  @NonNull
  public final View vDivider;

  @Bindable
  protected GlobalCommunicationProps mProps;

  protected ListItemGlobalPropsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, CardView cardRecentItem, ConstraintLayout clInboxItem,
      CommunicationIncRecentMiddleBinding contactData, CardView cvAvatar,
      TextView tvRecentItemFooter, View vDivider) {
    // _localFieldCount sizes the base class's table of observable registrations. The seven views
    // and the included binding must all belong to the tree rooted at _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.cardRecentItem = cardRecentItem;
    this.clInboxItem = clInboxItem;
    this.contactData = contactData;
    this.cvAvatar = cvAvatar;
    this.tvRecentItemFooter = tvRecentItemFooter;
    this.vDivider = vDivider;
  }

  public abstract void setProps(@Nullable GlobalCommunicationProps props);

  @Nullable
  public GlobalCommunicationProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemGlobalPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ListItemGlobalPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGlobalPropsBinding>inflateInternal(inflater, R.layout.list_item_global_props, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGlobalPropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ListItemGlobalPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ListItemGlobalPropsBinding>inflateInternal(inflater, R.layout.list_item_global_props, null, false, component);
  }

  public static ListItemGlobalPropsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @Deprecated
  public static ListItemGlobalPropsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from list_item_global_props.
    return (ListItemGlobalPropsBinding)bind(component, view, R.layout.list_item_global_props);
  }
}
