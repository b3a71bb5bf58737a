/*
 * Declares the binding type for the list_item_chat_image layout, which exposes a single
 * ShapeableImageView and no bindable variables. Each static inflate and bind overload passes the
 * layout id, along with the default binding component when none is given, to the ViewDataBinding
 * helpers, which return the concrete instance.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrivik.android.R;

public abstract class ListItemChatImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivCommunicationImage;

  /**
   * The local field count and the image view are supplied by the concrete subclass after the view
   * tree has been mapped.
   */
  protected ListItemChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivCommunicationImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommunicationImage = ivCommunicationImage;
  }

  @NonNull
  public static ListItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, and leaves attaching to the parent to the attachToRoot
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and is handed to inflateInternal unchanged.
    return ViewDataBinding.<ListItemChatImageBinding>inflateInternal(inflater, R.layout.list_item_chat_image, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned tree is detached and its
    // layout params are not resolved against a parent.
    return ViewDataBinding.<ListItemChatImageBinding>inflateInternal(inflater, R.layout.list_item_chat_image, null, false, component);
  }

  public static ListItemChatImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemChatImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from list_item_chat_image, then casts the result
    // to this type.
    return (ListItemChatImageBinding)bind(component, view, R.layout.list_item_chat_image);
  }
}
