/*
 * Wraps one calendar schedule row in typed view fields. mapBindings fills seven slots: the root
 * ConstraintLayout goes in slot 0, and the guideline, weekday, month day, appointment card, title
 * and time text go in slots 1 to 6 from the id table. The six child views go to the superclass,
 * and the root stays in mboundView0. invalidateAll sets the dirty flag to 1, and executeBindings
 * sets it back to 0 without updating any view.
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
 * Binding of the layout list_item_calendar_schedule_content: one appointment in the calendar schedule with its date; binds no variables.
 */
public class ListItemCalendarScheduleContentBindingImpl extends ListItemCalendarScheduleContentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot for each id here must agree with the bindings index the constructor reads for it;
    // the count of 7 adds slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineDate, 1);
    sViewsWithIds.put(R.id.tvScheduleItemWeekDay, 2);
    sViewsWithIds.put(R.id.tvScheduleItemMonthDay, 3);
    sViewsWithIds.put(R.id.cardScheduleAppointment, 4);
    sViewsWithIds.put(R.id.tvScheduleAppointmentTitle, 5);
    sViewsWithIds.put(R.id.tvScheduleAppointmentTimeBrackets, 6);
  }

  /**
   * Keeps the root ConstraintLayout because the superclass receives only the child views.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ListItemCalendarScheduleContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ListItemCalendarScheduleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The appointment card (slot 4, a LinearLayout) comes first, then the guideline (slot 1), then
    // the text views from slot 6 down to slot 2, following the superclass's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to identify the root.
    this.mboundView0.setTag(null);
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
    return false;
  }

  /**
   * Resets the flag so hasPendingBindings reports false; no view is written.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
