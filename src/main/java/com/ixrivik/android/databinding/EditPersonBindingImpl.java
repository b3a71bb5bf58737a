/*
 * Concrete binding for edit_person that locates views but binds no data. The constructor lets
 * mapBindings walk the inflated tree and fill a 20-slot array, and sViewsWithIds gives each id a
 * slot from 1 to 19. Slot 0 holds the root LinearLayout, and the other slots are cast into the
 * parent's nineteen fields. One dirty-flag word records a pending rebind. invalidateAll sets it
 * and calls requestRebind, executeBindings clears it, and hasPendingBindings tests it, each under
 * the binding's monitor.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class EditPersonBindingImpl extends EditPersonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // A new view needs an unused slot number, a count passed to mapBindings of at least the
    // highest slot plus one (now 19 + 1 = 20), and a cast in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pbSavePerson, 1);
    sViewsWithIds.put(R.id.editAddressableSave, 2);
    sViewsWithIds.put(R.id.editAddressableCancel, 3);
    sViewsWithIds.put(R.id.editPersonHeader, 4);
    sViewsWithIds.put(R.id.editScrollbar, 5);
    sViewsWithIds.put(R.id.editLinearLayout, 6);
    sViewsWithIds.put(R.id.etEditPersonFirstName, 7);
    sViewsWithIds.put(R.id.etEditPersonInitials, 8);
    sViewsWithIds.put(R.id.etEditPersonNamePrefix, 9);
    sViewsWithIds.put(R.id.etEditPersonLastName, 10);
    sViewsWithIds.put(R.id.etEditPersonNameSuffix, 11);
    sViewsWithIds.put(R.id.spPersonGender, 12);
    sViewsWithIds.put(R.id.spPersonTitle, 13);
    sViewsWithIds.put(R.id.spLanguage, 14);
    sViewsWithIds.put(R.id.llEditorDeliveryAddresses, 15);
    sViewsWithIds.put(R.id.tvAddDeliveryAddress, 16);
    sViewsWithIds.put(R.id.llDeliveryAddressContainer, 17);
    sViewsWithIds.put(R.id.vTelecomAddresses, 18);
    sViewsWithIds.put(R.id.llEditorEmployees, 19);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public EditPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private EditPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are picked by slot, not position. etEditPersonLastName is slot 10 but comes eighth
    // among the parent's view parameters, and tvAddDeliveryAddress is slot 16 but comes second to
    // last.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ScrollView) bindings[5]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.EditText) bindings[10]
        , (android.widget.EditText) bindings[9]
        , (android.widget.EditText) bindings[11]
        , (android.widget.LinearLayout) bindings[17]
        , (com.ixrivik.android.view.EditorDeliveryAddresses) bindings[15]
        , (com.ixrivik.android.view.EditorEmployees) bindings[19]
        , (android.widget.ProgressBar) bindings[1]
        , (com.ixrivik.android.view.spinner.SpinnerLanguage) bindings[14]
        , (com.ixrivik.android.view.spinner.SpinnerPersonGender) bindings[12]
        , (com.ixrivik.android.view.spinner.SpinnerPersonTitle) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (com.ixrivik.android.view.EditorTelecomAddresses) bindings[18]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value with 1, so hasPendingBindings is true until the
    // scheduled executeBindings runs.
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
    // Nothing is stored for any variableId; the method reports success regardless.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local observable fields passed to the parent, no field change can mark this
    // binding dirty.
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
