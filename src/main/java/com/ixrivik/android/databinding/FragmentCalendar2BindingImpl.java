/*
 * Concrete binding for fragment_calendar2 that finds the layout's views once and hands them to the
 * abstract parent as typed fields. A static table maps each view id to a slot in an array, and
 * mapBindings fills that array by walking the view tree. The private constructor then casts each
 * slot to the type the parent expects. No variables or observed fields are handled, so the binding
 * cycle tracks a single dirty flag: construction sets it and requests a rebind, and
 * executeBindings only clears it.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class FragmentCalendar2BindingImpl extends FragmentCalendar2Binding {

    /**
     * Null tells mapBindings that there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource id to array slot. Slots run from 1 to 33 and slot 0 is kept for the
        // root view, which is why mapBindings is asked for 34 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardCalendarHeader, 1);
        sViewsWithIds.put(R.id.guidelineTimestamps, 2);
        sViewsWithIds.put(R.id.btnCalendarMenu, 3);
        sViewsWithIds.put(R.id.btnMonthPicker, 4);
        sViewsWithIds.put(R.id.headerWeekDays, 5);
        sViewsWithIds.put(R.id.rvCalendarMonths, 6);
        sViewsWithIds.put(R.id.rvCalendarDays, 7);
        sViewsWithIds.put(R.id.guidelineHeader, 8);
        sViewsWithIds.put(R.id.guidelineGridTimestamps, 9);
        sViewsWithIds.put(R.id.vCalendarHours, 10);
        sViewsWithIds.put(R.id.pagerCalendarGrid, 11);
        sViewsWithIds.put(R.id.rvCalendarSchedule, 12);
        sViewsWithIds.put(R.id.cardEditAppointment, 13);
        sViewsWithIds.put(R.id.guidelineEditAppointment, 14);
        sViewsWithIds.put(R.id.dividerHeader, 15);
        sViewsWithIds.put(R.id.btnCancelAppointment, 16);
        sViewsWithIds.put(R.id.btnSaveAppointment, 17);
        sViewsWithIds.put(R.id.btnRemoveAppointment, 18);
        sViewsWithIds.put(R.id.etAppointmentSubject, 19);
        sViewsWithIds.put(R.id.dividerSubject, 20);
        sViewsWithIds.put(R.id.switchAllDayAppointment, 21);
        sViewsWithIds.put(R.id.tvAppointmentStartDay, 22);
        sViewsWithIds.put(R.id.tvAppointmentStartTime, 23);
        sViewsWithIds.put(R.id.tvAppointmentEndDay, 24);
        sViewsWithIds.put(R.id.tvAppointmentEndTime, 25);
        sViewsWithIds.put(R.id.tvAppointmentReccurence, 26);
        sViewsWithIds.put(R.id.dividerTimeBrackets, 27);
        sViewsWithIds.put(R.id.containerAppointmentParticipants, 28);
        sViewsWithIds.put(R.id.switchInternal, 29);
        sViewsWithIds.put(R.id.tvAppointmentStatus, 30);
        sViewsWithIds.put(R.id.spinnerAppointmentStatus, 31);
        sViewsWithIds.put(R.id.dividerParticipants, 32);
        sViewsWithIds.put(R.id.etAppointmentNotes, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point used when the layout is inflated or bound: mapBindings scans root for the
     * ids in sViewsWithIds and returns the filled array, which the private constructor then
     * unpacks.
     */
    public FragmentCalendar2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.btnCalendarMenu is listed with slot 3, so bindings[3] holds that
        // ImageView and becomes the first view argument passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the parent's parameter type in the parent's alphabetical argument
     * order, which differs from slot order. A slot placed in the wrong position would throw
     * ClassCastException or put the wrong view in a field.
     */
    private FragmentCalendar2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, since this binding observes no data objects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (com.google.android.material.chip.ChipGroup) bindings[28]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[27]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.kizitonwose.calendarview.CalendarView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.Spinner) bindings[31]
            , (android.widget.Switch) bindings[21]
            , (android.widget.Switch) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (com.ixrivik.android.feature.calendar.view.CalendarHoursView2) bindings[10]
            );
        // Slot 0 is the root ConstraintLayout, kept privately because the parent exposes no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag, so the tag used while mapping no longer sits on the view.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups of the binding for that view can
        // find this instance.
        setRootTag(root);
        // The dirty field starts with every bit set, but this call overwrites it with 1 and
        // schedules a first rebind. hasPendingBindings therefore reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses 1 rather than all bits because any nonzero value counts as pending and this binding
        // tells no individual bits apart.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once, so the flag stays set until the
        // scheduled pass clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is judged only from the dirty flag, read under the same lock that
        // invalidateAll and executeBindings use when they write it.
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
