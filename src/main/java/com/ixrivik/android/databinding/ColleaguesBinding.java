/*
 * Keeps final references to the five views of the colleagues layout, a CardView, two TextViews, an
 * ImageView and a RecyclerView, and offers static ways to inflate that layout or wrap an existing
 * copy. It has no bindable props, so it only carries views; the short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding with R.layout.colleagues.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public abstract class ColleaguesBinding extends ViewDataBinding {
  @NonNull
  public final CardView clColeagues;

  @NonNull
  public final TextView colleaguesTitle;

  @NonNull
  public final ImageView ivColleaguesDropdown;

  /**
   * Exposed as is; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvColleagues;

  @NonNull
  public final TextView tvColleaguesNoData;

  /**
   * Protected, so only a subclass builds it. After the base constructor takes the component, root
   * and local field count, the five views are stored once in the order given; swapping the two
   * TextView arguments would compile but cross the fields.
   */
  protected ColleaguesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView clColeagues, TextView colleaguesTitle, ImageView ivColleaguesDropdown,
      RecyclerView rvColleagues, TextView tvColleaguesNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clColeagues = clColeagues;
    this.colleaguesTitle = colleaguesTitle;
    this.ivColleaguesDropdown = ivColleaguesDropdown;
    this.rvColleagues = rvColleagues;
    this.tvColleaguesNoData = tvColleaguesNoData;
  }

  @NonNull
  public static ColleaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ColleaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColleaguesBinding>inflateInternal(inflater, R.layout.colleagues, root, attachToRoot, component);
  }

  /**
   * No parent: same as a null root with attachToRoot false, so the view comes back unattached.
   */
  @NonNull
  public static ColleaguesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ColleaguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ColleaguesBinding>inflateInternal(inflater, R.layout.colleagues, null, false, component);
  }

  public static ColleaguesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ColleaguesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the inherited bind result; the view must be the root of a colleagues hierarchy so the
    // layout id matches.
    return (ColleaguesBinding)bind(component, view, R.layout.colleagues);
  }
}
