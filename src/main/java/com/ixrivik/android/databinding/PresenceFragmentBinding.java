/*
 * Declares the binding for the presence_fragment layout. It exposes a filter text field inside a
 * card, a RecyclerView of presence items wrapped in a SwipeRefreshLayout, and a swipeUp text view.
 * The static factories come in two kinds. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which call inflateInternal or
 * bind with R.layout.presence_fragment. A subclass supplies the five views through the protected
 * constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivik.android.R;

public abstract class PresenceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText filter;

  @NonNull
  public final CardView filterContainer;

  @NonNull
  public final RecyclerView rvPresenceItems;

  @NonNull
  public final SwipeRefreshLayout srlPresenceItems;

  @NonNull
  public final TextView swipeUp;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable slots the
   * subclass tracks. The five views are stored in the order the parameters list them.
   */
  protected PresenceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText filter, CardView filterContainer, RecyclerView rvPresenceItems,
      SwipeRefreshLayout srlPresenceItems, TextView swipeUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.filterContainer = filterContainer;
    this.rvPresenceItems = rvPresenceItems;
    this.srlPresenceItems = srlPresenceItems;
    this.swipeUp = swipeUp;
  }

  @NonNull
  public static PresenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the inflated view to root and using root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PresenceFragmentBinding>inflateInternal(inflater, R.layout.presence_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PresenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PresenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent with false returns a detached view, which the caller must place itself.
    return ViewDataBinding.<PresenceFragmentBinding>inflateInternal(inflater, R.layout.presence_fragment, null, false, component);
  }

  public static PresenceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PresenceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a presence_fragment hierarchy, and casts the binding found for it
    // to this type.
    return (PresenceFragmentBinding)bind(component, view, R.layout.presence_fragment);
  }
}
