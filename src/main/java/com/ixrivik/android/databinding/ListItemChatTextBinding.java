/*
 * Declares the binding type for the list_item_chat_text layout, which exposes eleven views and
 * holds two bindable variables, the chat item metadata and the chat item props. A subclass must
 * implement the abstract setters to store each value and schedule a rebind. The getters only
 * return whatever was last stored. The static inflate and bind overloads map the layout id to an
 * instance, using the default binding component when none is given.
 */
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
import androidx.legacy.widget.Space;

import com.ixrivik.android.R;
import com.ixrivik.android.feature.chat.props.ChatItemMetadata;
import com.ixrivik.android.feature.chat.props.ChatItemProps;

public abstract class ListItemChatTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardCommunicationContent;

  @NonNull
  public final ImageView ivCommunicationDeliveryStatus;

  @NonNull
  public final ImageView ivCommunicationType;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceFooter;

  @NonNull
  public final Space spaceHeader;

  @NonNull
  public final Space spaceStart;

  @NonNull
  public final TextView tvCommunicationMessage;

  @NonNull
  public final TextView tvCommunicationTimestamp;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvRepliedMessage;

  /**
   * Written by the subclass's setMetadata, and read back through getMetadata; it stays null until
   * it is first set.
   */
  @Bindable
  protected ChatItemMetadata mMetadata;

  /**
   * Same arrangement as mMetadata: set through setProps and read back through getProps.
   */
  @Bindable
  protected ChatItemProps mProps;

  /**
   * The view arguments are supplied by the concrete subclass from its bindings array in this fixed
   * parameter order, and each one is stored once in its public final field.
   */
  protected ListItemChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardCommunicationContent, ImageView ivCommunicationDeliveryStatus,
      ImageView ivCommunicationType, Space spaceEnd, Space spaceFooter, Space spaceHeader,
      Space spaceStart, TextView tvCommunicationMessage, TextView tvCommunicationTimestamp,
      TextView tvFrom, TextView tvRepliedMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCommunicationContent = cardCommunicationContent;
    this.ivCommunicationDeliveryStatus = ivCommunicationDeliveryStatus;
    this.ivCommunicationType = ivCommunicationType;
    this.spaceEnd = spaceEnd;
    this.spaceFooter = spaceFooter;
    this.spaceHeader = spaceHeader;
    this.spaceStart = spaceStart;
    this.tvCommunicationMessage = tvCommunicationMessage;
    this.tvCommunicationTimestamp = tvCommunicationTimestamp;
    this.tvFrom = tvFrom;
    this.tvRepliedMessage = tvRepliedMessage;
  }

  /**
   * Implementations decide how a null value is bound to the views.
   */
  public abstract void setMetadata(@Nullable ChatItemMetadata Metadata);

  @Nullable
  public ChatItemMetadata getMetadata() {
    // Returns the stored reference without triggering any binding.
    return mMetadata;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mProps.
   */
  public abstract void setProps(@Nullable ChatItemProps props);

  @Nullable
  public ChatItemProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and passes attachToRoot on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and is passed to inflateInternal as it is.
    return ViewDataBinding.<ListItemChatTextBinding>inflateInternal(inflater, R.layout.list_item_chat_text, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached tree with no parent.
    return ViewDataBinding.<ListItemChatTextBinding>inflateInternal(inflater, R.layout.list_item_chat_text, null, false, component);
  }

  public static ListItemChatTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListItemChatTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from list_item_chat_text and casts it to this type.
    return (ListItemChatTextBinding)bind(component, view, R.layout.list_item_chat_text);
  }
}
