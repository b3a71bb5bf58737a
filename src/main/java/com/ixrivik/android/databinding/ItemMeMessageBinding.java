/*
 * Gives final access to the content and timestamp TextViews of the item_me_message layout.
 * Bindings are built only through the static factories: inflate creates a new view tree from the
 * layout id and bind attaches to one that exists, each passing a binding component, the default
 * one when the caller omits it, to the ViewDataBinding base class.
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

public abstract class ItemMeMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMeMessageContent;

  @NonNull
  public final TextView tvMeMessageTimestamp;

  /**
   * Content and timestamp are both TextViews; if the argument order drifts from the field order,
   * the two fields trade views.
   */
  protected ItemMeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMeMessageContent, TextView tvMeMessageTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMeMessageContent = tvMeMessageContent;
    this.tvMeMessageTimestamp = tvMeMessageTimestamp;
  }

  @NonNull
  public static ItemMeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMeMessageBinding>inflateInternal(inflater, R.layout.item_me_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false: the view is returned without a parent.
    return ViewDataBinding.<ItemMeMessageBinding>inflateInternal(inflater, R.layout.item_me_message, null, false, component);
  }

  @NonNull
  public static ItemMeMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMeMessageBinding)bind(component, view, R.layout.item_me_message);
  }
}
