/*
 * Typed holder for the item_remote_peer_hamburger layout, whose only exposed view is a
 * PeerViewHamburgerList. The two-argument inflate methods call the deprecated component-taking
 * overloads with DataBindingUtil.getDefaultComponent(), and those overloads inflate through
 * ViewDataBinding.inflateInternal. bind attaches a holder to a view inflated earlier from the same
 * layout. The view field is set once in the constructor by the concrete subclass.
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
import com.ixrivik.android.conference.ui.view.PeerViewHamburgerList;

public abstract class ItemRemotePeerHamburgerBinding extends ViewDataBinding {
  @NonNull
  public final PeerViewHamburgerList vRemotePeerHamburger;

  /**
   * Called by the subclass with the mapped PeerViewHamburgerList; _localFieldCount is passed
   * through to ViewDataBinding unchanged.
   */
  protected ItemRemotePeerHamburgerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PeerViewHamburgerList vRemotePeerHamburger) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vRemotePeerHamburger = vRemotePeerHamburger;
  }

  @NonNull
  public static ItemRemotePeerHamburgerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is @NonNull here, while the overload it forwards to also accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemotePeerHamburgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRemotePeerHamburgerBinding>inflateInternal(inflater, R.layout.item_remote_peer_hamburger, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRemotePeerHamburgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemotePeerHamburgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is detached and carries no parent LayoutParams
    // until the caller adds it somewhere.
    return ViewDataBinding.<ItemRemotePeerHamburgerBinding>inflateInternal(inflater, R.layout.item_remote_peer_hamburger, null, false, component);
  }

  @NonNull
  public static ItemRemotePeerHamburgerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemotePeerHamburgerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Same layout id as inflate, so a view from any other layout does not match this cast.
    return (ItemRemotePeerHamburgerBinding)bind(component, view, R.layout.item_remote_peer_hamburger);
  }
}
