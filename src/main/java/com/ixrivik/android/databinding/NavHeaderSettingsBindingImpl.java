/*
 * Binds a settings navigation header layout to a NavSettingsProps and a CapabilityPrefs, driving
 * section visibility and two icon rotations from four observable Boolean fields of the props.
 * Setters and field-change callbacks only set bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the affected
 * fields, moves listeners onto them, and pushes visibility and rotation values to the views. The
 * included action buttons binding shares this cycle: invalidation, pending checks, lifecycle owner
 * and the binding pass are forwarded to it, and it receives the CapabilityPrefs.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class NavHeaderSettingsBindingImpl extends NavHeaderSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 34 is the size of the bindings array that mapBindings fills, so every slot index used in
        // this class, 0 to 33, must stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The root in slot 0 holds one included layout whose binding lands in slot 9; the
        // constructor casts bindings[9] to NavActionsButtonsLayoutBinding, so this index and that
        // cast must change together.
        sIncludes.setIncludes(0, 
            new String[] {"nav_actions_buttons_layout"},
            new int[] {9},
            new int[] {R.layout.nav_actions_buttons_layout});
        // Views needing only a field are found by id and stored in slots 10 to 33; slots 0 to 8
        // hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewLineTopOfActionButtons, 10);
        sViewsWithIds.put(R.id.ivFiltersLogo, 11);
        sViewsWithIds.put(R.id.tvFiltersTitle, 12);
        sViewsWithIds.put(R.id.viewLineFilter, 13);
        sViewsWithIds.put(R.id.tvOnlyMissedCalls, 14);
        sViewsWithIds.put(R.id.tvDisplayed, 15);
        sViewsWithIds.put(R.id.tvRetrieved, 16);
        sViewsWithIds.put(R.id.tvFlagged, 17);
        sViewsWithIds.put(R.id.tvType, 18);
        sViewsWithIds.put(R.id.viewLineFiltersEnd, 19);
        sViewsWithIds.put(R.id.spinnerOnlyMissedCalls, 20);
        sViewsWithIds.put(R.id.spinnerDisplayed, 21);
        sViewsWithIds.put(R.id.spinnerRetrieved, 22);
        sViewsWithIds.put(R.id.spinnerFlagged, 23);
        sViewsWithIds.put(R.id.spinnerType, 24);
        sViewsWithIds.put(R.id.ivAttendeesLogo, 25);
        sViewsWithIds.put(R.id.btnAddUser, 26);
        sViewsWithIds.put(R.id.btnCreateLink, 27);
        sViewsWithIds.put(R.id.tvAttendeesTitle, 28);
        sViewsWithIds.put(R.id.viewLineAttendees, 29);
        sViewsWithIds.put(R.id.rvAttendees, 30);
        sViewsWithIds.put(R.id.clRecentTitleContainer, 31);
        sViewsWithIds.put(R.id.ivHamburgerRightLogo, 32);
        sViewsWithIds.put(R.id.tvHamburgerRightTitle, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flags: one bit per observed field and variable, 0x80 marks a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view tree once and fills the 34-slot array that the private
     * constructor casts into typed fields.
     */
    public NavHeaderSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private NavHeaderSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, ids 0 to 4, which onFieldChange dispatches on;
        // each cast must match the slot its view was mapped into, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 5
            , (com.ixrivik.android.databinding.NavActionsButtonsLayoutBinding) bindings[9]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.ixrivik.android.view.spinner.BooleanSpinner) bindings[21]
            , (com.ixrivik.android.view.spinner.BooleanSpinner) bindings[23]
            , (com.ixrivik.android.view.spinner.BooleanSpinner) bindings[20]
            , (com.ixrivik.android.view.spinner.BooleanSpinner) bindings[22]
            , (com.ixrivik.android.view.spinner.CallTypeSpinner) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[10]
            );
        // Makes this binding the container of the included one, so the two rebind together instead
        // of on separate schedules.
        setContainedBinding(this.actionButtonsLayout);
        // The tags that located these views during mapping are cleared once the views are held in
        // fields.
        this.clAttendees.setTag(null);
        this.clFilterActions.setTag(null);
        this.clFilters.setTag(null);
        this.filterActive.setTag(null);
        this.ivMinimiseFilters.setTag(null);
        this.ivMinimiseRecent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvRecentCards.setTag(null);
        this.viewLine.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Starts with a full rebind so the first pass sets every view; this replaces the all-ones
        // initial value of mDirtyFlags with 0x80 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x80 alone already matches every mask tested in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        actionButtonsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means any local bit is set or the included binding has its own; the lock is
        // released before asking the child.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionButtonsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 4 and 13 are matched to the two typed setters; any other id returns false so the
        // caller learns this layout has no such variable, and a value of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setCapabilityPrefs((com.ixrivik.android.preferences.CapabilityPrefs) variable);
        }
        else if (13 == variableId) {
            setProps((com.ixrivik.android.props.NavSettingsProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs CapabilityPrefs) {
        // Bit 0x20 only appears in mask 0xa0, so a new CapabilityPrefs is handed to the included
        // binding without re-reading any Props field; null is stored and passed on as is.
        this.mCapabilityPrefs = CapabilityPrefs;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProps(@Nullable com.ixrivik.android.props.NavSettingsProps Props) {
        // Bit 0x40 is in every Props mask (0xc1, 0xc4, 0xc8, 0xd0), so a new Props re-reads all
        // four fields and moves the listeners onto them; a null Props leaves every field null,
        // which unboxes to false.
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        actionButtonsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0, 2, 3 and 4 are the Props fields, 1 the
        // included binding; returning true means a dirty bit was set and a rebind is needed, while
        // an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePropsFilterIndicatorVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActionButtonsLayout((com.ixrivik.android.databinding.NavActionsButtonsLayoutBinding) object, fieldId);
            case 2 :
                return onChangePropsAttendeesVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePropsFilterActionsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePropsRecentMinimiseVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsFilterIndicatorVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsFilterIndicatorVisible, int fieldId) {
        // Only fieldId 0 counts; any other id leaves the flags untouched and returns false. Bit
        // 0x1 joins 0x40 and 0x80 in mask 0xc1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonsLayout(com.ixrivik.android.databinding.NavActionsButtonsLayoutBinding ActionButtonsLayout, int fieldId) {
        // Bit 0x2 is set when the included binding reports fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the attendees block through mask 0xc4.
     */
    private boolean onChangePropsAttendeesVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAttendeesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the filter actions block through mask 0xc8.
     */
    private boolean onChangePropsFilterActionsVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsFilterActionsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects the recent list block through mask 0xd0.
     */
    private boolean onChangePropsRecentMinimiseVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsRecentMinimiseVisible, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock and the pass then works only from the
        // copy, so a change arriving mid-pass sets fresh bits and schedules another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0 and are assigned only inside blocks whose mask matches;
        // the same masks guard the view writes below, so an unassigned default is never written to
        // a view.
        java.lang.Boolean propsRecentMinimiseVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet = false;
        float androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet180f = 0;
        com.ixrivik.android.preferences.CapabilityPrefs CapabilityPrefs = mCapabilityPrefs;
        androidx.databinding.ObservableField<java.lang.Boolean> propsFilterIndicatorVisible = null;
        java.lang.Boolean propsFilterIndicatorVisibleGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGetViewVISIBLEViewGONE = 0;
        float androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet00f180f = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.Boolean> propsAttendeesVisible = null;
        java.lang.Boolean propsAttendeesVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGetViewVISIBLEViewGONE1 = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> propsRecentMinimiseVisible = null;
        com.ixrivik.android.props.NavSettingsProps Props = mProps;
        int androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> propsFilterActionsVisible = null;
        java.lang.Boolean propsFilterActionsVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet = false;

        // 0xdd is 0x80, 0x40 and the four Props field bits; 0x2 and 0x20 are left out because
        // neither needs a Props field read.
        if ((dirtyFlags & 0xddL) != 0) {


            // Entered on a full rebind, a new Props, or a filterIndicatorVisible change (0x80,
            // 0x40, 0x1).
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (Props != null) {
                        // read Props.filterIndicatorVisible
                        propsFilterIndicatorVisible = Props.getFilterIndicatorVisible();
                    }
                    // Called even when the field is null so a listener left on an earlier
                    // ObservableField in slot 0 is dropped; a new field gets the listener instead.
                    updateRegistration(0, propsFilterIndicatorVisible);


                    if (propsFilterIndicatorVisible != null) {
                        // read Props.filterIndicatorVisible.get()
                        propsFilterIndicatorVisibleGet = propsFilterIndicatorVisible.get();
                    }


                    // read ViewDataBinding.safeUnbox(Props.filterIndicatorVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGet = ViewDataBinding.safeUnbox(propsFilterIndicatorVisibleGet);
                // Records which branch the value took, in the local copy only; these high bits are
                // never written back to mDirtyFlags.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Props.filterIndicatorVisible.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for attendeesVisible in slot 2; its single Boolean yields two opposite
            // visibility values used below.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (Props != null) {
                        // read Props.attendeesVisible
                        propsAttendeesVisible = Props.getAttendeesVisible();
                    }
                    updateRegistration(2, propsAttendeesVisible);


                    if (propsAttendeesVisible != null) {
                        // read Props.attendeesVisible.get()
                        propsAttendeesVisibleGet = propsAttendeesVisible.get();
                    }


                    // read ViewDataBinding.safeUnbox(Props.attendeesVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGet = ViewDataBinding.safeUnbox(propsAttendeesVisibleGet);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Props.attendeesVisible.get()) ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewDataBinding.safeUnbox(Props.attendeesVisible.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // filterActionsVisible in slot 3 yields a visibility and a rotation: true gives
            // VISIBLE and 0f, false or null gives GONE and 180f.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (Props != null) {
                        // read Props.filterActionsVisible
                        propsFilterActionsVisible = Props.getFilterActionsVisible();
                    }
                    updateRegistration(3, propsFilterActionsVisible);


                    if (propsFilterActionsVisible != null) {
                        // read Props.filterActionsVisible.get()
                        propsFilterActionsVisibleGet = propsFilterActionsVisible.get();
                    }


                    // read ViewDataBinding.safeUnbox(Props.filterActionsVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet = ViewDataBinding.safeUnbox(propsFilterActionsVisibleGet);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Props.filterActionsVisible.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewDataBinding.safeUnbox(Props.filterActionsVisible.get()) ? 0f : 180f
                    androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet00f180f = ((androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet) ? (0f) : (180f));
            }
            // recentMinimiseVisible in slot 4 yields one rotation and one visibility, used by
            // three views below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (Props != null) {
                        // read Props.recentMinimiseVisible
                        propsRecentMinimiseVisible = Props.getRecentMinimiseVisible();
                    }
                    updateRegistration(4, propsRecentMinimiseVisible);


                    if (propsRecentMinimiseVisible != null) {
                        // read Props.recentMinimiseVisible.get()
                        propsRecentMinimiseVisibleGet = propsRecentMinimiseVisible.get();
                    }


                    // read ViewDataBinding.safeUnbox(Props.recentMinimiseVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet = ViewDataBinding.safeUnbox(propsRecentMinimiseVisibleGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(Props.recentMinimiseVisible.get()) ? 0f : 180f
                    androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet180f = ((androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet) ? (0f) : (180f));
                    // read ViewDataBinding.safeUnbox(Props.recentMinimiseVisible.get()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGetViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xa0L) != 0) {

            // Runs only on a full rebind or a new CapabilityPrefs (0x80 or 0x20); the included
            // binding applies the value during executeBindingsOn at the end of this pass.
            this.actionButtonsLayout.setCapabilityPrefs(CapabilityPrefs);
        }
        // Example: attendeesVisible true gives clAttendees and ivMinimiseRecent VISIBLE and
        // clFilters GONE; false or null gives the reverse, so exactly one of the two containers
        // shows.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.clAttendees.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewVISIBLEViewGONE);
            this.clFilters.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewGONEViewVISIBLE);
            // ivMinimiseRecent's visibility follows attendeesVisible here while its rotation
            // follows recentMinimiseVisible further down; the two blocks write different
            // properties, so their order does not matter.
            this.ivMinimiseRecent.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsAttendeesVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.clFilterActions.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGetViewVISIBLEViewGONE);
            // View.setRotation exists from API level 11, so older builds keep only the visibility
            // change.
            if(getBuildSdkInt() >= 11) {

                this.ivMinimiseFilters.setRotation(androidxDatabindingViewDataBindingSafeUnboxPropsFilterActionsVisibleGet00f180f);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // filterActive shows only when filterIndicatorVisible is true; false or null hides it.
            this.filterActive.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsFilterIndicatorVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Example: recentMinimiseVisible true gives rotation 0f with rvRecentCards and
            // viewLine VISIBLE; false or null gives 180f with both GONE.
            if(getBuildSdkInt() >= 11) {

                this.ivMinimiseRecent.setRotation(androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGet180f);
            }
            this.rvRecentCards.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGetViewVISIBLEViewGONE1);
            this.viewLine.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPropsRecentMinimiseVisibleGetViewVISIBLEViewGONE1);
        }
        // The included binding runs last, after it has received CapabilityPrefs above, so the new
        // value reaches its views in this same pass.
        executeBindingsOn(actionButtonsLayout);
    }
}
