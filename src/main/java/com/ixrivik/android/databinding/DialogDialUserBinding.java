/*
 * Gives typed access to the six views of the dial_user dialog layout (labels, a close button, a
 * plain view and a RecyclerView) and creates that binding either by inflating
 * R.layout.dialog_dial_user or by attaching to a view already inflated from it. The overloads
 * without a component argument forward to the matching overloads that take one, passing
 * DataBindingUtil's default component, so every path ends in ViewDataBinding.inflateInternal or
 * bind with the same layout id. The view fields are final and set once in the constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public abstract class DialogDialUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageButton btnCloseDialog;

  @NonNull
  public final TextView dialPhoneNumberName;

  @NonNull
  public final View micRMSView;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView rvDefaultPhoneNumbers;

  /**
   * A concrete subclass calls this with the views it has mapped; _localFieldCount goes to
   * ViewDataBinding unchanged and each view is stored as given.
   */
  protected DialogDialUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView back, ImageButton btnCloseDialog, TextView dialPhoneNumberName, View micRMSView,
      TextView more, RecyclerView rvDefaultPhoneNumbers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnCloseDialog = btnCloseDialog;
    this.dialPhoneNumberName = dialPhoneNumberName;
    this.micRMSView = micRMSView;
    this.more = more;
    this.rvDefaultPhoneNumbers = rvDefaultPhoneNumbers;
  }

  @NonNull
  public static DialogDialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the attachToRoot flag has no effect and the new tree is returned
    // unattached, following LayoutInflater's rules.
    return (DialogDialUserBinding)ViewDataBinding.<DialogDialUserBinding>inflateInternal(inflater, R.layout.dialog_dial_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDialUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDialUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogDialUserBinding)ViewDataBinding.<DialogDialUserBinding>inflateInternal(inflater, R.layout.dialog_dial_user, null, false, component);
  }

  public static DialogDialUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDialUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from dialog_dial_user, since bind resolves the
    // binding by that layout id.
    return (DialogDialUserBinding)bind(component, view, R.layout.dialog_dial_user);
  }
}
