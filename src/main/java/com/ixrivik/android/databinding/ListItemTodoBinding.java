package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.preferences.CapabilityPrefs;
import com.ixrivik.android.props.ToDoProps;

public abstract class ListItemTodoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final CardView avatarWithStatusIcon;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView ivCommunicationType;

  @NonNull
  public final ImageView ivMainSearchAddressBook;

  @NonNull
  public final ImageView ivMainSearchCalendar;

  @NonNull
  public final ImageView ivMainSearchCall;

  @NonNull
  public final ImageView ivMainSearchChat;

  @NonNull
  public final ImageView ivMainSearchSms;

  @NonNull
  public final ImageView ivMainSearchVideoCall;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ConstraintLayout llCommunicationInfo;

  @NonNull
  public final MotionLayout llTodo;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInfoLine1;

  @NonNull
  public final TextView tvInfoLine2;

  @NonNull
  public final TextView tvListItemSearchObjectLabel;

  @NonNull
  public final View vDivider;

  /**
   * Holds the last props stored by the concrete setProps; getProps returns null until then.
   */
  @Bindable
  protected ToDoProps mProps;

  /**
   * Second bindable input, set independently of props through setCapPrefs; getCapPrefs returns
   * null until it is set.
   */
  @Bindable
  protected CapabilityPrefs mCapPrefs;

  /**
   * Takes every view already located in the inflated tree, in the same order as the fields; the
   * local field count sizes the base class's table of observed fields.
   */
  protected ListItemTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actions, CardView avatarWithStatusIcon, TextView headerTitle,
      ImageView ivCommunicationType, ImageView ivMainSearchAddressBook,
      ImageView ivMainSearchCalendar, ImageView ivMainSearchCall, ImageView ivMainSearchChat,
      ImageView ivMainSearchSms, ImageView ivMainSearchVideoCall, ImageView ivPerson,
      ConstraintLayout llCommunicationInfo, MotionLayout llTodo, ConstraintLayout rightLayout,
      ImageView statusIconView, TextView tvComment, TextView tvInfoLine1, TextView tvInfoLine2,
      TextView tvListItemSearchObjectLabel, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.avatarWithStatusIcon = avatarWithStatusIcon;
    this.headerTitle = headerTitle;
    this.ivCommunicationType = ivCommunicationType;
    this.ivMainSearchAddressBook = ivMainSearchAddressBook;
    this.ivMainSearchCalendar = ivMainSearchCalendar;
    this.ivMainSearchCall = ivMainSearchCall;
    this.ivMainSearchChat = ivMainSearchChat;
    this.ivMainSearchSms = ivMainSearchSms;
    this.ivMainSearchVideoCall = ivMainSearchVideoCall;
    this.ivPerson = ivPerson;
    this.llCommunicationInfo = llCommunicationInfo;
    this.llTodo = llTodo;
    this.rightLayout = rightLayout;
    this.statusIconView = statusIconView;
    this.tvComment = tvComment;
    this.tvInfoLine1 = tvInfoLine1;
    this.tvInfoLine2 = tvInfoLine2;
    this.tvListItemSearchObjectLabel = tvListItemSearchObjectLabel;
    this.vDivider = vDivider;
  }

  public abstract void setProps(@Nullable ToDoProps props);

  @Nullable
  public ToDoProps getProps() {
    return mProps;
  }

  public abstract void setCapPrefs(@Nullable CapabilityPrefs capPrefs);

  @Nullable
  public CapabilityPrefs getCapPrefs() {
    return mCapPrefs;
  }

  @NonNull
  public static ListItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the row gets root's layout
    // params but is left for the caller, such as a list adapter, to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ListItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_todo and returns the binding the library registers for
    // that layout, typed as this class.
    return ViewDataBinding.<ListItemTodoBinding>inflateInternal(inflater, R.layout.list_item_todo, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ListItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so layout params that need a container are not resolved until the
    // row is added somewhere.
    return ViewDataBinding.<ListItemTodoBinding>inflateInternal(inflater, R.layout.list_item_todo, null, false, component);
  }

  public static ListItemTodoBinding bind(@NonNull View view) {
    // Same as the two-argument bind but with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ListItemTodoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from list_item_todo, since the base bind picks the
    // binding class by that layout id.
    return (ListItemTodoBinding)bind(component, view, R.layout.list_item_todo);
  }
}
