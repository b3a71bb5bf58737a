/*
 * Wraps the wide-screen welcome layout in typed view fields. mapBindings fills a three-slot array:
 * the root ConstraintLayout goes in slot 0, and, per the id table, the guideline goes in slot 1
 * and the start button in slot 2. The superclass receives the guideline and the button. The dirty
 * flag starts at -1, the constructor's invalidateAll replaces it with 1, and executeBindings
 * resets it to 0, which is all a rebind does here.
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
 * Binding of the layout layout-w600dp/fragment_welcome (the welcome screen on wide screens): maps its views to the fields of {@link FragmentWelcomeBinding}; the layout binds no variables.
 */
public class FragmentWelcomeBindingW600dpImpl extends FragmentWelcomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives the guideline slot 1 and the button slot 2; the count of 3 passed to mapBindings adds
   * slot 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineStartup, 1);
    sViewsWithIds.put(R.id.btnStartScreen, 2);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * All bits set (-1) reads as pending in hasPendingBindings; the constructor's invalidateAll then
   * narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public FragmentWelcomeBindingW600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentWelcomeBindingW600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The button in bindings[2] precedes the guideline in bindings[1] because arguments follow the
    // superclass's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's binding tag once it has been found; the root is kept only in mboundView0.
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

  /**
   * Returns true for every id and keeps nothing.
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
   * Clearing the flag completes the rebind; no view is updated.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
