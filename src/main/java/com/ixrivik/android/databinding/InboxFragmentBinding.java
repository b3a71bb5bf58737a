/*
 * Gives typed access to the inbox layout's action buttons, selection bar, two lists, overlay,
 * separator and refresh container. It also holds the bindable props object whose observable fields
 * drive parts of that layout. setProps is left abstract, so the concrete binding decides how a new
 * props value leads to a rebind. getProps just returns what was last stored. The static factories
 * inflate or bind inbox_fragment and fill in the default binding component when none is given.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.props.InboxFragmentProps;

@SuppressWarnings("unchecked")
public abstract class InboxFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView btnAddToDo;

  @NonNull
  public final TextView btnArchive;

  @NonNull
  public final TextView btnLabel;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMultiSelectionLayout;

  @NonNull
  public final LinearLayout layoutRecentItemOverlay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCommunicationItems;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvInboxItems;

  @NonNull
  public final TextView selected;

  @NonNull
  public final View separator;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlInboxItems;

  /**
   * Null until setProps is called; the binding pass reads the props' observable fields through
   * this reference.
   */
  @Bindable
  protected InboxFragmentProps mProps;

  /**
   * Eleven views are stored once in final fields, so only the props reference can change after
   * construction.
   */
  protected InboxFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddToDo, TextView btnArchive, TextView btnLabel, TextView btnRemove,
      androidx.constraintlayout.widget.ConstraintLayout clMultiSelectionLayout,
      LinearLayout layoutRecentItemOverlay,
      androidx.recyclerview.widget.RecyclerView rvCommunicationItems,
      androidx.recyclerview.widget.RecyclerView rvInboxItems, TextView selected, View separator,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlInboxItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddToDo = btnAddToDo;
    this.btnArchive = btnArchive;
    this.btnLabel = btnLabel;
    this.btnRemove = btnRemove;
    this.clMultiSelectionLayout = clMultiSelectionLayout;
    this.layoutRecentItemOverlay = layoutRecentItemOverlay;
    this.rvCommunicationItems = rvCommunicationItems;
    this.rvInboxItems = rvInboxItems;
    this.selected = selected;
    this.separator = separator;
    this.srlInboxItems = srlInboxItems;
  }

  /**
   * Nullable: a null props is accepted, and the binding pass then falls back to default values for
   * every field it reads.
   */
  public abstract void setProps(@Nullable InboxFragmentProps props);

  @Nullable
  public InboxFragmentProps getProps() {
    // Returns whatever setProps last stored, or null if it was never called.
    return mProps;
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaches to root only when attachToRoot is true; otherwise root only contributes layout
    // parameters.
    return (InboxFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inbox_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (InboxFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inbox_fragment, null, false, bindingComponent);
  }

  public static InboxFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InboxFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an inbox_fragment view tree that already exists instead of inflating a new copy.
    return (InboxFragmentBinding)bind(bindingComponent, view, R.layout.inbox_fragment);
  }
}
