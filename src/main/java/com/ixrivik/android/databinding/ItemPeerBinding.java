/*
 * Exposes the PeerView of the item_peer layout as the final field vPeer. The static inflate and
 * bind methods fill in DataBindingUtil's default component when none is given and let
 * ViewDataBinding inflate or bind the layout; ItemPeerBindingImpl is the concrete subclass, which
 * takes vPeer from the first view it maps.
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
import com.ixrivik.android.conference.ui.view.PeerView;

public abstract class ItemPeerBinding extends ViewDataBinding {
  @NonNull
  public final PeerView vPeer;

  /**
   * Only a concrete subclass calls this, passing the PeerView it mapped.
   */
  protected ItemPeerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeerView vPeer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPeer = vPeer;
  }

  @NonNull
  public static ItemPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps root and attachToRoot and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPeerBinding>inflateInternal(inflater, R.layout.item_peer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPeerBinding>inflateInternal(inflater, R.layout.item_peer, null, false, component);
  }

  @NonNull
  public static ItemPeerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class result for an item_peer view.
    return (ItemPeerBinding)bind(component, view, R.layout.item_peer);
  }
}
