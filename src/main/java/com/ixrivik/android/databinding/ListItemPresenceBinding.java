package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.props.PresenceProps;

/**
 * Base type for the presence row binding. It holds the container, a name label, a status image and
 * the bound PresenceProps.
 */
public abstract class ListItemPresenceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView status;

  /**
   * Null until setProps runs, so getProps may return null.
   */
  @Bindable
  protected PresenceProps mProps;

  /**
   * ListItemPresenceBindingImpl passes 2 as _localFieldCount, one slot each for statusRes and
   * name.
   */
  protected ListItemPresenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMainLayout, TextView name, ImageView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainLayout = clMainLayout;
    this.name = name;
    this.status = status;
  }

  public abstract void setProps(@Nullable PresenceProps props);

  @Nullable
  public PresenceProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component on to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * support BindingAdapters in the global DataBindingComponent.
   * 
   * @deprecated Use
   * {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   * The <code>bindingComponent</code> parameter should be an instance of your DataBindingComponent, or null if you don't
   * have one.
   */
  @NonNull
  @Deprecated
  public static ListItemPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates list_item_presence. With attachToRoot true, the row is added to root.
    return ViewDataBinding.<ListItemPresenceBinding>inflateInternal(inflater, R.layout.list_item_presence, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemPresenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * support BindingAdapters in the global DataBindingComponent.
   * 
   * @deprecated Use
   * {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   * The <code>bindingComponent</code> parameter should be an instance of your DataBindingComponent, or null if you don't
   * have one.
   */
  @NonNull
  @Deprecated
  public static ListItemPresenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The row is attached to no parent, so the caller must add the returned view.
    return ViewDataBinding.<ListItemPresenceBinding>inflateInternal(inflater, R.layout.list_item_presence, null, false, bindingComponent);
  }

  @NonNull
  public static ListItemPresenceBinding bind(@NonNull View view) {
    // The view must be the root of a list_item_presence layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is used by the androidx.databinding library to
   * support BindingAdapters in the global DataBindingComponent.
   * 
   * @deprecated Use
   * {@link androidx.databinding.DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}.
   * The <code>bindingComponent</code> parameter should be an instance of your DataBindingComponent, or null if you don't
   * have one.
   */
  @Deprecated
  @NonNull
  public static ListItemPresenceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The list_item_presence layout id decides which binding type the cast receives.
    return (ListItemPresenceBinding)bind(bindingComponent, view, R.layout.list_item_presence);
  }
}
