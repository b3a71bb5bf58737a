/*
 * Wraps the download-attachment layout in typed view fields. mapBindings fills five slots: the
 * root FrameLayout goes in slot 0, and the thumbnail, download button, progress bar and size text
 * go in slots 1 to 4 from the id table. The four child views go to the superclass, and the root is
 * kept only in mboundView0. Rebinding just clears the dirty flag that invalidateAll set to 1.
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
 * Binding of the layout layout_download_attachment: thumbnail of a chat attachment with its download button, progress and size; binds no variables.
 */
public class LayoutDownloadAttachmentBindingImpl extends LayoutDownloadAttachmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Assigns each child view's id a slot from 1 to 4; the constructor reads bindings at exactly
    // these indexes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivThumbnail, 1);
    sViewsWithIds.put(R.id.btnDownloadAttachment, 2);
    sViewsWithIds.put(R.id.pbDownloadingAttachment, 3);
    sViewsWithIds.put(R.id.tvAttachmentSize, 4);
  }

  /**
   * Holds the root FrameLayout because it is not one of the views handed to the superclass; its
   * tag is cleared in the constructor.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public LayoutDownloadAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutDownloadAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order: the download button in bindings[2] is
    // passed before the thumbnail in bindings[1].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so it can later be looked up from the view.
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
