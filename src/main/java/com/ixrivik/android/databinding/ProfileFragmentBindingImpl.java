/*
 * Binds the profile screen's view tree to typed fields and keeps the included busy-spinner layout
 * in step with it. The static tables tell mapBindings where each tagged or id-bearing view lands
 * in a 53-slot array, and the private constructor passes those slots to the superclass as fields.
 * mDirtyFlags records pending work: invalidateAll sets bit 0x2 and a change in the included
 * binding sets bit 0x1, requestRebind schedules executeBindings, and that clears the bits and
 * forwards the rebind to vBusySpinner. executeBindings sets no view values of its own, so every
 * rebind reaches only the included binding.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;
import com.ixrivik.android.view.spinner.SpinnerCallStrategy;
import com.ixrivik.android.view.spinner.SpinnerCallerId;
import com.ixrivik.android.view.spinner.SpinnerMissedCallTarget;
import com.ixrivik.android.view.spinner.SpinnerUserStatus;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; mapBindings looks views up by these ids
     * while it walks the tree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity matches the 53 slots (0 through 52) that the constructor passes to
        // mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // The view in slot 1, clStatus, hosts the inc_busy_spinner include, whose binding is
        // inflated from R.layout.inc_busy_spinner and stored in slot 2. Slots 0 to 2 are therefore
        // filled from tags and includes, and the id table below starts at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"inc_busy_spinner"},
            new int[] {2},
            new int[] {R.layout.inc_busy_spinner});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spaceManageStatus, 3);
        sViewsWithIds.put(R.id.ivStatus, 4);
        sViewsWithIds.put(R.id.tvStatusTitle, 5);
        sViewsWithIds.put(R.id.spinnerUserStatus, 6);
        sViewsWithIds.put(R.id.separatorStatus, 7);
        sViewsWithIds.put(R.id.xetMessage, 8);
        sViewsWithIds.put(R.id.dndTitle, 9);
        sViewsWithIds.put(R.id.dndToggle, 10);
        sViewsWithIds.put(R.id.clCallFlow, 11);
        sViewsWithIds.put(R.id.spaceManageCallFlow, 12);
        sViewsWithIds.put(R.id.ivCallFlow, 13);
        sViewsWithIds.put(R.id.tvCallFlowTitle, 14);
        sViewsWithIds.put(R.id.tvCallFlowDesc, 15);
        sViewsWithIds.put(R.id.tvRedirectTitle, 16);
        sViewsWithIds.put(R.id.tvRedirectDesc, 17);
        sViewsWithIds.put(R.id.cbRedirectActive, 18);
        sViewsWithIds.put(R.id.clForwardNumber, 19);
        sViewsWithIds.put(R.id.etForwardNr, 20);
        sViewsWithIds.put(R.id.tvForwardOk, 21);
        sViewsWithIds.put(R.id.clConfiguration, 22);
        sViewsWithIds.put(R.id.spaceManageConf, 23);
        sViewsWithIds.put(R.id.ivConf, 24);
        sViewsWithIds.put(R.id.tvConfTitle, 25);
        sViewsWithIds.put(R.id.tvConfDesc, 26);
        sViewsWithIds.put(R.id.llConfigurations, 27);
        sViewsWithIds.put(R.id.tvCallStrategyTitle, 28);
        sViewsWithIds.put(R.id.spinnerMissedCallTarget, 29);
        sViewsWithIds.put(R.id.spinnerCallerId, 30);
        sViewsWithIds.put(R.id.spinnerCallStrategy, 31);
        sViewsWithIds.put(R.id.tvVoipStatusTitle, 32);
        sViewsWithIds.put(R.id.containerVoipStatus, 33);
        sViewsWithIds.put(R.id.tvSipStatus, 34);
        sViewsWithIds.put(R.id.pbSipLogin, 35);
        sViewsWithIds.put(R.id.btnRetrySipLogin, 36);
        sViewsWithIds.put(R.id.xetOwnMobileTitle, 37);
        sViewsWithIds.put(R.id.xetOwnMobile, 38);
        sViewsWithIds.put(R.id.callConfirmationToggle, 39);
        sViewsWithIds.put(R.id.clCache, 40);
        sViewsWithIds.put(R.id.spaceManageCache, 41);
        sViewsWithIds.put(R.id.ivCache, 42);
        sViewsWithIds.put(R.id.tvCacheTitle, 43);
        sViewsWithIds.put(R.id.tvAttachmentsCache, 44);
        sViewsWithIds.put(R.id.tvFeedbackLogCache, 45);
        sViewsWithIds.put(R.id.clContactDetails, 46);
        sViewsWithIds.put(R.id.spaceManageContactDetails, 47);
        sViewsWithIds.put(R.id.ivContactDetails, 48);
        sViewsWithIds.put(R.id.tvContactDetailsTitle, 49);
        sViewsWithIds.put(R.id.tvContactDetailsDesc, 50);
        sViewsWithIds.put(R.id.tvContact, 51);
        sViewsWithIds.put(R.id.tvLogOut, 52);
    }

    /**
     * Public entry point: walks root once with the two tables above to fill the 53-slot array,
     * then hands the array to the private constructor.
     */
    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the class of the view found at that slot, or construction throws
     * ClassCastException. The 1 is the number of observed local fields, here only the included
     * busy-spinner binding with local id 0.
     */
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[36]
            , (android.widget.CheckBox) bindings[39]
            , (android.widget.CheckBox) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[20]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[35]
            , (android.view.View) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[47]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (SpinnerCallStrategy) bindings[31]
            , (SpinnerCallerId) bindings[30]
            , (SpinnerMissedCallTarget) bindings[29]
            , (SpinnerUserStatus) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (IncBusySpinnerBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            );
        // Slots 1 and 0 were found through their tags during mapping. The tags are cleared before
        // setRootTag, because clearing the root afterwards would wipe the binding tag that
        // setRootTag writes.
        this.clStatus.setTag(null);
        this.svContainer.setTag(null);
        // Registers vBusySpinner as observed local field 0, so its changes arrive at onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.vBusySpinner);
        // Tags the root so that a later bind on the same view finds this binding instead of
        // building a new one.
        setRootTag(root);
        // Comes last, after every field including vBusySpinner is set, because it touches the
        // included binding and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 is the invalidate-all flag. Assigning it instead of OR-ing drops any pending
        // 0x1, which a full rebind covers anyway.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately before
        // the rebind is requested.
        vBusySpinner.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding's flags or the included binding's are non-zero. The
     * lock is released before vBusySpinner is queried.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vBusySpinner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner down so that LiveData observed inside the included layout follows this
     * binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vBusySpinner.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, vBusySpinner, is observed. Any other id returns false, so no rebind is
     * requested for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVBusySpinner((IncBusySpinnerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the catch-all change id, so any whole change of the included binding sets bit
     * 0x1 and returns true to ask for a rebind. Other field ids are ignored.
     */
    private boolean onChangeVBusySpinner(IncBusySpinnerBinding VBusySpinner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags under the lock before any work. A change reported while vBusySpinner is
     * executing then sets a fresh bit and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout applies no values itself; the only work is running the pending bindings of
        // the included layout.
        executeBindingsOn(vBusySpinner);
    }

    /**
     * Stores nothing: it accepts any variable id and value and returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vBusySpinner
        flag 1 (0x2L): null
    flag mapping end*/
}
