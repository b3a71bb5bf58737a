/*
 * Declares the binding for the call-log chat row. It exposes the row's containers, icons, spacers,
 * text views and audio controller as final fields, plus a bindable call-log metadata variable
 * whose setter a concrete subclass supplies. Callers get an instance through the static inflate or
 * bind factories, then call setMetadata so the subclass can fill the views on a later binding
 * pass. The overloads without a component argument use the default binding component and forward
 * to the deprecated ones, which name the call-log layout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrivik.android.R;
import com.ixrivik.android.feature.chat.props.CallLogItemMetadata;
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2;

public abstract class ListItemChatCallLogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardCommunicationContent;

  @NonNull
  public final ConstraintLayout cardCommunicationFooter;

  @NonNull
  public final ConstraintLayout cardCommunicationHeader;

  @NonNull
  public final ImageView ivCommunicationFooterIcon;

  @NonNull
  public final ShapeableImageView ivCommunicationHandledBy;

  @NonNull
  public final ImageView ivCommunicationHeaderIcon;

  @NonNull
  public final ImageView ivCommunicationMessageIcon;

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
  public final TextView tvCommunicationFooterMessage;

  @NonNull
  public final TextView tvCommunicationHandledBy;

  @NonNull
  public final TextView tvCommunicationHeaderMessage;

  @NonNull
  public final TextView tvCommunicationMessage;

  @NonNull
  public final TextView tvCommunicationTimestamp;

  @NonNull
  public final IxrivikMediaController2 vAudioData;

  @Bindable
  protected CallLogItemMetadata mMetadata;

  /**
   * Receives every view already located and cast by the subclass, and stores each once in a final
   * field, so the set of views cannot change after construction. _localFieldCount tells the base
   * class how many observable fields the subclass may register.
   */
  protected ListItemChatCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardCommunicationContent, ConstraintLayout cardCommunicationFooter,
      ConstraintLayout cardCommunicationHeader, ImageView ivCommunicationFooterIcon,
      ShapeableImageView ivCommunicationHandledBy, ImageView ivCommunicationHeaderIcon,
      ImageView ivCommunicationMessageIcon, ImageView ivCommunicationType, Space spaceEnd,
      Space spaceFooter, Space spaceHeader, Space spaceStart,
      TextView tvCommunicationFooterMessage, TextView tvCommunicationHandledBy,
      TextView tvCommunicationHeaderMessage, TextView tvCommunicationMessage,
      TextView tvCommunicationTimestamp, IxrivikMediaController2 vAudioData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCommunicationContent = cardCommunicationContent;
    this.cardCommunicationFooter = cardCommunicationFooter;
    this.cardCommunicationHeader = cardCommunicationHeader;
    this.ivCommunicationFooterIcon = ivCommunicationFooterIcon;
    this.ivCommunicationHandledBy = ivCommunicationHandledBy;
    this.ivCommunicationHeaderIcon = ivCommunicationHeaderIcon;
    this.ivCommunicationMessageIcon = ivCommunicationMessageIcon;
    this.ivCommunicationType = ivCommunicationType;
    this.spaceEnd = spaceEnd;
    this.spaceFooter = spaceFooter;
    this.spaceHeader = spaceHeader;
    this.spaceStart = spaceStart;
    this.tvCommunicationFooterMessage = tvCommunicationFooterMessage;
    this.tvCommunicationHandledBy = tvCommunicationHandledBy;
    this.tvCommunicationHeaderMessage = tvCommunicationHeaderMessage;
    this.tvCommunicationMessage = tvCommunicationMessage;
    this.tvCommunicationTimestamp = tvCommunicationTimestamp;
    this.vAudioData = vAudioData;
  }

  /**
   * Abstract, so the subclass decides how a new value is recorded and applied.
   */
  public abstract void setMetadata(@Nullable CallLogItemMetadata metadata);

  @Nullable
  public CallLogItemMetadata getMetadata() {
    // Returns null until something has been stored in mMetadata.
    return mMetadata;
  }

  @NonNull
  public static ListItemChatCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the row to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatCallLogBinding>inflateInternal(inflater, R.layout.list_item_chat_call_log, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is left detached and gets no parent layout params.
    return ViewDataBinding.<ListItemChatCallLogBinding>inflateInternal(inflater, R.layout.list_item_chat_call_log, null, false, component);
  }

  public static ListItemChatCallLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatCallLogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from the call-log layout and casts the library's result to
    // this type.
    return (ListItemChatCallLogBinding)bind(component, view, R.layout.list_item_chat_call_log);
  }
}
