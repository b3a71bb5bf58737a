/*
 * Holds typed references to the video row's card, play button and video view. The binding is
 * created by inflating R.layout.list_item_chat_video or by binding an already inflated view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, which do the work.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.AttachmentVideoView;

/**
 * Declares no bindable variables, so its only state is the three view references, set once in the
 * constructor.
 */
public abstract class ListItemChatVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardCommunicationVideo;

  @NonNull
  public final ImageView icPlayButton;

  @NonNull
  public final AttachmentVideoView vvCommunicationVideo;

  protected ListItemChatVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardCommunicationVideo, ImageView icPlayButton,
      AttachmentVideoView vvCommunicationVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCommunicationVideo = cardCommunicationVideo;
    this.icPlayButton = icPlayButton;
    this.vvCommunicationVideo = vvCommunicationVideo;
  }

  /**
   * Inflates into the given parent; attachToRoot decides whether the new view is also added to it.
   */
  @NonNull
  public static ListItemChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatVideoBinding>inflateInternal(inflater, R.layout.list_item_chat_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent, so the layout's root is not sized by any container's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemChatVideoBinding>inflateInternal(inflater, R.layout.list_item_chat_video, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ListItemChatVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.list_item_chat_video.
    return (ListItemChatVideoBinding)bind(component, view, R.layout.list_item_chat_video);
  }
}
