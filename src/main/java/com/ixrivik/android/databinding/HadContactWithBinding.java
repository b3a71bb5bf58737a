/*
 * Wraps the contact card layout with final references to the card, its title, the dropdown icon,
 * the list and the empty-state text. It also provides factories that produce the binding for
 * had_contact_with. Every factory ends in either inflateInternal or bind on the superclass with
 * that layout id. The short overloads supply the default binding component first.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

@SuppressWarnings("unchecked")
public abstract class HadContactWithBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView clHadContact;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final ImageView ivContactDropdown;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContactWith;

  @NonNull
  public final TextView tvContactNoData;

  /**
   * The five views arrive already resolved and are kept in final fields, so each one stays the
   * same object for as long as the binding lives.
   */
  protected HadContactWithBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView clHadContact, TextView contactTitle,
      ImageView ivContactDropdown, androidx.recyclerview.widget.RecyclerView rvContactWith,
      TextView tvContactNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHadContact = clHadContact;
    this.contactTitle = contactTitle;
    this.ivContactDropdown = ivContactDropdown;
    this.rvContactWith = rvContactWith;
    this.tvContactNoData = tvContactNoData;
  }

  @NonNull
  public static HadContactWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so a component set there applies to every
    // binding made through this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HadContactWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HadContactWithBinding)ViewDataBinding.inflateInternal(inflater, R.layout.had_contact_with, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HadContactWithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HadContactWithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the card is inflated on its own, and the caller
    // has to add it to a container.
    return (HadContactWithBinding)ViewDataBinding.inflateInternal(inflater, R.layout.had_contact_with, null, false, bindingComponent);
  }

  public static HadContactWithBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HadContactWithBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing had_contact_with view tree rather than inflating a fresh one.
    return (HadContactWithBinding)bind(bindingComponent, view, R.layout.had_contact_with);
  }
}
