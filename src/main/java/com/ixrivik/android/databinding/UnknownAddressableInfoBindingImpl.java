/*
 * Implements the unknown_addressable_info binding, which has no values of its own and mainly
 * coordinates four included child bindings. The constructor maps seven slots into an array: the
 * root, the LinearLayout hosting the includes, the four included layouts and the card. It then
 * registers each child as contained and invalidates everything. Later, a whole-object change
 * reported by a child sets that child's bit in mDirtyFlags, and executeBindings clears the flags
 * and runs each child. invalidateAll, hasPendingBindings and setLifecycleOwner each fan out to all
 * four children the same way.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixrivik.android.BR;
import com.ixrivik.android.R;

public class UnknownAddressableInfoBindingImpl extends UnknownAddressableInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the LinearLayout, 2 to 5 the includes in the order phone,
        // fax, email, URL, and 6 the card. setIncludes attaches the four includes to slot 1, so
        // they are found as children of that LinearLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"inc_phone_numbers", "inc_fax_numbers", "inc_email_addresses", "inc_url_addresses"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.inc_phone_numbers,
                R.layout.inc_fax_numbers,
                R.layout.inc_email_addresses,
                R.layout.inc_url_addresses});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvUnknown, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public UnknownAddressableInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UnknownAddressableInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, one per included binding, matching the ids
        // 0 to 3 that onFieldChange switches on.
        super(bindingComponent, root, 4
            , (CardView) bindings[6]
            , (IncEmailAddressesBinding) bindings[4]
            , (IncFaxNumbersBinding) bindings[3]
            , (IncPhoneNumbersBinding) bindings[2]
            , (IncUrlAddressesBinding) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering each child as contained ties it to this binding, so a rebind request from a
        // child goes to this parent rather than being scheduled on its own.
        setContainedBinding(this.vEmailAddresses);
        setContainedBinding(this.vFaxNumbers);
        setContainedBinding(this.vPhoneNumbers);
        setContainedBinding(this.vUrlAddresses);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the one not tied to any child, and it alone marks this binding
                // dirty. Each child is invalidated separately below.
                mDirtyFlags = 0x10L;
        }
        vPhoneNumbers.invalidateAll();
        vFaxNumbers.invalidateAll();
        vEmailAddresses.invalidateAll();
        vUrlAddresses.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after this binding's own flags, so any child with pending work
        // keeps the whole layout reported as pending.
        if (vPhoneNumbers.hasPendingBindings()) {
            return true;
        }
        if (vFaxNumbers.hasPendingBindings()) {
            return true;
        }
        if (vEmailAddresses.hasPendingBindings()) {
            return true;
        }
        if (vUrlAddresses.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vPhoneNumbers.setLifecycleOwner(lifecycleOwner);
        vFaxNumbers.setLifecycleOwner(lifecycleOwner);
        vEmailAddresses.setLifecycleOwner(lifecycleOwner);
        vUrlAddresses.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 map to email, URL, phone and fax, an order that differs from the include
        // slots. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVEmailAddresses((IncEmailAddressesBinding) object, fieldId);
            case 1 :
                return onChangeVUrlAddresses((IncUrlAddressesBinding) object, fieldId);
            case 2 :
                return onChangeVPhoneNumbers((IncPhoneNumbersBinding) object, fieldId);
            case 3 :
                return onChangeVFaxNumbers((IncFaxNumbersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVEmailAddresses(IncEmailAddressesBinding VEmailAddresses, int fieldId) {
        // Only a whole-object change (BR._all) counts. A change to a single property of the child
        // leaves the flags untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVUrlAddresses(IncUrlAddressesBinding VUrlAddresses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPhoneNumbers(IncPhoneNumbersBinding VPhoneNumbers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVFaxNumbers(IncFaxNumbersBinding VFaxNumbers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change raised while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Children run in the same order as in invalidateAll: phone, fax, email, then URL.
        executeBindingsOn(vPhoneNumbers);
        executeBindingsOn(vFaxNumbers);
        executeBindingsOn(vEmailAddresses);
        executeBindingsOn(vUrlAddresses);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vEmailAddresses
        flag 1 (0x2L): vUrlAddresses
        flag 2 (0x4L): vPhoneNumbers
        flag 3 (0x8L): vFaxNumbers
        flag 4 (0x10L): null
    flag mapping end*/
}
