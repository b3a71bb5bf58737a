/*
 * Wraps a voice command row in typed view fields. mapBindings fills three slots: the root
 * ConstraintLayout goes in slot 0, and, from the id table, the command text goes in slot 1 and the
 * options text in slot 2. All three go to the superclass, where the root becomes linearLayout3.
 * The dirty flag is set to 1 by invalidateAll and cleared by executeBindings, and nothing else
 * happens on a rebind.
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
 * Binding of the layout list_voice_commands: a voice command with the phrases that trigger it; binds no variables.
 */
public class ListVoiceCommandsBindingImpl extends ListVoiceCommandsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // command takes slot 1 and options slot 2; the count of 3 below adds slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.command, 1);
    sViewsWithIds.put(R.id.options, 2);
  }

  private long mDirtyFlags = -1L;

  public ListVoiceCommandsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListVoiceCommandsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in bindings[0] is passed between the two text views because arguments follow the
    // superclass's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // The root is the superclass field linearLayout3, so its tag is cleared through that field.
    this.linearLayout3.setTag(null);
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
