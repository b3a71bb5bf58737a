/*
 * Shows one conference peer's display name and its microphone and camera state, reading three
 * ObservableFields from a PeerViewProps variable. setPeerProps, invalidateAll and the field
 * listeners each set their own bit in mDirtyFlags. executeBindings takes those bits and re-reads
 * only the fields whose bits are set. It then re-registers listeners on the current fields through
 * updateRegistration and pushes the values to the views through BindingAdapters and
 * TextViewBindingAdapter. Listener slots 0, 1 and 2 match the cases in onFieldChange, so a later
 * change to one field redraws only its own view.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrivik.android.BR;
import com.ixrivik.android.conference.model.DisplayInfo;
import com.ixrivik.android.conference.viewmodel.PeerViewProps;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;

/**
 * Binding of the layout view_peer_hamburger: a conference participant in the side menu, with the
 * peer's name and the state of its microphone and camera.
 */
public class ViewPeerHamburgerBindingImpl extends ViewPeerHamburgerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view is looked up by id; all four views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // flag 0 (0x1L): peerProps.peer
    // flag 1 (0x2L): peerProps.micEnabled
    // flag 2 (0x4L): peerProps.camEnabled
    // flag 3 (0x8L): peerProps
    // flag 4 (0x10L): null (invalidate all)
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPeerHamburgerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root ConstraintLayout at 0, plus one TextView and two ImageViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewPeerHamburgerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three watched fields, with one listener slot each for peer, micEnabled and camEnabled.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.camStateHam.setTag(null);
        this.clContainer.setTag(null);
        this.micStateHam.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 forces every group, because it is contained in each of the masks 0x19, 0x1a and
            // 0x1c.
            mDirtyFlags = 0x10L;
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
        if (BR.peerProps == variableId) {
            setPeerProps((PeerViewProps) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPeerProps(@Nullable PeerViewProps peerProps) {
        this.mPeerProps = peerProps;
        synchronized(this) {
            // A new props object (0x8) also falls in all three masks, so every view is refreshed
            // and every listener moves to the new object's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.peerProps);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; ids outside 0 to 2 are declined.
        switch (localFieldId) {
            case 0 :
                return onChangePeerPropsPeer((ObservableField<DisplayInfo>) object, fieldId);
            case 1 :
                return onChangePeerPropsMicEnabled((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangePeerPropsCamEnabled((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePeerPropsPeer(ObservableField<DisplayInfo> peerPropsPeer, int fieldId) {
        // Only a whole-value notification counts. ObservableField.set reports BR._all, so a new
        // value marks flag 0x1; a notification for any other property id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerPropsMicEnabled(ObservableField<Boolean> peerPropsMicEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePeerPropsCamEnabled(ObservableField<Boolean> peerPropsCamEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeerViewProps peerProps = mPeerProps;
        ObservableField<DisplayInfo> peerPropsPeer = null;
        DisplayInfo peerPropsPeerGet = null;
        String peerPropsPeerDisplayName = null;
        ObservableField<Boolean> peerPropsMicEnabled = null;
        boolean peerPropsMicEnabledGet = false;
        ObservableField<Boolean> peerPropsCamEnabled = null;
        boolean peerPropsCamEnabledGet = false;

        // 0x1f covers all five flags, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 joins invalidate-all (0x10), new props (0x8) and a peer change (0x1).
            if ((dirtyFlags & 0x19L) != 0) {
                if (peerProps != null) {
                    // read peerProps.peer
                    peerPropsPeer = peerProps.getPeer();
                }
                // Runs even when the field is null, which drops the listener left on a previous
                // props object's field.
                updateRegistration(0, peerPropsPeer);

                if (peerPropsPeer != null) {
                    // read peerProps.peer.get()
                    peerPropsPeerGet = peerPropsPeer.get();
                }
                // A null at any link (props, peer or the DisplayInfo) leaves the name null, so the
                // TextView is cleared rather than keeping an old name.
                if (peerPropsPeerGet != null) {
                    // read peerProps.peer.get().displayName
                    peerPropsPeerDisplayName = peerPropsPeerGet.getDisplayName();
                }
            }
            // 0x1a: invalidate-all, new props or a micEnabled change.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (peerProps != null) {
                    // read peerProps.micEnabled
                    peerPropsMicEnabled = peerProps.getMicEnabled();
                }
                updateRegistration(1, peerPropsMicEnabled);

                // read safeUnbox(peerProps.micEnabled.get())
                peerPropsMicEnabledGet = ViewDataBinding.safeUnbox(peerPropsMicEnabled != null ? peerPropsMicEnabled.get() : null);
            }
            // 0x1c: invalidate-all, new props or a camEnabled change.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (peerProps != null) {
                    // read peerProps.camEnabled
                    peerPropsCamEnabled = peerProps.getCamEnabled();
                }
                updateRegistration(2, peerPropsCamEnabled);

                // read safeUnbox(peerProps.camEnabled.get())
                peerPropsCamEnabledGet = ViewDataBinding.safeUnbox(peerPropsCamEnabled != null ? peerPropsCamEnabled.get() : null);
            }
        }
        // Example: a micEnabled change leaves the flags at 0x2. Since 0x2 & 0x1c is 0 and 0x2 &
        // 0x19 is 0, only the microphone icon is redrawn.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.peerCamState(this.camStateHam, peerPropsCamEnabledGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.peerMicState(this.micStateHam, peerPropsMicEnabledGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.name, peerPropsPeerDisplayName);
        }
    }
}
