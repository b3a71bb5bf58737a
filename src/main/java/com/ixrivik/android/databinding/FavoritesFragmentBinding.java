/*
 * Declares typed handles for the favorites_fragment layout (an add button, the favourites
 * RecyclerView and a SwipeRefreshLayout) plus static factories that create or attach the binding.
 * Every inflate path ends in inflateInternal with R.layout.favorites_fragment, and every bind path
 * ends in the base bind with the same layout id. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivik.android.R;

public abstract class FavoritesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addFavouriteButton;

  @NonNull
  public final RecyclerView rvFavouriteItems;

  @NonNull
  public final SwipeRefreshLayout srlFavouriteItems;

  /**
   * Stores only the views the subclass located. The fields are final, so they point at the same
   * views for the binding's lifetime.
   */
  protected FavoritesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addFavouriteButton, RecyclerView rvFavouriteItems,
      SwipeRefreshLayout srlFavouriteItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFavouriteButton = addFavouriteButton;
    this.rvFavouriteItems = rvFavouriteItems;
    this.srlFavouriteItems = srlFavouriteItems;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.favorites_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavoritesFragmentBinding>inflateInternal(inflater, R.layout.favorites_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.favorites_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout params are applied to the inflated root.
    return ViewDataBinding.<FavoritesFragmentBinding>inflateInternal(inflater, R.layout.favorites_fragment, null, false, component);
  }

  public static FavoritesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FavoritesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id, and the cast narrows it to
    // FavoritesFragmentBinding.
    return (FavoritesFragmentBinding)bind(component, view, R.layout.favorites_fragment);
  }
}
