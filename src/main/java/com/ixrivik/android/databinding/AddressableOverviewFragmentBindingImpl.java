/*
 * Concrete binding for addressable_overview_fragment, which nests three included-layout bindings
 * inside a LinearLayout root. mapBindings fills a five-slot array: the root at 0, the bindings for
 * had_contact_with, company_employees and colleagues at 1 to 3, and the detail list at 4. The
 * parent registers itself as the container of each child and tracks the children as local fields 0
 * to 2. It passes invalidation, pending-binding checks, the lifecycle owner and executeBindings to
 * each child in the same order: contact, company, colleagues. A whole-object change reported by a
 * child sets that child's bit in the parent's dirty mask.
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
 * Binding of layout addressable_overview_fragment: finds its views by tag and id; the layout binds no variables.
 */
public class AddressableOverviewFragmentBindingImpl extends AddressableOverviewFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 is the array size. setIncludes(0, ...) says the three includes sit directly under the
        // root at slot 0 and land at slots 1, 2 and 3 as bindings of the listed layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"had_contact_with", "company_employees", "colleagues"},
            new int[] {1, 2, 3},
            new int[] {R.layout.had_contact_with, R.layout.company_employees, R.layout.colleagues});
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id entry, because sIncludes already places the three children.
        sViewsWithIds.put(R.id.rvAddressable, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddressableOverviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddressableOverviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local fields, one per child binding. onFieldChange maps ids 0, 1 and 2
        // to contact, company and colleagues.
        super(bindingComponent, root, 3
            , (com.ixrivik.android.databinding.ColleaguesBinding) bindings[3]
            , (com.ixrivik.android.databinding.CompanyEmployeesBinding) bindings[2]
            , (com.ixrivik.android.databinding.HadContactWithBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Making this binding the container of each child routes a rebind request from a child
        // through this parent.
        setContainedBinding(this.contactContainer);
        setContainedBinding(this.companyContainer);
        setContainedBinding(this.colleaguesContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the parent's own bit, above the child bits 0x1, 0x2 and 0x4. Each child
                // is invalidated on its own right after.
                mDirtyFlags = 0x8L;
        }
        contactContainer.invalidateAll();
        companyContainer.invalidateAll();
        colleaguesContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in contact, company, colleagues order, and the first one with
        // pending work ends the check. The lock is already released when they are asked.
        if (contactContainer.hasPendingBindings()) {
            return true;
        }
        if (companyContainer.hasPendingBindings()) {
            return true;
        }
        if (colleaguesContainer.hasPendingBindings()) {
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
        // Each child gets the same owner, so the included layouts observe with the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        contactContainer.setLifecycleOwner(lifecycleOwner);
        companyContainer.setLifecycleOwner(lifecycleOwner);
        colleaguesContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the flag mapping below: 0 is contact, 1 is company, 2 is colleagues. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContactContainer((com.ixrivik.android.databinding.HadContactWithBinding) object, fieldId);
            case 1 :
                return onChangeCompanyContainer((com.ixrivik.android.databinding.CompanyEmployeesBinding) object, fieldId);
            case 2 :
                return onChangeColleaguesContainer((com.ixrivik.android.databinding.ColleaguesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactContainer(com.ixrivik.android.databinding.HadContactWithBinding ContactContainer, int fieldId) {
        // Only BR._all, the whole-object change id, sets a bit. For example, a contact change with
        // BR._all turns a mask of 0x0 into 0x1. Any other fieldId returns false and leaves the
        // mask unchanged.
        if (fieldId == com.ixrivik.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyContainer(com.ixrivik.android.databinding.CompanyEmployeesBinding CompanyContainer, int fieldId) {
        if (fieldId == com.ixrivik.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColleaguesContainer(com.ixrivik.android.databinding.ColleaguesBinding ColleaguesContainer, int fieldId) {
        if (fieldId == com.ixrivik.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported while they execute
            // sets a fresh bit instead of being wiped afterwards.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, in the same order the other
        // methods use.
        executeBindingsOn(contactContainer);
        executeBindingsOn(companyContainer);
        executeBindingsOn(colleaguesContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactContainer
        flag 1 (0x2L): companyContainer
        flag 2 (0x4L): colleaguesContainer
        flag 3 (0x8L): null
    flag mapping end*/
}
