/*
 * Concrete binding for the search dialog that finds its five identified views by index and keeps a
 * dirty flag, though it binds no variables or expressions. The public constructor maps the tree
 * into an array, and the private one hands array slots to the parent constructor. The flag cycle
 * runs from invalidateAll setting it, through requestRebind scheduling work, to executeBindings
 * clearing it.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public class DialogContentSearchObjectReferenceBindingImpl extends DialogContentSearchObjectReferenceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to a slot in the bindings array; slot 0 is kept for the root
        // LinearLayout, so ids start at 1 and the array size below is 6.
        sViewsWithIds.put(R.id.rbEmailTo, 1);
        sViewsWithIds.put(R.id.rbEmailCc, 2);
        sViewsWithIds.put(R.id.rbEmailBcc, 3);
        sViewsWithIds.put(R.id.rvSearchResults, 4);
        sViewsWithIds.put(R.id.etDialogSearchObjectFilter, 5);
    }

    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogContentSearchObjectReferenceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogContentSearchObjectReferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by id, not by position: the EditText comes from slot 5 because
        // etDialogSearchObjectFilter was mapped to 5 above.
        super(bindingComponent, root, 0
                , (EditText) bindings[5]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[1]
                , (RecyclerView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for any id and stores nothing.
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
            // With no expressions to evaluate, a pass only clears the flag that hasPendingBindings
            // checks.
            mDirtyFlags = 0;
        }
    }
}
