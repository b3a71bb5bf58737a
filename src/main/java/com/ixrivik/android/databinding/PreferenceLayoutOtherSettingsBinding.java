/*
 * Declares the binding for the preference_layout_other_settings layout, which exposes summary and
 * title text views. It has the same two fields as the plain preference layout binding but ties
 * them to a separate layout resource. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, and every path ends in
 * inflateInternal or bind with R.layout.preference_layout_other_settings.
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

public abstract class PreferenceLayoutOtherSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is passed through to ViewDataBinding and counts the observable slots the
   * subclass tracks.
   */
  protected PreferenceLayoutOtherSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView summary, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public static PreferenceLayoutOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root supplies only
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferenceLayoutOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreferenceLayoutOtherSettingsBinding>inflateInternal(inflater, R.layout.preference_layout_other_settings, root, attachToRoot, component);
  }

  @NonNull
  public static PreferenceLayoutOtherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreferenceLayoutOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<PreferenceLayoutOtherSettingsBinding>inflateInternal(inflater, R.layout.preference_layout_other_settings, null, false, component);
  }

  public static PreferenceLayoutOtherSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreferenceLayoutOtherSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a preference_layout_other_settings hierarchy. The binding found for
    // it is cast to this type.
    return (PreferenceLayoutOtherSettingsBinding)bind(component, view, R.layout.preference_layout_other_settings);
  }
}
