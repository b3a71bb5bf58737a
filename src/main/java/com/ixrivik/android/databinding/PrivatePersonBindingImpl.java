/*
 * Binds the private_person layout, where a LinearLayout at slot 1 holds five included layouts at
 * slots 2 to 6, the CardView sits at slot 7 and the root ConstraintLayout at slot 0. The five
 * child bindings are registered as contained bindings and handled as local fields 0 to 4, each
 * with its own dirty bit. Invalidation, pending checks, lifecycle owner and execution are all
 * passed on to the five children, so this binding acts as the parent that drives their rebinds.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.BR;
import com.ixrivik.android.R;

public class PrivatePersonBindingImpl extends PrivatePersonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root, the LinearLayout, five includes and the CardView.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 1 is the slot of the view that holds the includes; the three arrays line up by
        // position, so the second entry pairs inc_phone_numbers with slot 3 and
        // R.layout.inc_phone_numbers.
        sIncludes.setIncludes(1, 
            new String[] {"address_click_view", "inc_phone_numbers", "inc_fax_numbers", "inc_email_addresses", "inc_url_addresses"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.address_click_view,
                R.layout.inc_phone_numbers,
                R.layout.inc_fax_numbers,
                R.layout.inc_email_addresses,
                R.layout.inc_url_addresses});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvPrivate, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PrivatePersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrivatePersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per included binding; each cast must agree with the include
        // table, for example slot 5 is the email binding and slot 3 the phone binding.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.ixrivik.android.databinding.AddressClickViewBinding) bindings[2]
            , (com.ixrivik.android.databinding.IncEmailAddressesBinding) bindings[5]
            , (com.ixrivik.android.databinding.IncFaxNumbersBinding) bindings[4]
            , (com.ixrivik.android.databinding.IncPhoneNumbersBinding) bindings[3]
            , (com.ixrivik.android.databinding.IncUrlAddressesBinding) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each child as contained in this binding, so a rebind request from the child is
        // routed through this binding.
        setContainedBinding(this.vAddressClick);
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
                // Bit 0x20 (flag 5) marks a full rebind; the five lower child bits are set only by
                // the onChange handlers.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated before requestRebind, so the rebind that follows finds them
        // pending too.
        vAddressClick.invalidateAll();
        vPhoneNumbers.invalidateAll();
        vFaxNumbers.invalidateAll();
        vEmailAddresses.invalidateAll();
        vUrlAddresses.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags start with all 64 bits set, until the constructor's invalidateAll replaces them
        // with 0x20; the children are checked only once this binding's own flags are zero, and the
        // first child with pending work ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vAddressClick.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the base class first and then to every child, so all six bindings hold
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        vAddressClick.setLifecycleOwner(lifecycleOwner);
        vPhoneNumbers.setLifecycleOwner(lifecycleOwner);
        vFaxNumbers.setLifecycleOwner(lifecycleOwner);
        vEmailAddresses.setLifecycleOwner(lifecycleOwner);
        vUrlAddresses.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 match the flag table below, for example id 3 is the address
        // binding and bit 0x8; any other id is not handled and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVEmailAddresses((com.ixrivik.android.databinding.IncEmailAddressesBinding) object, fieldId);
            case 1 :
                return onChangeVUrlAddresses((com.ixrivik.android.databinding.IncUrlAddressesBinding) object, fieldId);
            case 2 :
                return onChangeVPhoneNumbers((com.ixrivik.android.databinding.IncPhoneNumbersBinding) object, fieldId);
            case 3 :
                return onChangeVAddressClick((com.ixrivik.android.databinding.AddressClickViewBinding) object, fieldId);
            case 4 :
                return onChangeVFaxNumbers((com.ixrivik.android.databinding.IncFaxNumbersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVEmailAddresses(IncEmailAddressesBinding VEmailAddresses, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty: with flags at 0 this sets
        // them to 0x1 and returns true, while any other field id leaves them unchanged and returns
        // false. The other four handlers follow the same rule with bits 0x2 to 0x10.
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
    private boolean onChangeVAddressClick(AddressClickViewBinding VAddressClick, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVFaxNumbers(IncFaxNumbersBinding VFaxNumbers, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are cleared under the lock before the children run, so a change that arrives
            // while they execute sets a fresh bit for a later pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings inside this pass, in the same order
        // that invalidateAll used.
        executeBindingsOn(vAddressClick);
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
        flag 3 (0x8L): vAddressClick
        flag 4 (0x10L): vFaxNumbers
        flag 5 (0x20L): null
    flag mapping end*/
}
