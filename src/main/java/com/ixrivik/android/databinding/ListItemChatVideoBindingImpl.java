/*
 * Wraps a chat video row in typed view fields. mapBindings fills three slots: the root
 * ConstraintLayout goes in slot 0, and, from the id table, the AttachmentVideoView goes in slot 1
 * and the play button image in slot 2. All three go to the superclass, where the root becomes
 * cardCommunicationVideo. The dirty flag goes from -1 to 1 in the constructor and to 0 when
 * executeBindings runs.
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
 * Binding of the layout list_item_chat_video: a chat video with its play button; binds no variables.
 */
public class ListItemChatVideoBindingImpl extends ListItemChatVideoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The video view takes slot 1 and the play button slot 2; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vvCommunicationVideo, 1);
    sViewsWithIds.put(R.id.icPlayButton, 2);
  }

  private long mDirtyFlags = -1L;

  public ListItemChatVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemChatVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The play button in bindings[2] precedes the video view in bindings[1] because arguments
    // follow the superclass's parameter order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (com.ixrivik.android.view.AttachmentVideoView) bindings[1]
        );
    // The root is the superclass field cardCommunicationVideo, so its tag is cleared through it.
    this.cardCommunicationVideo.setTag(null);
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
