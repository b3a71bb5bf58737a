/*
 * Typed holder for the list_item_addressable_with_avatar layout, exposing nine views: a
 * ConstraintLayout, a CardView, two ImageViews, four TextViews and a plain View. All inflate
 * overloads reach ViewDataBinding.inflateInternal with that layout id; the component-free ones
 * pass DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from the same
 * layout. No variables are declared, so callers fill the views through the final fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class ListItemAddressableWithAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clUserDataContainer;

  /**
   * CardView and ConstraintLayout come from androidx libraries, not the platform widget set.
   */
  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView ivAvatarImageView;

  @NonNull
  public final ImageView ivStatusIconView;

  @NonNull
  public final TextView tvActionButton;

  @NonNull
  public final TextView tvNotificationCount;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDivider;

  /**
   * Views arrive as positional parameters, and four of them share the type TextView. A subclass
   * that passes them in a different order would bind tvActionButton, tvNotificationCount,
   * tvUserDesc and tvUserName to the wrong views without any compile error.
   */
  protected ListItemAddressableWithAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clUserDataContainer, CardView cvAvatar,
      ImageView ivAvatarImageView, ImageView ivStatusIconView, TextView tvActionButton,
      TextView tvNotificationCount, TextView tvUserDesc, TextView tvUserName, View vDivider) {
    // The base constructor runs before any field is set, so the nine fields are unset while
    // ViewDataBinding initialises.
    super(_bindingComponent, _root, _localFieldCount);
    this.clUserDataContainer = clUserDataContainer;
    this.cvAvatar = cvAvatar;
    this.ivAvatarImageView = ivAvatarImageView;
    this.ivStatusIconView = ivStatusIconView;
    this.tvActionButton = tvActionButton;
    this.tvNotificationCount = tvNotificationCount;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ListItemAddressableWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With a non-null root, attachToRoot decides between adding the view to root and only
    // borrowing root's LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressableWithAvatarBinding>inflateInternal(inflater, R.layout.list_item_addressable_with_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressableWithAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the returned root is detached and needs adding by the caller.
    return ViewDataBinding.<ListItemAddressableWithAvatarBinding>inflateInternal(inflater, R.layout.list_item_addressable_with_avatar, null, false, component);
  }

  @NonNull
  public static ListItemAddressableWithAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from list_item_addressable_with_avatar.
    return (ListItemAddressableWithAvatarBinding)bind(component, view, R.layout.list_item_addressable_with_avatar);
  }
}
