/*
 * Holds the views of the running-call dialog layout: two ImageViews and two TextViews numbered 1
 * and 2, plus the ConstraintLayout runningCall1. Callers get an instance through inflate, which
 * builds the tree from R.layout.dialog_content_running_call, or through bind, which wraps a tree
 * already inflated from that layout. In either case the protected constructor only stores the
 * views it is handed.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogContentRunningCallBinding extends ViewDataBinding {
  /**
   * Icons and info texts come in pairs matched by suffix; only suffix 1 has its own
   * ConstraintLayout field, runningCall1.
   */
  public final ImageView ivDialogRunningCallIcon1;

  public final ImageView ivDialogRunningCallIcon2;

  public final ConstraintLayout runningCall1;

  public final TextView tvDialogRunningCallInfo1;

  public final TextView tvDialogRunningCallInfo2;

  /**
   * Only stores references; _localFieldCount is handed to ViewDataBinding as the number of
   * observable fields it must track.
   */
  protected DialogContentRunningCallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDialogRunningCallIcon1, ImageView ivDialogRunningCallIcon2,
      ConstraintLayout runningCall1, TextView tvDialogRunningCallInfo1,
      TextView tvDialogRunningCallInfo2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogRunningCallIcon1 = ivDialogRunningCallIcon1;
    this.ivDialogRunningCallIcon2 = ivDialogRunningCallIcon2;
    this.runningCall1 = runningCall1;
    this.tvDialogRunningCallInfo1 = tvDialogRunningCallInfo1;
    this.tvDialogRunningCallInfo2 = tvDialogRunningCallInfo2;
  }

  public static DialogContentRunningCallBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, so callers without a custom DataBindingComponent need
    // only the inflater, the parent and the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentRunningCallBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogContentRunningCallBinding>inflateInternal(inflater, R.layout.dialog_content_running_call, root, attachToRoot, component);
  }

  public static DialogContentRunningCallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentRunningCallBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogContentRunningCallBinding>inflateInternal(inflater, R.layout.dialog_content_running_call, null, false, component);
  }

  public static DialogContentRunningCallBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentRunningCallBinding bind(View view,
      Object component) {
    // The layout id tells the library which binding to create for view, and the result is cast to
    // this type.
    return (DialogContentRunningCallBinding)bind(component, view, R.layout.dialog_content_running_call);
  }
}
