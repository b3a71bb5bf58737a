/*
 * Typed holder for the item_system_message layout, exposing one TextView for the message content.
 * The inflate overloads without a component forward with DataBindingUtil.getDefaultComponent(),
 * and the component-taking ones inflate the layout through ViewDataBinding.inflateInternal. bind
 * wraps a view that already exists. A concrete subclass supplies the TextView through the
 * constructor, and the field never changes after that.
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

public abstract class ItemSystemMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSystemMessageContent;

  /**
   * _localFieldCount goes straight to ViewDataBinding; tvSystemMessageContent is final, so it
   * cannot be swapped later.
   */
  protected ItemSystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSystemMessageContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSystemMessageContent = tvSystemMessageContent;
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for LayoutParams.
    return ViewDataBinding.<ItemSystemMessageBinding>inflateInternal(inflater, R.layout.item_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root and set its layout
    // parameters.
    return ViewDataBinding.<ItemSystemMessageBinding>inflateInternal(inflater, R.layout.item_system_message, null, false, component);
  }

  @NonNull
  public static ItemSystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from item_system_message.
    return (ItemSystemMessageBinding)bind(component, view, R.layout.item_system_message);
  }
}
