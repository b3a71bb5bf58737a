/*
 * Wraps the media player layout in typed view fields. mapBindings fills five slots: the root
 * ConstraintLayout goes in slot 0, and the play/pause image, stop image, progress bar and text
 * view go in slots 1 to 4 from the id table. All five are passed to the superclass, where the root
 * becomes llMediaPlayer. Rebinding only resets mDirtyFlags from the 1 set by invalidateAll back to
 * 0.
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
 * Binding of the layout ixrivik_media_player: play/pause and stop buttons with progress of a media player; binds no variables.
 */
public class IxrivikMediaPlayerBindingImpl extends IxrivikMediaPlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers here must match the bindings indexes read in the constructor; the count of 5
    // below adds slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivPlayPause, 1);
    sViewsWithIds.put(R.id.ivStop, 2);
    sViewsWithIds.put(R.id.pbPlayback, 3);
    sViewsWithIds.put(R.id.tvButtonText, 4);
  }

  private long mDirtyFlags = -1L;

  public IxrivikMediaPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private IxrivikMediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in bindings[0] is the third argument because arguments follow the superclass's
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // The root has no mboundView0 field here, so its tag is cleared through llMediaPlayer.
    this.llMediaPlayer.setTag(null);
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
   * Reports success for any id while keeping no value.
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
