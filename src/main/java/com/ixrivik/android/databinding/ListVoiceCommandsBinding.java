/*
 * Gives typed access to the command text, the options text and their ConstraintLayout container in
 * the voice-commands list layout. It declares no bindable variables. An instance comes from
 * inflating R.layout.list_voice_commands with an inflate overload, or from attaching to an
 * existing view with bind. Overloads without a component argument fall back to DataBindingUtil's
 * default component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ListVoiceCommandsBinding extends ViewDataBinding {
  @NonNull
  public final TextView command;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView options;

  /**
   * Views are assigned to the final fields in argument order, so a subclass must pass command,
   * then linearLayout3, then options.
   */
  protected ListVoiceCommandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView command, ConstraintLayout linearLayout3, TextView options) {
    super(_bindingComponent, _root, _localFieldCount);
    this.command = command;
    this.linearLayout3 = linearLayout3;
    this.options = options;
  }

  @NonNull
  public static ListVoiceCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the new view takes its layout parameters from root, and it is added to
    // root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListVoiceCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListVoiceCommandsBinding>inflateInternal(inflater, R.layout.list_voice_commands, root, attachToRoot, component);
  }

  @NonNull
  public static ListVoiceCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListVoiceCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListVoiceCommandsBinding>inflateInternal(inflater, R.layout.list_voice_commands, null, false, component);
  }

  /**
   * Works only on a view that came from list_voice_commands, since that layout id is what the base
   * bind is given.
   */
  public static ListVoiceCommandsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListVoiceCommandsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListVoiceCommandsBinding)bind(component, view, R.layout.list_voice_commands);
  }
}
