/*
 * Declares the binding for the notice_user dialog: five final view fields plus two bindable
 * variables, an AvatarSource and an AddressableReference, which feed what the views display. The
 * setters are abstract, so a concrete subclass decides how a new value reaches the views. The
 * getters just return whatever value is stored in the protected fields. Instances come from the
 * static factories, which either inflate R.layout.dialog_notice_user or bind an existing view; the
 * overloads without a component supply DataBindingUtil's default component.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.util.media.image.AvatarSource;
import com.ixrivik.restclient.model.AddressableReference;

public abstract class DialogNoticeUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass setter writes this field and getAvatarSource reads it back unchanged; it stays
   * null until a value is set.
   */
  @Bindable
  protected AvatarSource mAvatarSource;

  /**
   * Holds the last value given to setAddressable and stays null until one is set.
   */
  @Bindable
  protected AddressableReference mAddressable;

  protected DialogNoticeUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, CardView cvAvatar, EditText etInput, ImageView ivSend,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.cvAvatar = cvAvatar;
    this.etInput = etInput;
    this.ivSend = ivSend;
    this.tvName = tvName;
  }

  /**
   * An implementation must store the value in mAvatarSource, because getAvatarSource reads only
   * that field.
   */
  public abstract void setAvatarSource(@Nullable AvatarSource avatarSource);

  @Nullable
  public AvatarSource getAvatarSource() {
    return mAvatarSource;
  }

  public abstract void setAddressable(@Nullable AddressableReference addressable);

  @Nullable
  public AddressableReference getAddressable() {
    return mAddressable;
  }

  @NonNull
  public static DialogNoticeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNoticeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root makes attachToRoot irrelevant, and the tree is returned without a parent.
    return (DialogNoticeUserBinding)ViewDataBinding.<DialogNoticeUserBinding>inflateInternal(inflater, R.layout.dialog_notice_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNoticeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNoticeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogNoticeUserBinding)ViewDataBinding.<DialogNoticeUserBinding>inflateInternal(inflater, R.layout.dialog_notice_user, null, false, component);
  }

  public static DialogNoticeUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNoticeUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the notice_user layout id; the cast requires the view
    // to come from that layout.
    return (DialogNoticeUserBinding)bind(component, view, R.layout.dialog_notice_user);
  }
}
