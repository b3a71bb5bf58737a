/*
 * Gives typed access to the views of the R.layout.inc_editor_delivery_address layout: two
 * LinearLayouts and a TextView. The inflate overloads create a new view tree from that layout, and
 * the bind overloads wrap a view that was inflated earlier. The overloads without a component look
 * up DataBindingUtil.getDefaultComponent() and forward to the overloads marked deprecated. Those
 * hand the work to ViewDataBinding helpers, which return the concrete binding.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class IncEditorDeliveryAddressBinding extends ViewDataBinding {
  /**
   * A LinearLayout field. It is final and set only in the constructor, so callers can keep the
   * reference.
   */
  @NonNull
  public final LinearLayout llDeliveryAddressContainer;

  /**
   * The second LinearLayout. It is kept apart from llDeliveryAddressContainer, so code that adds
   * child views has to pick the right one.
   */
  @NonNull
  public final LinearLayout llEditorDeliveryAddresses;

  /**
   * A TextView from the layout. Like the other fields, it is the view found at construction, not a
   * copy.
   */
  @NonNull
  public final TextView tvAddDeliveryAddress;

  protected IncEditorDeliveryAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDeliveryAddressContainer,
      LinearLayout llEditorDeliveryAddresses, TextView tvAddDeliveryAddress) {
    // Passes the root and field count to ViewDataBinding before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llDeliveryAddressContainer = llDeliveryAddressContainer;
    this.llEditorDeliveryAddresses = llEditorDeliveryAddresses;
    this.tvAddDeliveryAddress = tvAddDeliveryAddress;
  }

  @NonNull
  public static IncEditorDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that have no custom component can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEditorDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the view is not added to
    // it.
    return ViewDataBinding.<IncEditorDeliveryAddressBinding>inflateInternal(inflater, R.layout.inc_editor_delivery_address, root, attachToRoot, component);
  }

  @NonNull
  public static IncEditorDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncEditorDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root means the layout is inflated without layout parameters from any parent.
    return ViewDataBinding.<IncEditorDeliveryAddressBinding>inflateInternal(inflater, R.layout.inc_editor_delivery_address, null, false, component);
  }

  public static IncEditorDeliveryAddressBinding bind(@NonNull View view) {
    // The view is expected to come from this layout. The default component is passed on just as in
    // the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncEditorDeliveryAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for the given layout id.
    return (IncEditorDeliveryAddressBinding)bind(component, view, R.layout.inc_editor_delivery_address);
  }
}
