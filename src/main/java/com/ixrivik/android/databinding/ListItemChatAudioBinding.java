/*
 * Declares the binding for the chat audio row, which exposes a single media-controller view, with
 * static factories that either inflate that layout or attach to an existing view. The shorter
 * overloads supply the default binding component and forward to the deprecated ones, which pass
 * the audio row layout id to the data-binding library.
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
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2;

public abstract class ListItemChatAudioBinding extends ViewDataBinding {
  @NonNull
  public final IxrivikMediaController2 cardCommunicationAudio;

  /**
   * Subclasses pass the root, their count of observable fields and the controller view they have
   * already located; the field is set once here.
   */
  protected ListItemChatAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IxrivikMediaController2 cardCommunicationAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCommunicationAudio = cardCommunicationAudio;
  }

  @NonNull
  public static ListItemChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated row is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatAudioBinding>inflateInternal(inflater, R.layout.list_item_chat_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is not attached and gets no layout params from a container.
    return ViewDataBinding.<ListItemChatAudioBinding>inflateInternal(inflater, R.layout.list_item_chat_audio, null, false, component);
  }

  public static ListItemChatAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (ListItemChatAudioBinding)bind(component, view, R.layout.list_item_chat_audio);
  }
}
