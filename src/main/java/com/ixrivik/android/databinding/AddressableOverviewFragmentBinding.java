/*
 * Typed holder for the addressable_overview_fragment layout. It exposes a RecyclerView of details
 * plus three nested bindings, one each for the had-contact-with, company employees and colleagues
 * includes, all as final fields. Callers reach the included views through those child bindings,
 * not through this class. All static factories end in ViewDataBinding's inflateInternal or bind
 * with this layout's id, so the library creates the concrete subclass that builds the children and
 * wires them to this parent.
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
 * Data binding of the overview screen of an addressable (addressable_overview_fragment): detail list and the had-contact-with, company and colleagues sections.
 */
public abstract class AddressableOverviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.ixrivik.android.databinding.ColleaguesBinding colleaguesContainer;

  @NonNull
  public final com.ixrivik.android.databinding.CompanyEmployeesBinding companyContainer;

  @NonNull
  public final com.ixrivik.android.databinding.HadContactWithBinding contactContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAddressable;

  /**
   * The subclass passes colleagues, company and contact, then the list. This is the reverse of the
   * order the layout includes them, so the casts in the subclass must follow these parameter
   * positions.
   */
  protected AddressableOverviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ixrivik.android.databinding.ColleaguesBinding colleaguesContainer,
      com.ixrivik.android.databinding.CompanyEmployeesBinding companyContainer,
      com.ixrivik.android.databinding.HadContactWithBinding contactContainer,
      androidx.recyclerview.widget.RecyclerView rvAddressable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colleaguesContainer = colleaguesContainer;
    this.companyContainer = companyContainer;
    this.contactContainer = contactContainer;
    this.rvAddressable = rvAddressable;
  }

  @NonNull
  public static AddressableOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component. The three child bindings are created
    // along with the parent during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddressableOverviewFragmentBinding>inflateInternal(inflater, R.layout.addressable_overview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AddressableOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned tree is detached and its root has no
    // layout parameters yet.
    return ViewDataBinding.<AddressableOverviewFragmentBinding>inflateInternal(inflater, R.layout.addressable_overview_fragment, null, false, component);
  }

  public static AddressableOverviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddressableOverviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated addressable_overview_fragment, because the lookup is
    // keyed by this layout id and the result is cast to this type.
    return (AddressableOverviewFragmentBinding)bind(component, view, R.layout.addressable_overview_fragment);
  }
}
