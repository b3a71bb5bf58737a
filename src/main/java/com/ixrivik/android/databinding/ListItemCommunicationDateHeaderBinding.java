/*
 * Exposes the single header TextView of R.layout.list_item_communication_date_header and creates
 * the binding by inflation or by binding an existing view. Overloads without a component forward
 * DataBindingUtil's default component to the deprecated overloads.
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

/**
 * Declares no bindable variables; tvHeader is the only view reference it keeps.
 */
public abstract class ListItemCommunicationDateHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHeader;

  protected ListItemCommunicationDateHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ListItemCommunicationDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the new view joins the parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommunicationDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCommunicationDateHeaderBinding>inflateInternal(inflater, R.layout.list_item_communication_date_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCommunicationDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCommunicationDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the header view is created detached.
    return ViewDataBinding.<ListItemCommunicationDateHeaderBinding>inflateInternal(inflater, R.layout.list_item_communication_date_header, null, false, component);
  }

  public static ListItemCommunicationDateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCommunicationDateHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from the date header
    // layout.
    return (ListItemCommunicationDateHeaderBinding)bind(component, view, R.layout.list_item_communication_date_header);
  }
}
