/*
 * Concrete binding for the object info layout, with no variables of its own. Its work is to wire
 * five included sub-layout bindings to this one and pass invalidation, lifecycle owner and
 * pending-binding checks down to them. The static tables tell mapBindings where the includes and
 * the card sit in an eight-slot array. The constructor reads that array, registers each include as
 * a contained binding and marks everything dirty. Afterwards a change reported by an include sets
 * one bit in mDirtyFlags, and executeBindings clears the bits and runs each include's pending
 * bindings.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class X1ObjectInfoBindingImpl extends X1ObjectInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root ConstraintLayout, 1 is the LinearLayout holding the includes,
        // 2 to 6 are the includes, and 7 is the card. The constructor asks mapBindings for the
        // same count of 8, so the two numbers must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays line up by position, with the tag name, slot and layout id at position
        // k describing one include. For example, position 1 is inc_phone_numbers in slot 3 from
        // R.layout.inc_phone_numbers. The leading 1 says all five sit inside slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"inc_x1_object", "inc_phone_numbers", "inc_fax_numbers", "inc_email_addresses", "inc_url_addresses"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {com.ixrivik.android.R.layout.inc_x1_object, com.ixrivik.android.R.layout.inc_phone_numbers, com.ixrivik.android.R.layout.inc_fax_numbers,
                com.ixrivik.android.R.layout.inc_email_addresses, com.ixrivik.android.R.layout.inc_url_addresses});
        // Views found by resource id rather than by tag. cvUnknown lands in slot 7, which is the
        // slot the constructor casts to CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrivik.android.R.id.cvUnknown, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public X1ObjectInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-element array using the two static
        // tables, then the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private X1ObjectInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable fields, one per include, matching the ids 0 to 4
        // handled in onFieldChange. Each cast reads the slot fixed in the static block, so a slot
        // change there must be mirrored here.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.ixrivik.android.databinding.IncEmailAddressesBinding) bindings[5]
            , (com.ixrivik.android.databinding.IncFaxNumbersBinding) bindings[4]
            , (com.ixrivik.android.databinding.IncPhoneNumbersBinding) bindings[3]
            , (com.ixrivik.android.databinding.IncUrlAddressesBinding) bindings[6]
            , (com.ixrivik.android.databinding.IncX1ObjectBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find this view, so the view no longer carries it once
        // bound.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding as each include's container, so a rebind an include requests is
        // routed through this binding.
        setContainedBinding(this.vEmailAddresses);
        setContainedBinding(this.vFaxNumbers);
        setContainedBinding(this.vPhoneNumbers);
        setContainedBinding(this.vUrlAddresses);
        setContainedBinding(this.vX1Object);
        // Stores this binding on the root view, so a later bind on the same view finds it instead
        // of building a new one.
        setRootTag(root);
        // Runs last because it touches every include, which must already be assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5, which stands for no field and just forces the next
                // executeBindings. The assignment replaces any include bits set earlier, because
                // the includes are invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        vX1Object.invalidateAll();
        vPhoneNumbers.invalidateAll();
        vFaxNumbers.invalidateAll();
        vEmailAddresses.invalidateAll();
        vUrlAddresses.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, but the includes are asked outside it, so no
            // include check runs while this binding's monitor is held.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vX1Object.hasPendingBindings()) {
            return true;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value; nothing in this class reads a
        // variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so all of them follow the lifecycle given to this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        vX1Object.setLifecycleOwner(lifecycleOwner);
        vPhoneNumbers.setLifecycleOwner(lifecycleOwner);
        vFaxNumbers.setLifecycleOwner(lifecycleOwner);
        vEmailAddresses.setLifecycleOwner(lifecycleOwner);
        vUrlAddresses.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow a different order than the include slots: 0 email, 1 URL, 2
        // phone, 3 object, 4 fax. The bit set is 1 shifted left by that id; for example, a fax
        // change arrives as id 4 and ORs in 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVEmailAddresses((com.ixrivik.android.databinding.IncEmailAddressesBinding) object, fieldId);
            case 1 :
                return onChangeVUrlAddresses((com.ixrivik.android.databinding.IncUrlAddressesBinding) object, fieldId);
            case 2 :
                return onChangeVPhoneNumbers((com.ixrivik.android.databinding.IncPhoneNumbersBinding) object, fieldId);
            case 3 :
                return onChangeVX1Object((com.ixrivik.android.databinding.IncX1ObjectBinding) object, fieldId);
            case 4 :
                return onChangeVFaxNumbers((com.ixrivik.android.databinding.IncFaxNumbersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVEmailAddresses(com.ixrivik.android.databinding.IncEmailAddressesBinding VEmailAddresses, int fieldId) {
        // Only field id 0 counts as a change here. Any other id returns false and leaves the flags
        // untouched, and the same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVUrlAddresses(com.ixrivik.android.databinding.IncUrlAddressesBinding VUrlAddresses, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPhoneNumbers(com.ixrivik.android.databinding.IncPhoneNumbersBinding VPhoneNumbers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVX1Object(com.ixrivik.android.databinding.IncX1ObjectBinding VX1Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVFaxNumbers(com.ixrivik.android.databinding.IncFaxNumbersBinding VFaxNumbers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported during the pass sets
            // a fresh bit that survives to the next rebind.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in the same order that invalidateAll uses.
        executeBindingsOn(vX1Object);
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
        flag 3 (0x8L): vX1Object
        flag 4 (0x10L): vFaxNumbers
        flag 5 (0x20L): null
    flag mapping end*/
}
