/*
 * Declares the binding type for the list_item_chat_other layout, which exposes an ImageView
 * control and a TextView label and has no bindable variables. The inflate and bind overloads all
 * resolve the same layout id through the ViewDataBinding helpers, and the default binding
 * component is used when the caller does not pass one.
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

public abstract class ListItemChatOtherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnControl;

  @NonNull
  public final TextView tvActionLabel;

  /**
   * The concrete subclass supplies both views after mapping the inflated tree, and each one is
   * assigned exactly once here.
   */
  protected ListItemChatOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnControl, TextView tvActionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnControl = btnControl;
    this.tvActionLabel = tvActionLabel;
  }

  @NonNull
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only uses it for layout
    // params.
    return ViewDataBinding.<ListItemChatOtherBinding>inflateInternal(inflater, R.layout.list_item_chat_other, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemChatOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching it.
    return ViewDataBinding.<ListItemChatOtherBinding>inflateInternal(inflater, R.layout.list_item_chat_other, null, false, component);
  }

  public static ListItemChatOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemChatOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that is the root of list_item_chat_other and casts the binding that is found
    // for it.
    return (ListItemChatOtherBinding)bind(component, view, R.layout.list_item_chat_other);
  }
}
