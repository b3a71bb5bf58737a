/*
 * Concrete binding for addressable_loading_list_communication. The static table maps five view ids
 * to slots 1 to 5 of the array that mapBindings fills while scanning the inflated tree, and slot 0
 * holds the tagged MotionLayout root. The private constructor casts those slots into the parent's
 * fields, clears the root's tag and marks the binding dirty. The layout declares no variables or
 * observed fields, so a rebind only resets the dirty flag.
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
 * Binding of layout addressable_loading_list_communication: finds its views by tag and id; the layout binds no variables.
 */
public class AddressableLoadingListCommunicationBindingImpl extends AddressableLoadingListCommunicationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is absent because the root is placed by its layout tag, not by id. A view id
        // missing from this table gets no slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etSearchInput, 1);
        sViewsWithIds.put(R.id.ivClear, 2);
        sViewsWithIds.put(R.id.rvCommunicationItems, 3);
        sViewsWithIds.put(R.id.pbLoadingCommunicationItems, 4);
        sViewsWithIds.put(R.id.inputContainer, 5);
    }

    public AddressableLoadingListCommunicationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size, the root plus the five id-mapped views. It must stay above the
        // highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddressableLoadingListCommunicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.ixrivik.android.view.CommunicationInput) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The root's tag was only needed so mapBindings could place the root at slot 0. setRootTag
        // then attaches this binding to the view, so a later lookup on that view returns this
        // instance.
        this.mlContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag here. Setting it keeps hasPendingBindings true until the
                // scheduled rebind runs executeBindings.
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
            // Cleared under the same lock that invalidateAll uses. With no expressions in the
            // layout, nothing else is applied.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
