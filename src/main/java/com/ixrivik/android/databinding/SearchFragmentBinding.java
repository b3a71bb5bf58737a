/*
 * A typed handle to the search_fragment layout's views plus one bindable input, a
 * SearchFragmentProps held in mProps. Subclasses supply setProps and decide how a new value
 * reaches the views; getProps only reads the field back. Static factories inflate the layout or
 * attach to an existing view, and they pass the layout id through ViewDataBinding so that the
 * matching concrete binding is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.props.SearchFragmentProps;
import com.ixrivik.android.view.spinner.SpinnerCallerId;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CardView clAvatarCard;

  @NonNull
  public final ConstraintLayout clInputContainer;

  @NonNull
  public final ConstraintLayout clSenderId;

  /**
   * This is the binding of an included dialpad layout, not a plain view; the dialpad's own views
   * are reached through it.
   */
  @NonNull
  public final DialpadBinding dialpad;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final SpinnerCallerId spinnerCallerId;

  @NonNull
  public final TextView tvSenderId;

  @Bindable
  protected SearchFragmentProps mProps;

  /**
   * Stores the views passed in by the subclass. _localFieldCount sets how many observable fields
   * the superclass tracks.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImageView, CardView clAvatarCard, ConstraintLayout clInputContainer,
      ConstraintLayout clSenderId, DialpadBinding dialpad, RecyclerView rvSearchResults,
      SpinnerCallerId spinnerCallerId, TextView tvSenderId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImageView = avatarImageView;
    this.clAvatarCard = clAvatarCard;
    this.clInputContainer = clInputContainer;
    this.clSenderId = clSenderId;
    this.dialpad = dialpad;
    this.rvSearchResults = rvSearchResults;
    this.spinnerCallerId = spinnerCallerId;
    this.tvSenderId = tvSenderId;
  }

  /**
   * Implemented by the concrete binding, which stores the value and schedules whatever rebinding
   * it needs.
   */
  public abstract void setProps(@Nullable SearchFragmentProps props);

  @Nullable
  public SearchFragmentProps getProps() {
    return mProps;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout_ attributes are ignored and the
    // caller attaches the view.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
  }

  /**
   * With a parent, the root gets layout parameters from it; with attachToRoot true it is also
   * added to root.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, component);
  }

  /**
   * Expects a view inflated from search_fragment and uses the default component.
   */
  @NonNull
  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (SearchFragmentBinding)bind(component, view, R.layout.search_fragment);
  }
}
