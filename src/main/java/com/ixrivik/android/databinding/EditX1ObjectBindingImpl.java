/*
 * Binds the edit-object layout's views to fields and binds no expressions. The constructor finds
 * nine views by tag and id, passes eight of them to the superclass and keeps the root LinearLayout
 * privately. A single dirty flag records whether a rebind is pending. invalidateAll raises that
 * flag and requests a rebind, and executeBindings only clears it because there is nothing to
 * compute.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class EditX1ObjectBindingImpl extends EditX1ObjectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pbSaveX1Object, 1);
        sViewsWithIds.put(R.id.editAddressableSave, 2);
        sViewsWithIds.put(R.id.editAddressableCancel, 3);
        sViewsWithIds.put(R.id.editX1ObjectHeader, 4);
        sViewsWithIds.put(R.id.editScrollbar, 5);
        sViewsWithIds.put(R.id.editLinearLayout, 6);
        sViewsWithIds.put(R.id.etEditX1ObjectName, 7);
        sViewsWithIds.put(R.id.vTelecomAddresses, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditX1ObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditX1ObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view placed in that slot; for example, slot 7 is
        // etEditX1ObjectName and is cast to EditText. The leading 0 is the number of observed
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ProgressBar) bindings[1]
            , (com.ixrivik.android.view.EditorTelecomAddresses) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so a later bind call on the same view can find it.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
