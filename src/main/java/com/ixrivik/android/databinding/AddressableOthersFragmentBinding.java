/*
 * Typed holder for the addressable_others_fragment layout. It exposes two RecyclerViews, one for
 * colleagues and one for contacts, as final fields set once by the constructor. Every static
 * factory resolves to ViewDataBinding's inflateInternal or bind with this layout's id, so the
 * library creates the matching concrete subclass, which finds the two lists and passes them up.
 * The overloads without a component use DataBindingUtil's default component.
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

/**
 * Data binding of the layout addressable_others_fragment: the colleagues and the contacts lists.
 */
public abstract class AddressableOthersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOthersColleagues;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvOthersContacts;

  /**
   * Called only by the concrete subclass, which passes the colleagues list first and the contacts
   * list second. Both have the same type, so swapping the arguments would silently swap the
   * fields.
   */
  protected AddressableOthersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvOthersColleagues,
      androidx.recyclerview.widget.RecyclerView rvOthersContacts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOthersColleagues = rvOthersColleagues;
    this.rvOthersContacts = rvOthersContacts;
  }

  @NonNull
  public static AddressableOthersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. attachToRoot true adds the inflated tree
    // to root, and false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableOthersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressableOthersFragmentBinding>inflateInternal(inflater, R.layout.addressable_others_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddressableOthersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableOthersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree whose root lacks layout
    // parameters until it is added to a container.
    return ViewDataBinding.<AddressableOthersFragmentBinding>inflateInternal(inflater, R.layout.addressable_others_fragment, null, false, component);
  }

  public static AddressableOthersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddressableOthersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated addressable_others_fragment, because the lookup is
    // keyed by this layout id and the result is cast to this type.
    return (AddressableOthersFragmentBinding)bind(component, view, R.layout.addressable_others_fragment);
  }
}
