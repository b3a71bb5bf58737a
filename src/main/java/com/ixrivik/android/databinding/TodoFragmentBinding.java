package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivik.android.R;

public abstract class TodoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addTodoButton;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RecyclerView rvTodoItems;

  @NonNull
  public final SwipeRefreshLayout srlTodoItems;

  @NonNull
  public final TextView tvNoTodoData;

  /**
   * The five views arrive already cast by the subclass, and this base class only stores them.
   */
  protected TodoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addTodoButton, ConstraintLayout relativeLayout, RecyclerView rvTodoItems,
      SwipeRefreshLayout srlTodoItems, TextView tvNoTodoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTodoButton = addTodoButton;
    this.relativeLayout = relativeLayout;
    this.rvTodoItems = rvTodoItems;
    this.srlTodoItems = srlTodoItems;
    this.tvNoTodoData = tvNoTodoData;
  }

  @NonNull
  public static TodoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TodoFragmentBinding>inflateInternal(inflater, R.layout.todo_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TodoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TodoFragmentBinding>inflateInternal(inflater, R.layout.todo_fragment, null, false, component);
  }

  public static TodoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TodoFragmentBinding)bind(component, view, R.layout.todo_fragment);
  }
}
