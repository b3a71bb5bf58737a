/*
 * Defines the typed binding for the object reference list item layout. It holds final references
 * to the layout's views and exposes the two bound variables, capability prefs and props. Static
 * factories either inflate the layout or bind a view that already exists. The concrete subclass
 * supplies the setters, which store the value and schedule a rebind. A caller first obtains the
 * binding through a factory and then sets the variables; the views then update on later binding
 * passes.
 */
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
import com.ixrivik.android.props.IxrivikObjectReferenceProps;

/**
 * Abstract so that the setters and the binding logic live in a subclass, while callers hold this
 * type and reach views through its public fields.
 */
public abstract class ListItemIxrivikObjectReferenceBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the mapped layout and is declared
   * non-null, so callers need no null checks.
   */
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final CardView avatarWithStatusIcon;

  @NonNull
  public final MotionLayout clLayoutNoDivider;

  @NonNull
  public final ConstraintLayout clParent;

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
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView searchKeywords;

  @NonNull
  public final ConstraintLayout searchObjectExtraInfoContainer;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView tvListItemSearchObjectExtra;

  @NonNull
  public final TextView tvListItemSearchObjectLabel;

  @NonNull
  public final View vDivider;

  /**
   * Written only by the subclass setter and may be null until a caller sets it; the getter returns
   * it unchanged.
   */
  @Bindable
  protected CapabilityPrefs mCapabilityPrefs;

  /**
   * Holds the observable values shown in the row and stays null until setProps is called.
   */
  @Bindable
  protected IxrivikObjectReferenceProps mProps;

  /**
   * _localFieldCount is the number of observable fields the subclass will track. The views arrive
   * already looked up by the subclass, in the same order as the fields.
   */
  protected ListItemIxrivikObjectReferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actions, ImageView avatarImageView,
      CardView avatarWithStatusIcon, MotionLayout clLayoutNoDivider, ConstraintLayout clParent,
      ImageView ivMainSearchAddressBook, ImageView ivMainSearchCalendar, ImageView ivMainSearchCall,
      ImageView ivMainSearchChat, ImageView ivMainSearchSms, ImageView ivMainSearchVideoCall,
      ConstraintLayout rightLayout, TextView searchKeywords,
      ConstraintLayout searchObjectExtraInfoContainer, ImageView statusIconView,
      TextView tvListItemSearchObjectExtra, TextView tvListItemSearchObjectLabel, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.avatarImageView = avatarImageView;
    this.avatarWithStatusIcon = avatarWithStatusIcon;
    this.clLayoutNoDivider = clLayoutNoDivider;
    this.clParent = clParent;
    this.ivMainSearchAddressBook = ivMainSearchAddressBook;
    this.ivMainSearchCalendar = ivMainSearchCalendar;
    this.ivMainSearchCall = ivMainSearchCall;
    this.ivMainSearchChat = ivMainSearchChat;
    this.ivMainSearchSms = ivMainSearchSms;
    this.ivMainSearchVideoCall = ivMainSearchVideoCall;
    this.rightLayout = rightLayout;
    this.searchKeywords = searchKeywords;
    this.searchObjectExtraInfoContainer = searchObjectExtraInfoContainer;
    this.statusIconView = statusIconView;
    this.tvListItemSearchObjectExtra = tvListItemSearchObjectExtra;
    this.tvListItemSearchObjectLabel = tvListItemSearchObjectLabel;
    this.vDivider = vDivider;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setCapabilityPrefs(@Nullable CapabilityPrefs capabilityPrefs);

  @Nullable
  public CapabilityPrefs getCapabilityPrefs() {
    return mCapabilityPrefs;
  }

  public abstract void setProps(@Nullable IxrivikObjectReferenceProps props);

  @Nullable
  public IxrivikObjectReferenceProps getProps() {
    return mProps;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the new row is added to root.
   */
  @NonNull
  public static ListItemIxrivikObjectReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component, which the library hands on to the binding it
   * creates.
   */
  @NonNull
  @Deprecated
  public static ListItemIxrivikObjectReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemIxrivikObjectReferenceBinding>inflateInternal(inflater, R.layout.list_item_ixrivik_object_reference, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemIxrivikObjectReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no container's layout parameters apply.
   */
  @NonNull
  @Deprecated
  public static ListItemIxrivikObjectReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemIxrivikObjectReferenceBinding>inflateInternal(inflater, R.layout.list_item_ixrivik_object_reference, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ListItemIxrivikObjectReferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemIxrivikObjectReferenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding type to build for this view.
    return (ListItemIxrivikObjectReferenceBinding) bind(component, view, R.layout.list_item_ixrivik_object_reference);
  }
}
