/*
 * Holds the author, content and timestamp TextViews of the item_peer_message layout as final
 * fields set once by the constructor. The inflate overloads have ViewDataBinding inflate
 * R.layout.item_peer_message, the bind overloads attach to an existing view of that layout, and
 * each overload without a component argument supplies DataBindingUtil's default component.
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

public abstract class ItemPeerMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPeerMessageAuthor;

  @NonNull
  public final TextView tvPeerMessageContent;

  @NonNull
  public final TextView tvPeerMessageTimestamp;

  /**
   * All three arguments are TextViews, so a change in their order still compiles yet points fields
   * at the wrong views.
   */
  protected ItemPeerMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPeerMessageAuthor, TextView tvPeerMessageContent, TextView tvPeerMessageTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPeerMessageAuthor = tvPeerMessageAuthor;
    this.tvPeerMessageContent = tvPeerMessageContent;
    this.tvPeerMessageTimestamp = tvPeerMessageTimestamp;
  }

  @NonNull
  public static ItemPeerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPeerMessageBinding>inflateInternal(inflater, R.layout.item_peer_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not yet in any hierarchy.
    return ViewDataBinding.<ItemPeerMessageBinding>inflateInternal(inflater, R.layout.item_peer_message, null, false, component);
  }

  @NonNull
  public static ItemPeerMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPeerMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class binds view for this layout id; the cast gives the caller the typed fields.
    return (ItemPeerMessageBinding)bind(component, view, R.layout.item_peer_message);
  }
}
