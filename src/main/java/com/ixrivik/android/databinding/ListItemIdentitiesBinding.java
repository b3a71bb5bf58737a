/*
 * Binds the list_item_identities layout to typed view fields plus one ConnectedUserLinesProps
 * variable held in mProps. The fields include the ImageView cbOut, the Switch swIn and the name
 * TextView. Instances come from inflate, which builds the layout's views, or from bind, which
 * wraps a view already built from it. The forms without a component use DataBindingUtil's default
 * component. Data arrives through the abstract setProps, and getProps reads mProps back.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.props.ConnectedUserLinesProps;

public abstract class ListItemIdentitiesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbOut;

  @NonNull
  public final ConstraintLayout clNameContainer;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final Switch swIn;

  @Bindable
  protected ConnectedUserLinesProps mProps;

  /**
   * _localFieldCount gives ViewDataBinding the number of observable slots a concrete binding may
   * register. The six views must belong to the tree rooted at _root.
   */
  protected ListItemIdentitiesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbOut, ConstraintLayout clNameContainer, CardView cvAvatar, ImageView ivAvatar,
      TextView name, Switch swIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOut = cbOut;
    this.clNameContainer = clNameContainer;
    this.cvAvatar = cvAvatar;
    this.ivAvatar = ivAvatar;
    this.name = name;
    this.swIn = swIn;
  }

  /**
   * Abstract, so each concrete binding decides how a new value reaches the views.
   */
  public abstract void setProps(@Nullable ConnectedUserLinesProps props);

  @Nullable
  public ConnectedUserLinesProps getProps() {
    // Returns whatever was last stored in mProps, which is null if nothing was stored.
    return mProps;
  }

  @NonNull
  public static ListItemIdentitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ListItemIdentitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemIdentitiesBinding>inflateInternal(inflater, R.layout.list_item_identities, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemIdentitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @NonNull
  @Deprecated
  public static ListItemIdentitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ListItemIdentitiesBinding>inflateInternal(inflater, R.layout.list_item_identities, null, false, component);
  }

  public static ListItemIdentitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as an Object.
   */
  @Deprecated
  public static ListItemIdentitiesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a tree inflated from list_item_identities.
    return (ListItemIdentitiesBinding)bind(component, view, R.layout.list_item_identities);
  }
}
