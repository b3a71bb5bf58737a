/*
 * Exposes the views of a chat attachment row and two bindable variables, item metadata and item
 * props, which a concrete subclass applies through the abstract setters. The views include an
 * attachment card, a communication card and footer, delivery status and type icons, four spacers,
 * text views for the message, timestamp, sender and replied message, and an attachment thumbnail
 * view. The getters return the stored fields, and all the static inflate and bind overloads
 * resolve to the chat attachment layout.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ixrivik.android.feature.chat.view.DownloadAttachmentView;

public abstract class ListItemChatAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardAttachmentContent;

  @NonNull
  public final ConstraintLayout cardCommunicationContent;

  @NonNull
  public final ConstraintLayout cardFooter;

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

  @NonNull
  public final DownloadAttachmentView vAttachmentThumbnail;

  /**
   * Marked bindable so that changes can be reported to observers, and protected so the concrete
   * subclass can assign it.
   */
  @Bindable
  protected ChatItemMetadata mMetadata;

  /**
   * Bindable for the same reason as mMetadata, and read back by getProps.
   */
  @Bindable
  protected ChatItemProps mProps;

  protected ListItemChatAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardAttachmentContent, ConstraintLayout cardCommunicationContent,
      ConstraintLayout cardFooter, ImageView ivCommunicationDeliveryStatus,
      ImageView ivCommunicationType, Space spaceEnd, Space spaceFooter, Space spaceHeader,
      Space spaceStart, TextView tvCommunicationMessage, TextView tvCommunicationTimestamp,
      TextView tvFrom, TextView tvRepliedMessage, DownloadAttachmentView vAttachmentThumbnail) {
    // Each view argument is stored once in a final field after the base class is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAttachmentContent = cardAttachmentContent;
    this.cardCommunicationContent = cardCommunicationContent;
    this.cardFooter = cardFooter;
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
    this.vAttachmentThumbnail = vAttachmentThumbnail;
  }

  /**
   * Abstract, so the concrete binding decides how a metadata value reaches the views, and null is
   * accepted.
   */
  public abstract void setMetadata(@Nullable ChatItemMetadata metadata);

  @Nullable
  public ChatItemMetadata getMetadata() {
    // Returns the stored field, which stays null until a subclass assigns it.
    return mMetadata;
  }

  /**
   * Abstract, like setMetadata, and also accepts null.
   */
  public abstract void setProps(@Nullable ChatItemProps props);

  @Nullable
  public ChatItemProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, and the parent supplies layout parameters even when the
    // row is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatAttachmentBinding>inflateInternal(inflater, R.layout.list_item_chat_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no parent layout parameters.
    return ViewDataBinding.<ListItemChatAttachmentBinding>inflateInternal(inflater, R.layout.list_item_chat_attachment, null, false, component);
  }

  @NonNull
  public static ListItemChatAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatAttachmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the chat attachment layout, whose id tells bind which binding to
    // create.
    return (ListItemChatAttachmentBinding)bind(component, view, R.layout.list_item_chat_attachment);
  }
}
