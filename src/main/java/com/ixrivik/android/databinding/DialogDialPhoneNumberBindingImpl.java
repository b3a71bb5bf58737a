/*
 * Concrete binding for the dial dialog that finds 21 identified views plus the root
 * ConstraintLayout in one pass and exposes them through its parent's fields. The layout binds no
 * variables or expressions. Its only state is a dirty flag that invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, all under the object's lock.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.view.DialCountDownProgressBar;
import com.ixrivik.android.view.spinner.OutgoingLineSpinner;
import com.ixrivik.android.view.spinner.SpinnerCallerId;
import com.ixrivik.android.view.viewholder.VHDialPhoneNumber;

public class DialogDialPhoneNumberBindingImpl extends DialogDialPhoneNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings resolves only views in this tree.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to bindings slots 1 through 21; slot 0 is the root, which is why the array size
        // passed below is 22.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.clDialContactAvatar, 2);
        sViewsWithIds.put(R.id.ivDialContactAvatar, 3);
        sViewsWithIds.put(R.id.tvDialContactName, 4);
        sViewsWithIds.put(R.id.tvDialContactOrganization, 5);
        sViewsWithIds.put(R.id.btnDialClose, 6);
        sViewsWithIds.put(R.id.rlDialPhoneNumber, 7);
        sViewsWithIds.put(R.id.pbDialPhoneNumber, 8);
        sViewsWithIds.put(R.id.rowDefaultPhoneNumber, 9);
        sViewsWithIds.put(R.id.ivPauseCountDown, 10);
        sViewsWithIds.put(R.id.rvAvailablePhoneNumbers, 11);
        sViewsWithIds.put(R.id.containerDialFromVoice, 12);
        sViewsWithIds.put(R.id.tvBackPhone, 13);
        sViewsWithIds.put(R.id.tvMorePhone, 14);
        sViewsWithIds.put(R.id.micRMSView, 15);
        sViewsWithIds.put(R.id.clSenderId, 16);
        sViewsWithIds.put(R.id.tvSenderId, 17);
        sViewsWithIds.put(R.id.clAvatarCard, 18);
        sViewsWithIds.put(R.id.avatarImageView, 19);
        sViewsWithIds.put(R.id.outgoingLineSpinner, 20);
        sViewsWithIds.put(R.id.spinnerCallerId, 21);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Initial value has all bits set, so the binding reports pending work from the moment the
     * field is initialised.
     */
    private long mDirtyFlags = -1L;

    public DialogDialPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DialogDialPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, while slots follow the map: the first
        // argument, avatarImageView, is slot 19 because R.id.avatarImageView was put with 19.
        // Adding a view means updating the map, the array size and this list together.
        super(bindingComponent, root, 0
                , (ImageView) bindings[19]
                , (ImageButton) bindings[6]
                , (CardView) bindings[18]
                , (CardView) bindings[2]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[10]
                , (View) bindings[15]
                , (OutgoingLineSpinner) bindings[20]
                , (DialCountDownProgressBar) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (VHDialPhoneNumber) bindings[9]
                , (RecyclerView) bindings[11]
                , (SpinnerCallerId) bindings[21]
                , (TextView) bindings[13]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on root, so a later
        // bind on the same view can find it.
        mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind; with no expressions, that pass only resets
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variables are declared, so any id is reported as set and the value is ignored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
