/*
 * Binds the view_conference_chat layout, which has no variables or expressions. The dismiss
 * button, message list, text field and send button are located by id into slots 1 to 4 and handed
 * to the superclass as typed fields. executeBindings only clears the dirty flags that
 * invalidateAll sets, so the binding serves to give callers direct view references.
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
 * Binding of the layout view_conference_chat: the chat panel of a video conference; binds no variables.
 */
public class ViewConferenceChatBindingImpl extends ViewConferenceChatBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers fix each view's index in the array that mapBindings fills; the constructor
    // reads the views back by these same numbers.
    sViewsWithIds.put(R.id.btnDismiss, 1);
    sViewsWithIds.put(R.id.rvChatMessages, 2);
    sViewsWithIds.put(R.id.etMessage, 3);
    sViewsWithIds.put(R.id.btnSendMessage, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewConferenceChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root ConstraintLayout at 0 plus the four id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewConferenceChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array is reordered here to match the superclass constructor's parameters; for example,
    // the send button from slot 4 comes second.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.ixrivik.android.view.IxrivikEditText) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single pending bit is enough because there is no expression to track.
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
    // Resets the flags so hasPendingBindings reports false after the pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
