/*
 * Finds every dialpad view once, then keeps the call button's background and icon tint matched to
 * whether the dialed input is empty. Each source of change sets a bit in mDirtyFlags:
 * setDialpadProps sets 0x2, a change in the props' inputEmpty ObservableField sets 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. Each path then requests a rebind. executeBindings
 * takes and clears the flags under the object lock, re-reads inputEmpty, moves the listener to the
 * current field and applies both colors.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class DialpadBindingImpl extends DialpadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // call button) are not listed because the base finds them by their tags, which the
        // constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.Row1, 2);
        sViewsWithIds.put(R.id.button1, 3);
        sViewsWithIds.put(R.id.button2, 4);
        sViewsWithIds.put(R.id.tvButton2, 5);
        sViewsWithIds.put(R.id.button3, 6);
        sViewsWithIds.put(R.id.tvButton3, 7);
        sViewsWithIds.put(R.id.row1Line, 8);
        sViewsWithIds.put(R.id.Row2, 9);
        sViewsWithIds.put(R.id.button4, 10);
        sViewsWithIds.put(R.id.tvButton4, 11);
        sViewsWithIds.put(R.id.button5, 12);
        sViewsWithIds.put(R.id.tvButton5, 13);
        sViewsWithIds.put(R.id.button6, 14);
        sViewsWithIds.put(R.id.tvButton6, 15);
        sViewsWithIds.put(R.id.row2Line, 16);
        sViewsWithIds.put(R.id.Row3, 17);
        sViewsWithIds.put(R.id.button7, 18);
        sViewsWithIds.put(R.id.tvButton7, 19);
        sViewsWithIds.put(R.id.button8, 20);
        sViewsWithIds.put(R.id.tvButton8, 21);
        sViewsWithIds.put(R.id.button9, 22);
        sViewsWithIds.put(R.id.tvButton9, 23);
        sViewsWithIds.put(R.id.row3Line, 24);
        sViewsWithIds.put(R.id.Row4, 25);
        sViewsWithIds.put(R.id.buttonAsterisk, 26);
        sViewsWithIds.put(R.id.button0, 27);
        sViewsWithIds.put(R.id.buttonHash, 28);
        sViewsWithIds.put(R.id.row4Line, 29);
        sViewsWithIds.put(R.id.Row5, 30);
        sViewsWithIds.put(R.id.buttonPlus, 31);
        sViewsWithIds.put(R.id.buttonDelete, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialpadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 33 slots: slots 0 and 1 plus the 31 ID slots above. They are filled in one
        // walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DialpadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot numbers; for example, Row1 comes
        // from slot 2, button0 from slot 27 and buttonCall from slot 1. The 1 reserves the single
        // observable field slot that updateRegistration(0, ...) uses.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tags the base used to locate the call button and root, so neither view keeps
        // a leftover binding tag.
        this.buttonCall.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with flag 0x4 makes the first executeBindings compute the call button colors
        // even before any props are supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value of
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the same id that setDialpadProps passes to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, telling the caller the variable does not
        // belong to this layout.
        if (7 == variableId) {
            setDialpadProps((com.ixrivik.android.props.SearchFragmentProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialpadProps(@Nullable com.ixrivik.android.props.SearchFragmentProps DialpadProps) {
        this.mDialpadProps = DialpadProps;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears mDirtyFlags
            // on whichever thread runs the rebind. Registered callbacks hear about the new
            // variable before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the inputEmpty ObservableField registered in executeBindings. It is the
        // only slot, since the superclass was given one local field.
        switch (localFieldId) {
            case 0 :
                return onChangeDialpadPropsInputEmpty((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialpadPropsInputEmpty(androidx.databinding.ObservableField<java.lang.Boolean> DialpadPropsInputEmpty, int fieldId) {
        // Only a change reported with field id 0 sets flag 0x1 and returns true, which lets the
        // base schedule a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a change arriving while the
        // views update sets fresh bits and causes another pass, rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.android.props.SearchFragmentProps dialpadProps = mDialpadProps;
        boolean dialpadPropsInputEmptyGet = false;
        int buttonCallTintColor = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> dialpadPropsInputEmpty = null;
        int buttonCallBackgroundColor = 0;

        // 0x7 covers all three flags, so a field change, new props or invalidateAll each rerun the
        // whole expression.
        if ((dirtyFlags & 0x7L) != 0) {



                if (dialpadProps != null) {
                    // read DialpadProps.inputEmpty
                    dialpadPropsInputEmpty = dialpadProps.getInputEmpty();
                }
                // The registration runs even when the field is null. This points listener slot 0
                // at the current props' field, so a field from earlier props no longer sets flag
                // 0x1.
                updateRegistration(0, dialpadPropsInputEmpty);


                if (dialpadPropsInputEmpty != null) {
                    // read DialpadProps.inputEmpty.get(), a null value counts as false
                    dialpadPropsInputEmptyGet = safeUnbox(dialpadPropsInputEmpty.get());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(dialpadPropsInputEmptyGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read getColorFromResource(buttonCall, DialpadProps.inputEmpty.get() ? @color/keyboard_color : @color/white)
                buttonCallTintColor = getColorFromResource(buttonCall, dialpadPropsInputEmptyGet ? R.color.keyboard_color : R.color.white);
                // read getColorFromResource(buttonCall, DialpadProps.inputEmpty.get() ? @color/inbox_list_color : @color/wallboard_green)
                buttonCallBackgroundColor = getColorFromResource(buttonCall, dialpadPropsInputEmptyGet ? R.color.inbox_list_color : R.color.wallboard_green);
        }
        // Example: with no props, or when inputEmpty holds null, the value counts as false, so the
        // icon is tinted white on wallboard_green. Once inputEmpty holds true, the tint becomes
        // keyboard_color over inbox_list_color. Both colors are resolved through buttonCall.
        if ((dirtyFlags & 0x7L) != 0) {

            // The resolved color is wrapped in a ColorDrawable and replaces the call button's
            // background on every pass.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonCall, androidx.databinding.adapters.Converters.convertColorToDrawable(buttonCallBackgroundColor));
            // The tint goes to the app's BindingAdapters.setImageTint as an already resolved color
            // value, not a resource id.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setImageTint(this.buttonCall, buttonCallTintColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DialpadProps.inputEmpty
        flag 1 (0x2L): DialpadProps
        flag 2 (0x4L): null
    flag mapping end*/
}
