/*
 * Typed binding for the active_calls_fragment layout that exposes its RecyclerView and placeholder
 * TextView as final fields. Every static inflate entry point ends in
 * ViewDataBinding.inflateInternal with R.layout.active_calls_fragment. Every bind entry point ends
 * in the base class's bind with that same layout id. Overloads that omit a component pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so instances come from these
 * library calls rather than from new.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public abstract class ActiveCallsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvActiveChannels;

  @NonNull
  public final TextView tvCallsPlaceholder;

  /**
   * Hands the component, root view and local field count to ViewDataBinding, then stores the two
   * child views exactly as passed for direct access.
   */
  protected ActiveCallsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvActiveChannels, TextView tvCallsPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActiveChannels = rvActiveChannels;
    this.tvCallsPlaceholder = tvCallsPlaceholder;
  }

  @NonNull
  public static ActiveCallsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveCallsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveCallsFragmentBinding>inflateInternal(inflater, R.layout.active_calls_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveCallsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveCallsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root view is not
    // attached to any parent.
    return ViewDataBinding.<ActiveCallsFragmentBinding>inflateInternal(inflater, R.layout.active_calls_fragment, null, false, component);
  }

  public static ActiveCallsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveCallsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, keyed by the layout id, to this binding type.
    return (ActiveCallsFragmentBinding)bind(component, view, R.layout.active_calls_fragment);
  }
}
