/*
 * Declares the typed view holder for the addressable_loading_list_communication layout. Six public
 * final fields give direct access to the search field, the clear icon, the message list, the
 * loading spinner, the input view and the MotionLayout root. Callers get an instance through the
 * static inflate or bind factories, which all end in ViewDataBinding's inflateInternal or bind
 * with this layout's id. The data binding library then creates the concrete subclass for that
 * layout, which finds the views. The fields are set once in the constructor and never change
 * afterwards.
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
 * Data binding of the communication screen of an addressable (addressable_loading_list_communication): search field, message list and input.
 */
public abstract class AddressableLoadingListCommunicationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchInput;

  @NonNull
  public final com.ixrivik.android.view.CommunicationInput inputContainer;

  @NonNull
  public final android.widget.ImageView ivClear;

  /**
   * This is the layout root itself, slot 0 in the subclass's binding array, so its motion
   * transitions can be driven through this reference.
   */
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout mlContainer;

  @NonNull
  public final android.widget.ProgressBar pbLoadingCommunicationItems;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCommunicationItems;

  /**
   * Only subclasses call this constructor. The view arguments come from the array the subclass
   * filled while scanning the inflated tree, and _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected AddressableLoadingListCommunicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchInput,
      com.ixrivik.android.view.CommunicationInput inputContainer,
      android.widget.ImageView ivClear,
      androidx.constraintlayout.motion.widget.MotionLayout mlContainer,
      android.widget.ProgressBar pbLoadingCommunicationItems,
      androidx.recyclerview.widget.RecyclerView rvCommunicationItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchInput = etSearchInput;
    this.inputContainer = inputContainer;
    this.ivClear = ivClear;
    this.mlContainer = mlContainer;
    this.pbLoadingCommunicationItems = pbLoadingCommunicationItems;
    this.rvCommunicationItems = rvCommunicationItems;
  }

  @NonNull
  public static AddressableLoadingListCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component held by DataBindingUtil, which stays null unless one was
    // registered there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableLoadingListCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root gives a detached tree.
    return ViewDataBinding.<AddressableLoadingListCommunicationBinding>inflateInternal(inflater, R.layout.addressable_loading_list_communication, root, attachToRoot, component);
  }

  @NonNull
  public static AddressableLoadingListCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AddressableLoadingListCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no layout parameters
    // until the caller adds it to a container.
    return ViewDataBinding.<AddressableLoadingListCommunicationBinding>inflateInternal(inflater, R.layout.addressable_loading_list_communication, null, false, component);
  }

  public static AddressableLoadingListCommunicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddressableLoadingListCommunicationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated addressable_loading_list_communication layout, because
    // the binding is looked up by this layout id and the result is cast to this type.
    return (AddressableLoadingListCommunicationBinding)bind(component, view, R.layout.addressable_loading_list_communication);
  }
}
