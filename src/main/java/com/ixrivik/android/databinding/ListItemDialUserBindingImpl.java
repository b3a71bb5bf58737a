/*
 * Wraps a dial-list row in typed view fields. mapBindings fills four slots: the root LinearLayout
 * goes in slot 0, and the voice command, phone value and remark text views go in slots 1 to 3 from
 * the id table. The three text views go to the superclass, while the root stays in mboundView0.
 * Rebinding only resets the dirty flag from 1 to 0.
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
 * Binding of the layout list_item_dial_user: a user to dial with its voice command number and organisation; binds no variables.
 */
public class ListItemDialUserBindingImpl extends ListItemDialUserBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The voice command is slot 1, the value slot 2 and the remark slot 3; the count of 4 below
    // adds slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDialPhoneVoiceCommand, 1);
    sViewsWithIds.put(R.id.tvDialPhoneValue, 2);
    sViewsWithIds.put(R.id.tvDialPhoneRemark, 3);
  }

  /**
   * Holds the root LinearLayout, which is not passed to the superclass.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ListItemDialUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListItemDialUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Text views are passed in reverse slot order, remark (3), value (2), then voice command (1),
    // to match the superclass's parameters.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's binding tag after mapBindings has used it.
    this.mboundView0.setTag(null);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
