/*
 * Implements the notice_user binding. It locates the views in the inflated tree, keeps a
 * dirty-flag bitmask guarded by the object lock, and on each binding pass pushes only the changed
 * variables into the views. Each setter stores its value, sets its bit, notifies observers and
 * requests a rebind, while invalidateAll sets a bit that forces every view update. executeBindings
 * snapshots and clears the mask, then sets the name text from the addressable and the avatar image
 * through BindingAdapters.callInboxAvatarAddr.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class DialogNoticeUserBindingImpl extends DialogNoticeUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cvAvatar, 3);
        sViewsWithIds.put(R.id.etInput, 4);
        sViewsWithIds.put(R.id.ivSend, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogNoticeUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogNoticeUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 avatar image, 3 card, 4 input, 5 send icon and 2 name, matching the
        // parent constructor's parameter order; slot 0 holds the layout root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside both variable bits but inside both masks tested in
                // executeBindings, 0x5 and 0x6, so the next pass refreshes every bound view.
                mDirtyFlags = 0x4L;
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
        if (1 == variableId) {
            setAddressable((com.ixrivik.restclient.model.AddressableReference) variable);
        }
        else if (2 == variableId) {
            setAvatarSource((com.ixrivik.android.util.media.image.AvatarSource) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false tells the caller that the id matches no variable here, and the value
            // is ignored.
            return variableSet;
    }

    public void setAddressable(@Nullable com.ixrivik.restclient.model.AddressableReference Addressable) {
            mAddressable = Addressable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setAvatarSource(@Nullable com.ixrivik.android.util.media.image.AvatarSource AvatarSource) {
            mAvatarSource = AvatarSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.restclient.model.AddressableReference addressable = mAddressable;
        java.lang.String addressableGetCommonName = null;
        com.ixrivik.android.util.media.image.AvatarSource avatarSource = mAvatarSource;

        // Example: after only setAddressable, the flags are 0x1; 0x1 & 0x5 is 1, so the name is
        // refreshed, and 0x1 & 0x6 is 0, so the avatar is left alone. A null addressable leaves
        // the name text null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (addressable != null) {
                    // read addressable.getCommonName()
                    addressableGetCommonName = addressable.getCommonName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.avatarImageView, avatarSource);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, addressableGetCommonName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressable
        flag 1 (0x2L): avatarSource
    flag mapping end*/
}
