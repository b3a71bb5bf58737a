/*
 * Gives typed access to the PeerScreenView of the item_peer_screen layout through the final field
 * vPeerScreen. Creation goes only through the static methods: those without a component argument
 * take DataBindingUtil's default component and delegate to the deprecated ones, which ask
 * ViewDataBinding to inflate the layout or bind an existing view to it.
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
import com.ixrivik.android.conference.ui.view.PeerScreenView;

public abstract class ItemPeerScreenBinding extends ViewDataBinding {
  @NonNull
  public final PeerScreenView vPeerScreen;

  /**
   * Called by a concrete subclass once it has located the PeerScreenView; the field is final, so
   * the view cannot change afterwards.
   */
  protected ItemPeerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeerScreenView vPeerScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vPeerScreen = vPeerScreen;
  }

  @NonNull
  public static ItemPeerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only sized by root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPeerScreenBinding>inflateInternal(inflater, R.layout.item_peer_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPeerScreenBinding>inflateInternal(inflater, R.layout.item_peer_screen, null, false, component);
  }

  @NonNull
  public static ItemPeerScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the view's existing tree; nothing is inflated.
    return (ItemPeerScreenBinding)bind(component, view, R.layout.item_peer_screen);
  }
}
