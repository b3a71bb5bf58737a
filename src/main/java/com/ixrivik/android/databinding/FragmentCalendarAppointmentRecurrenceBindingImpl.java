/*
 * Concrete binding for fragment_calendar_appointment_recurrence that finds the layout's views once
 * and passes them to the abstract parent. A static id-to-slot table drives mapBindings, which
 * fills an array by walking the view tree. The private constructor casts each slot into the
 * parent's typed fields. With no variables or observed fields, the only state is a dirty flag:
 * construction sets it and requests a rebind, and executeBindings clears it.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class FragmentCalendarAppointmentRecurrenceBindingImpl extends FragmentCalendarAppointmentRecurrenceBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot. Slots 1 to 26 go to named views and slot 0 is left for the
        // root, giving the 27 entries requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnSaveRecurrence, 1);
        sViewsWithIds.put(R.id.tvHeaderRepeatsEvery, 2);
        sViewsWithIds.put(R.id.etRepeatsEvery, 3);
        sViewsWithIds.put(R.id.spinnerRepeatsEvery, 4);
        sViewsWithIds.put(R.id.dividerRepeatsEvery, 5);
        sViewsWithIds.put(R.id.tvHeaderRepeatsOnDays, 6);
        sViewsWithIds.put(R.id.cardRepeatsOnDays, 7);
        sViewsWithIds.put(R.id.tglRepeatsOnMon, 8);
        sViewsWithIds.put(R.id.tglRepeatsOnTue, 9);
        sViewsWithIds.put(R.id.tglRepeatsOnWed, 10);
        sViewsWithIds.put(R.id.tglRepeatsOnThu, 11);
        sViewsWithIds.put(R.id.tglRepeatsOnFri, 12);
        sViewsWithIds.put(R.id.tglRepeatsOnSat, 13);
        sViewsWithIds.put(R.id.tglRepeatsOnSun, 14);
        sViewsWithIds.put(R.id.dividerRepeatsOn, 15);
        sViewsWithIds.put(R.id.tvHeaderEnds, 16);
        sViewsWithIds.put(R.id.rbtnEndsNever, 17);
        sViewsWithIds.put(R.id.rbtnEndsOn, 18);
        sViewsWithIds.put(R.id.rbtnEndsAfter, 19);
        sViewsWithIds.put(R.id.tvEndsNever, 20);
        sViewsWithIds.put(R.id.tvEndsOn, 21);
        sViewsWithIds.put(R.id.tvEndsOnDate, 22);
        sViewsWithIds.put(R.id.vEndsOn, 23);
        sViewsWithIds.put(R.id.tvEndsAfter, 24);
        sViewsWithIds.put(R.id.etEndsAfter, 25);
        sViewsWithIds.put(R.id.tvEndsAfterOccurences, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point used when inflating or binding; the array from mapBindings is unpacked by the
     * private constructor.
     */
    public FragmentCalendarAppointmentRecurrenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.tglRepeatsOnMon is slot 8 and R.id.tglRepeatsOnFri is slot 12, so
        // bindings[12] is passed before bindings[8] because the parent orders its arguments by
        // name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parent's parameter type in that parameter's position; a slot moved
     * to the wrong position would throw ClassCastException or put the wrong view in a field.
     */
    private FragmentCalendarAppointmentRecurrenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered because nothing here is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[15]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.ToggleButton) bindings[12]
            , (android.widget.ToggleButton) bindings[8]
            , (android.widget.ToggleButton) bindings[13]
            , (android.widget.ToggleButton) bindings[14]
            , (android.widget.ToggleButton) bindings[11]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[23]
            );
        // Slot 0 is the root ConstraintLayout, kept privately since the parent has no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag so the tag used while mapping no longer sits on the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups of the binding for that view find
        // this instance.
        setRootTag(root);
        // Replaces the all-bits starting flag with 1 and schedules a first rebind, so pending
        // bindings are reported until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value means pending, and no individual bits are told apart, so 1 is enough.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled rather than run at once, so the flag stays set until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that the writers use.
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
}
