/*
 * Wraps a contact list row in typed view fields. mapBindings fills nine slots: the root
 * ConstraintLayout goes in slot 0, and the card, avatar image, status icon, name, description,
 * counter, action text and divider go in slots 1 to 8 from the id table. All nine are passed to
 * the superclass, with the root as clUserDataContainer. The dirty flag moves from -1 to 1 in the
 * constructor and to 0 in executeBindings, and nothing else changes on a rebind.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Binding of the layout list_item_addressable_with_avatar: avatar, status, name and description of a contact with a counter and an action; binds no variables.
 */
public class ListItemAddressableWithAvatarBindingImpl extends ListItemAddressableWithAvatarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight child ids take slots 1 to 8; together with the root in slot 0, that gives the count of
    // 9 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cvAvatar, 1);
    sViewsWithIds.put(R.id.ivAvatarImageView, 2);
    sViewsWithIds.put(R.id.ivStatusIconView, 3);
    sViewsWithIds.put(R.id.tvUserName, 4);
    sViewsWithIds.put(R.id.tvUserDesc, 5);
    sViewsWithIds.put(R.id.tvNotificationCount, 6);
    sViewsWithIds.put(R.id.tvActionButton, 7);
    sViewsWithIds.put(R.id.vDivider, 8);
  }

  private long mDirtyFlags = -1L;

  public ListItemAddressableWithAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ListItemAddressableWithAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // After the root, card, avatar and status icon, the text views are passed from slot 7 down to
    // slot 4, and the divider from slot 8 comes last. This matches the superclass's parameter
    // order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[8]
        );
    // The root is the superclass field clUserDataContainer, so there is no mboundView0 field and
    // its tag is cleared here.
    this.clUserDataContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Any id yields true, and the value is dropped.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only the flag reset happens; the row's views keep whatever the caller set on them.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
