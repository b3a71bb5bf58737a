package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.props.PhonesProps;

/**
 * Base type for the phones row binding. It holds the three bound views and the props;
 * ListItemPhonesBindingImpl does the updates.
 */
public abstract class ListItemPhonesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cbValue;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvName;

  /**
   * Null until setProps is called. getProps returns whatever was set last, null included.
   */
  @Bindable
  protected PhonesProps mProps;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   * ListItemPhonesBindingImpl passes 4.
   */
  protected ListItemPhonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbValue, ImageView ivPhone, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbValue = cbValue;
    this.ivPhone = ivPhone;
    this.tvName = tvName;
  }

  public abstract void setProps(@Nullable PhonesProps props);

  @Nullable
  public PhonesProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component on to the four-argument overload.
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
  public static ListItemPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemPhonesBinding>inflateInternal(inflater, R.layout.list_item_phones, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemPhonesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached.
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
  public static ListItemPhonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the caller must add the returned view to a parent.
    return ViewDataBinding.<ListItemPhonesBinding>inflateInternal(inflater, R.layout.list_item_phones, null, false, bindingComponent);
  }

  @NonNull
  public static ListItemPhonesBinding bind(@NonNull View view) {
    // The view must be the root of an inflated list_item_phones layout.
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
  public static ListItemPhonesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the list_item_phones layout id to select this binding type.
    return (ListItemPhonesBinding)bind(bindingComponent, view, R.layout.list_item_phones);
  }
}
