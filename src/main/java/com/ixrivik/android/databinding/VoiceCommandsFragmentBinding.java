/*
 * Abstract binding for the voice commands layout, holding its back button and command list as
 * public final fields set by the constructor. Every inflate overload ends in inflateInternal with
 * R.layout.voice_commands_fragment. The overloads without a component use DataBindingUtil's
 * default one, and those without a parent inflate detached, with a null parent and attachToRoot
 * false. bind attaches a binding to a view already inflated from that layout and casts the result.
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

/**
 * Data binding of the voice commands screen (voice_commands_fragment): the command list and back button.
 */
public abstract class VoiceCommandsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView voiceCommandsList;

  /**
   * _localFieldCount is the number of observed fields that the concrete binding tracks; the two
   * views come from the mapped layout.
   */
  protected VoiceCommandsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView backButton,
      androidx.recyclerview.widget.RecyclerView voiceCommandsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.voiceCommandsList = voiceCommandsList;
  }

  @NonNull
  public static VoiceCommandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component registered in
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VoiceCommandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceCommandsFragmentBinding>inflateInternal(inflater, R.layout.voice_commands_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceCommandsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VoiceCommandsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root's layout params are not resolved against a container, and the
    // view is not attached.
    return ViewDataBinding.<VoiceCommandsFragmentBinding>inflateInternal(inflater, R.layout.voice_commands_fragment, null, false, component);
  }

  public static VoiceCommandsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VoiceCommandsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view; the cast assumes the view was inflated
    // from voice_commands_fragment.
    return (VoiceCommandsFragmentBinding)bind(component, view, R.layout.voice_commands_fragment);
  }
}
