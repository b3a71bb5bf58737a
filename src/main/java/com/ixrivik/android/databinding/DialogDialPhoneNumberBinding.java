/*
 * Exposes the 21 views of the dial-phone-number dialog, from plain widgets to app-specific ones
 * such as DialCountDownProgressBar, OutgoingLineSpinner, SpinnerCallerId and VHDialPhoneNumber. A
 * subclass locates each view in the tree and hands them all to the protected constructor, which
 * only stores them in public final fields. Callers reach an instance through inflate, which uses
 * R.layout.dialog_dial_phone_number, or through bind on a tree already inflated from it. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.view.DialCountDownProgressBar;
import com.ixrivik.android.view.spinner.OutgoingLineSpinner;
import com.ixrivik.android.view.spinner.SpinnerCallerId;
import com.ixrivik.android.view.viewholder.VHDialPhoneNumber;

public abstract class DialogDialPhoneNumberBinding extends ViewDataBinding {
  public final ImageView avatarImageView;

  public final ImageButton btnDialClose;

  /**
   * The cl prefix does not fix the type: clAvatarCard and clDialContactAvatar are CardViews, while
   * clSenderId is a ConstraintLayout.
   */
  public final CardView clAvatarCard;

  public final CardView clDialContactAvatar;

  public final ConstraintLayout clSenderId;

  public final ConstraintLayout containerDialFromVoice;

  public final ConstraintLayout header;

  public final ImageView ivDialContactAvatar;

  public final ImageView ivPauseCountDown;

  /**
   * Declared as plain View, so only generic View methods are available on it without a cast.
   */
  public final View micRMSView;

  public final OutgoingLineSpinner outgoingLineSpinner;

  public final DialCountDownProgressBar pbDialPhoneNumber;

  public final ConstraintLayout rlDialPhoneNumber;

  public final VHDialPhoneNumber rowDefaultPhoneNumber;

  public final RecyclerView rvAvailablePhoneNumbers;

  public final SpinnerCallerId spinnerCallerId;

  public final TextView tvBackPhone;

  public final TextView tvDialContactName;

  public final TextView tvDialContactOrganization;

  public final TextView tvMorePhone;

  public final TextView tvSenderId;

  /**
   * Twenty-one view parameters in alphabetical name order; many share a type (five TextViews, four
   * ConstraintLayouts, three ImageViews), so a misordered call still compiles and shows up only as
   * the wrong view in the wrong field.
   */
  protected DialogDialPhoneNumberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImageView, ImageButton btnDialClose,
      CardView clAvatarCard, CardView clDialContactAvatar, ConstraintLayout clSenderId,
      ConstraintLayout containerDialFromVoice, ConstraintLayout header, ImageView ivDialContactAvatar,
      ImageView ivPauseCountDown, View micRMSView, OutgoingLineSpinner outgoingLineSpinner,
      DialCountDownProgressBar pbDialPhoneNumber, ConstraintLayout rlDialPhoneNumber,
      VHDialPhoneNumber rowDefaultPhoneNumber, RecyclerView rvAvailablePhoneNumbers,
      SpinnerCallerId spinnerCallerId, TextView tvBackPhone, TextView tvDialContactName,
      TextView tvDialContactOrganization, TextView tvMorePhone, TextView tvSenderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.btnDialClose = btnDialClose;
    this.clAvatarCard = clAvatarCard;
    this.clDialContactAvatar = clDialContactAvatar;
    this.clSenderId = clSenderId;
    this.containerDialFromVoice = containerDialFromVoice;
    this.header = header;
    this.ivDialContactAvatar = ivDialContactAvatar;
    this.ivPauseCountDown = ivPauseCountDown;
    this.micRMSView = micRMSView;
    this.outgoingLineSpinner = outgoingLineSpinner;
    this.pbDialPhoneNumber = pbDialPhoneNumber;
    this.rlDialPhoneNumber = rlDialPhoneNumber;
    this.rowDefaultPhoneNumber = rowDefaultPhoneNumber;
    this.rvAvailablePhoneNumbers = rvAvailablePhoneNumbers;
    this.spinnerCallerId = spinnerCallerId;
    this.tvBackPhone = tvBackPhone;
    this.tvDialContactName = tvDialContactName;
    this.tvDialContactOrganization = tvDialContactOrganization;
    this.tvMorePhone = tvMorePhone;
    this.tvSenderId = tvSenderId;
  }

  public static DialogDialPhoneNumberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Shortest path for callers without their own DataBindingComponent; attachToRoot true adds the
    // tree to root, while false leaves adding it to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDialPhoneNumberBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogDialPhoneNumberBinding>inflateInternal(inflater, R.layout.dialog_dial_phone_number, root, attachToRoot, component);
  }

  public static DialogDialPhoneNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDialPhoneNumberBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and attachToRoot false give a detached tree whose root gets no layout parameters
    // from a container.
    return ViewDataBinding.<DialogDialPhoneNumberBinding>inflateInternal(inflater, R.layout.dialog_dial_phone_number, null, false, component);
  }

  public static DialogDialPhoneNumberBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDialPhoneNumberBinding bind(View view, Object component) {
    // The layout id tells the library which binding to create for view, and the result is cast to
    // this type.
    return (DialogDialPhoneNumberBinding)bind(component, view, R.layout.dialog_dial_phone_number);
  }
}
