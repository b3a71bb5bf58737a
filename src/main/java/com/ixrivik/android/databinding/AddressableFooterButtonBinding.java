/*
 * Binds the addressable_footer_button layout, which exposes a single ImageView. It declares no
 * bindable variables, so the view reference is all it holds. Its inflate and bind overloads all
 * pass R.layout.addressable_footer_button to ViewDataBinding, and those without a component
 * argument use DataBindingUtil's default component.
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

/**
 * Data binding of the content of AddressableFooterButton (addressable_footer_button): the button icon.
 */
public abstract class AddressableFooterButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addressableHeaderButtonIcon;

  protected AddressableFooterButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView addressableHeaderButtonIcon) {
    // The base class receives the component, the root view and the local field count before the
    // icon reference is kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressableHeaderButtonIcon = addressableHeaderButtonIcon;
  }

  @NonNull
  public static AddressableFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil; with attachToRoot true the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressableFooterButtonBinding>inflateInternal(inflater, R.layout.addressable_footer_button, root, attachToRoot, component);
  }

  @NonNull
  public static AddressableFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the inflated view is not attached anywhere; the caller adds
    // binding.getRoot() to a view group.
    return ViewDataBinding.<AddressableFooterButtonBinding>inflateInternal(inflater, R.layout.addressable_footer_button, null, false, component);
  }

  public static AddressableFooterButtonBinding bind(@NonNull View view) {
    // Attaches a binding, with the default component, to a view already inflated from
    // addressable_footer_button.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddressableFooterButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against addressable_footer_button and casts it to
    // this type.
    return (AddressableFooterButtonBinding)bind(component, view, R.layout.addressable_footer_button);
  }
}
