/*
 * Only finds views for the delivery address layout. It maps eight view IDs to slots 1 through 8,
 * takes the root LinearLayout from slot 0 and hands the rest to the superclass. The layout has no
 * expressions or observed fields, so executeBindings just clears the flag that invalidateAll sets.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class EditDeliveryAddressBindingImpl extends EditDeliveryAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDeleteDeliveryAddress, 1);
        sViewsWithIds.put(R.id.etEditDeliveryStreet, 2);
        sViewsWithIds.put(R.id.etEditDeliveryStreetNumber, 3);
        sViewsWithIds.put(R.id.etEditDeliveryZipCode, 4);
        sViewsWithIds.put(R.id.etEditDeliveryCity, 5);
        sViewsWithIds.put(R.id.etEditDeliveryState, 6);
        sViewsWithIds.put(R.id.spCountry, 7);
        sViewsWithIds.put(R.id.spAddressType, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public EditDeliveryAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ID slots listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditDeliveryAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Arguments follow the superclass
        // order, so etEditDeliveryCity comes from slot 5 and tvDeleteDeliveryAddress from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.ixrivik.android.view.spinner.SpinnerDeliveryAddressType) bindings[8]
            , (com.ixrivik.android.view.spinner.SpinnerCountry) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the root tag the base used to recognise this layout.
        this.rootLayout.setTag(null);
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
        // With no observed fields, no local field id can match, so every change is reported as not
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag is all that is needed for hasPendingBindings
            // to report false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
