/*
 * Typed holder for the list_item_addressable_with_communication_buttons layout, exposing a
 * ConstraintLayout, a divider View and a nested ListItemXorFavouritesBinding for the included
 * layout. It also declares two @Bindable variables, a CapabilityPrefs and a FavouritesProps. Their
 * setters are abstract, so storing values and any rebinding are left to a concrete subclass, and
 * the getters only read the protected fields. Inflation and binding go through
 * ViewDataBinding.inflateInternal and bind with the layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.preferences.CapabilityPrefs;
import com.ixrivik.android.props.FavouritesProps;

public abstract class ListItemAddressableWithCommunicationButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout liAddressableInfo;

  /**
   * A binding, not a view: the included layout's views are reached through this object's own
   * fields.
   */
  @NonNull
  public final ListItemXorFavouritesBinding listItemIxrivikObjectReference;

  @NonNull
  public final View vDivider;

  /**
   * Read back by getCapPrefs. It stays null until a subclass stores a value, because the setter is
   * abstract.
   */
  @Bindable
  protected CapabilityPrefs mCapPrefs;

  /**
   * Read back by getProps and null until a subclass sets it. Both fields are protected so the
   * subclass can write them.
   */
  @Bindable
  protected FavouritesProps mProps;

  protected ListItemAddressableWithCommunicationButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout liAddressableInfo,
      ListItemXorFavouritesBinding listItemIxrivikObjectReference, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liAddressableInfo = liAddressableInfo;
    this.listItemIxrivikObjectReference = listItemIxrivikObjectReference;
    this.vDivider = vDivider;
  }

  /**
   * Abstract: whatever a subclass does with capPrefs decides what getCapPrefs returns and whether
   * the views change.
   */
  public abstract void setCapPrefs(@Nullable CapabilityPrefs capPrefs);

  @Nullable
  public CapabilityPrefs getCapPrefs() {
    return mCapPrefs;
  }

  public abstract void setProps(@Nullable FavouritesProps props);

  @Nullable
  public FavouritesProps getProps() {
    return mProps;
  }

  @NonNull
  public static ListItemAddressableWithCommunicationButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards root as given; attachToRoot chooses between adding the view to root and only taking
    // root's LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithCommunicationButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressableWithCommunicationButtonsBinding>inflateInternal(inflater, R.layout.list_item_addressable_with_communication_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressableWithCommunicationButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithCommunicationButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation with a null parent and false, so the caller must attach the root.
    return ViewDataBinding.<ListItemAddressableWithCommunicationButtonsBinding>inflateInternal(inflater, R.layout.list_item_addressable_with_communication_buttons, null, false, component);
  }

  @NonNull
  public static ListItemAddressableWithCommunicationButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressableWithCommunicationButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from
    // list_item_addressable_with_communication_buttons.
    return (ListItemAddressableWithCommunicationButtonsBinding)bind(component, view, R.layout.list_item_addressable_with_communication_buttons);
  }
}
