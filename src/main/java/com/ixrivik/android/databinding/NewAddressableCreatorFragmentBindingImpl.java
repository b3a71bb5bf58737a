/*
 * Binds the views of the new addressable creator fragment layout by looking up 26 id-tagged views
 * plus the root in one pass and handing them to the parent binding's constructor. The public
 * constructor calls mapBindings with a 27-slot array and the static id table, and the private
 * constructor casts each slot to its widget type. The binding holds no variables: setVariable,
 * onFieldChange and executeBindings do no view work. The only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears, each under the instance lock.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class NewAddressableCreatorFragmentBindingImpl extends NewAddressableCreatorFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a layout id to its slot in the bindings array. Slot 0 is kept for the
        // root ConstraintLayout, so indices start at 1 and must match the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.relativeLayout3, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(R.id.progressBarLayout, 4);
        sViewsWithIds.put(R.id.tvHeaderLine, 5);
        sViewsWithIds.put(R.id.pbBusyIndicator, 6);
        sViewsWithIds.put(R.id.grey_frame, 7);
        sViewsWithIds.put(R.id.llFixedPerson, 8);
        sViewsWithIds.put(R.id.tvFixedPerson, 9);
        sViewsWithIds.put(R.id.llSearchPerson, 10);
        sViewsWithIds.put(R.id.tvSearchPerson, 11);
        sViewsWithIds.put(R.id.ivClearPerson, 12);
        sViewsWithIds.put(R.id.llFixedEmail, 13);
        sViewsWithIds.put(R.id.tvFixedEmail, 14);
        sViewsWithIds.put(R.id.llFixedPhoneNumber, 15);
        sViewsWithIds.put(R.id.tvFixedPhoneNumber, 16);
        sViewsWithIds.put(R.id.llFixedOrganisation, 17);
        sViewsWithIds.put(R.id.tvFixedOrganisation, 18);
        sViewsWithIds.put(R.id.llSearchOrganisation, 19);
        sViewsWithIds.put(R.id.tvSearchOrganisation, 20);
        sViewsWithIds.put(R.id.ivClearOrganisation, 21);
        sViewsWithIds.put(R.id.llFixedEmployment, 22);
        sViewsWithIds.put(R.id.etFixedEmployment, 23);
        sViewsWithIds.put(R.id.llSearchEmployment, 24);
        sViewsWithIds.put(R.id.tvSearchEmployment, 25);
        sViewsWithIds.put(R.id.ivClearEmployment, 26);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public NewAddressableCreatorFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the root plus the 26 table entries. sIncludes is null because
        // this layout embeds no nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private NewAddressableCreatorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked. Arguments follow
        // the parent constructor's parameter order rather than slot order, which is why the
        // indices jump around (2, 23, 7, ...).
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (EditText) bindings[23]
            , (View) bindings[7]
            , (ImageView) bindings[26]
            , (ImageView) bindings[21]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[10]
            , (ProgressBar) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[25]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single invalidate-all bit. Any nonzero value makes
                // hasPendingBindings report true.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind pass, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
