/*
 * Typed holder for the list_item_addressable_with_additional_info layout, exposing two TextViews:
 * additionalInfo and addressableName. Inflation goes through ViewDataBinding.inflateInternal with
 * that layout id, and bind wraps existing views. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated component-taking ones. A
 * concrete subclass passes both views to the constructor, and they stay fixed for the holder's
 * lifetime.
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

public abstract class ListItemAddressableWithAdditionalInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final TextView addressableName;

  /**
   * Fields are assigned in parameter order, additionalInfo first and then addressableName.
   * Swapping the arguments in a subclass would silently swap the two TextViews.
   */
  protected ListItemAddressableWithAdditionalInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView additionalInfo, TextView addressableName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfo = additionalInfo;
    this.addressableName = addressableName;
  }

  @NonNull
  public static ListItemAddressableWithAdditionalInfoBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // root stays non-null on this path, unlike the overload it calls, which tolerates null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithAdditionalInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the new view to root; false keeps it detached but sized with root's
    // LayoutParams.
    return ViewDataBinding.<ListItemAddressableWithAdditionalInfoBinding>inflateInternal(inflater, R.layout.list_item_addressable_with_additional_info, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressableWithAdditionalInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithAdditionalInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, leaving attachment and layout parameters to the caller.
    return ViewDataBinding.<ListItemAddressableWithAdditionalInfoBinding>inflateInternal(inflater, R.layout.list_item_addressable_with_additional_info, null, false, component);
  }

  @NonNull
  public static ListItemAddressableWithAdditionalInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithAdditionalInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view inflated from list_item_addressable_with_additional_info fits this cast.
    return (ListItemAddressableWithAdditionalInfoBinding)bind(component, view, R.layout.list_item_addressable_with_additional_info);
  }
}
