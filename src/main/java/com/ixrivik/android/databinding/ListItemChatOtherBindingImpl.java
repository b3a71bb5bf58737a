/*
 * Wraps a chat row with a control image and an action label. mapBindings fills three slots: the
 * root LinearLayout goes in slot 0, and, from the id table, the control image goes in slot 1 and
 * the label in slot 2. The two child views go to the superclass, while the root is held in
 * mboundView0. The dirty flag is set to 1 by invalidateAll and cleared by executeBindings.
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
 * Binding of the layout list_item_chat_other: a chat item of another kind with an action button and label; binds no variables.
 */
public class ListItemChatOtherBindingImpl extends ListItemChatOtherBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // btnControl takes slot 1 and tvActionLabel slot 2; the count of 3 below adds the root's slot
    // 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnControl, 1);
    sViewsWithIds.put(R.id.tvActionLabel, 2);
  }

  /**
   * Holds the root LinearLayout, which the superclass does not receive.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ListItemChatOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemChatOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is cast to ImageView and bindings[2] to TextView, matching the views at those
    // ids.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the fields are set; it marks the binding dirty and requests the first rebind.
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
