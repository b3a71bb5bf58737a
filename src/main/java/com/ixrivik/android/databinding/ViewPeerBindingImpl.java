/*
 * Binds a PeerViewProps object to a peer tile: the display name text, the visibility of the muted,
 * video-off and active-speaker icons, and an included presentation binding that gets the same
 * props. Each observable field read from the props (peer, micEnabled, camEnabled, activeSpeaker)
 * is registered under its own listener id. A later change to one of them reaches onFieldChange,
 * which sets one bit in mDirtyFlags. executeBindings takes and clears the bits, recomputes only
 * the values whose bits are set, writes them to the views and then runs the nested presentation
 * binding, while setProps and invalidateAll set broad bits that refresh everything.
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

import com.ixrivik.android.R;
import com.ixrivik.android.conference.model.DisplayInfo;

/**
 * The peer binding implementation.
 *
 * @property clPeer                   The root layout.
 */
public class ViewPeerBindingImpl extends ViewPeerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: 0 is the root ConstraintLayout, 1 to 3 the three icons, 4 the name
        // text and 5 the included presentation binding. The include is declared on the root, slot
        // 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);

        sIncludes.setIncludes(
                0,
                // fields
                new String[] { "view_peer_presentation" },
                // included binding index(es)
                new int[] { 5 },
                // included layout resource(s)
                new int[] { R.layout.view_peer_presentation }
        );
        sViewsWithIds = null;;
    }

    /**
     * Bit layout: 0x1 peer, 0x2 micEnabled, 0x4 camEnabled, 0x8 the nested presentation binding,
     * 0x10 activeSpeaker, 0x20 props replaced and 0x40 full invalidate. The all-ones start keeps
     * the binding pending until invalidateAll sets it to 0x40.
     */
    private long mDirtyFlags = -1L;

    // container constraintlayout
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clPeer;

    /**
     * Creates the binding for the given root view.
     *
     * @param bindingComponent The default bindingComponent.
     * @param root             The default root.
     */
    public ViewPeerBindingImpl(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * This function puts the mapped bindings to the model.
     *
     * @param bindingComponent  The default bindingComponent.
     * @param root              The default root.
     * @param bindings          The constructed bindings.
     */
    private ViewPeerBindingImpl(
            final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings
    ) {
        // Five local field ids are reserved: 0 peer, 1 micEnabled, 2 camEnabled, 3 the
        // presentation binding and 4 activeSpeaker, matching the switch in onFieldChange.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.ixrivik.android.databinding.ViewPeerPresentationBinding) bindings[5]
        );

        this.ivActiveSpeaker.setTag(null);
        this.ivMutedStatus.setTag(null);
        this.ivVideoStatus.setTag(null);

        // The root has no field in the base class, so it is kept here and only its tag is cleared.
        this.clPeer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clPeer.setTag(null);

        this.tvDisplayName.setTag(null);

        // Links the included binding to this one so that its changes come back as local field id
        // 3.
        setContainedBinding(this.vPeerPresentation);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every mask in executeBindings (0x61, 0x62, 0x64, 0x70 and 0x60), so
            // this alone refreshes every view and the child's props.
            mDirtyFlags = 0x40L;
        }
        vPeerPresentation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so waiting for this binding to settle
        // also waits for the child.
        if (vPeerPresentation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable
    ) {
        boolean variableSet = true;
        // Only variable id 13 is accepted, the same id setProps reports through
        // notifyPropertyChanged; any other id returns false.
        if (13 == variableId) {
            setProps((com.ixrivik.android.conference.viewmodel.PeerViewProps) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This function sets the properties.
     *
     * @param props The PeerViewProps object.
     */
    @Override
    public void setProps(@Nullable final com.ixrivik.android.conference.viewmodel.PeerViewProps props) {
        mProps = props;
        synchronized(this) {
            // 0x20 is also in every recompute mask, so a new props object re-reads all four
            // observables and moves the listeners onto the new object's fields.
            mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(13);

        super.requestRebind();
    }

    /**
     * This function sets the value of the lifecycleOwner.
     *
     * @param lifecycleOwner The LifecycleOwner object.
     */
    @Override
    public void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding uses the same lifecycle as this one.
        vPeerPresentation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because updateRegistration in executeBindings registers each id
                // only with an object of the matching type.
                return onChangePropsPeer((ObservableField<com.ixrivik.android.conference.model.DisplayInfo>) object, fieldId);
            case 1 :
                return onChangePropsMicEnabled((ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePropsCamEnabled((ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVPeerPresentation((com.ixrivik.android.databinding.ViewPeerPresentationBinding) object, fieldId);
            case 4 :
                return onChangePropsActiveSpeaker((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePropsPeer(
            final ObservableField<com.ixrivik.android.conference.model.DisplayInfo> propsPeer,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only field id 0 counts; it marks just the display name for refresh.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePropsMicEnabled(
            final ObservableField<java.lang.Boolean> propsMicEnabled,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePropsCamEnabled(
            final ObservableField<java.lang.Boolean> propsCamEnabled,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVPeerPresentation(
            final com.ixrivik.android.databinding.ViewPeerPresentationBinding vPeerPresentation,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // 0x8 is not tested by any mask in executeBindings. It only keeps
                    // hasPendingBindings true until the next pass, where executeBindingsOn lets
                    // the child rebind itself.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePropsActiveSpeaker(
            final ObservableField<java.lang.Boolean> propsActiveSpeaker,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass sets bits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.android.conference.viewmodel.PeerViewProps props = mProps;
        ObservableField<DisplayInfo> propsPeer = null;
        DisplayInfo propsPeerGet = null;
        java.lang.String propsPeerName = null;
        ObservableField<java.lang.Boolean> propsMicEnabled = null;
        boolean propsMicEnabledAndroidDatabindingSafeUnboxPropsMicEnabledBoolean = false;
        int propsMicEnabledViewVISIBLEGONE = 0;
        ObservableField<java.lang.Boolean> propsCamEnabled = null;
        boolean propsCamEnabledBoolean = false;
        int propsCamEnabledViewVISIBLEGONE = 0;
        ObservableField<java.lang.Boolean> propsActiveSpeaker = null;
        boolean propsActiveSpeakerBoolean = false;
        int propsActiveSpeakerViewVISIBLEGONE = 0;

        // 0x77 is every bit except the child's 0x8. A pass triggered only by the child skips all
        // reads, and the writes below are skipped by their own masks.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (props != null) {
                    // read props.peer
                    propsPeer = props.getPeer();
                }
                // Registering even when propsPeer is null drops the listener left on a previous
                // props object's field, so an old field no longer triggers rebinds.
                updateRegistration(0, propsPeer);

                if (propsPeer != null) {
                    // read props.peer.get()
                    propsPeerGet = propsPeer.get();
                }

                // Null props, a null peer field or a null peer value leave propsPeerName null, and
                // that null is what the TextView receives.
                if (propsPeerGet != null) {
                    // read props.peer.get().displayName
                    propsPeerName = propsPeerGet.getDisplayName();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (props != null) {
                    // read props.micEnabled
                    propsMicEnabled = props.getMicEnabled();
                }
                updateRegistration(1, propsMicEnabled);

                // read !safeUnbox(props.micEnabled)
                propsMicEnabledAndroidDatabindingSafeUnboxPropsMicEnabledBoolean = !ViewDataBinding.safeUnbox(propsMicEnabled != null ? propsMicEnabled.get() : null);
                // The muted icon shows when the mic is off. Example: micEnabled holding true
                // unboxes to true and is negated to false, so the icon is GONE. Null props, a null
                // field or a null value unbox to false, so the icon is VISIBLE. Bits 0x100 and
                // 0x80 record which branch was taken.
                if((dirtyFlags & 0x62L) != 0) {
                    if(propsMicEnabledAndroidDatabindingSafeUnboxPropsMicEnabledBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read !safeUnbox(props.micEnabled) ? VISIBLE : GONE
                propsMicEnabledViewVISIBLEGONE = propsMicEnabledAndroidDatabindingSafeUnboxPropsMicEnabledBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (props != null) {
                    // read props.camEnabled
                    propsCamEnabled = props.getCamEnabled();
                }
                updateRegistration(2, propsCamEnabled);

                // read !safeUnbox(props.camEnabled)
                propsCamEnabledBoolean = !ViewDataBinding.safeUnbox(propsCamEnabled != null ? propsCamEnabled.get() : null);
                // As with the mic, the video icon is VISIBLE when camEnabled holds false or is
                // unknown, and GONE only when it holds true. Bits 0x1000 and 0x800 record the
                // branch.
                if((dirtyFlags & 0x64L) != 0) {
                    if(propsCamEnabledBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read !safeUnbox(props.camEnabled) ? VISIBLE : GONE
                propsCamEnabledViewVISIBLEGONE = propsCamEnabledBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (props != null) {
                    // read props.activeSpeaker
                    propsActiveSpeaker = props.getActiveSpeaker();
                }
                updateRegistration(4, propsActiveSpeaker);

                // read safeUnbox(props.activeSpeaker)
                propsActiveSpeakerBoolean = ViewDataBinding.safeUnbox(propsActiveSpeaker != null ? propsActiveSpeaker.get() : null);
                // This value is not negated: the active-speaker icon is VISIBLE only when
                // activeSpeaker holds true, and GONE for false or null.
                if((dirtyFlags & 0x70L) != 0) {
                    if(propsActiveSpeakerBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read safeUnbox(props.activeSpeaker) ? VISIBLE : GONE
                propsActiveSpeakerViewVISIBLEGONE = propsActiveSpeakerBoolean ? View.VISIBLE : View.GONE;
            }
        }

        // Each view is written only under the same mask that guarded its read above, so a view
        // never receives a default that was not computed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {
            this.ivActiveSpeaker.setVisibility(propsActiveSpeakerViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.ivMutedStatus.setVisibility(propsMicEnabledViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.ivVideoStatus.setVisibility(propsCamEnabledViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvDisplayName, propsPeerName);
        }
        // The nested binding gets the same props object only on a props change or a full
        // invalidate.
        if ((dirtyFlags & 0x60L) != 0) {
            this.vPeerPresentation.setProps(props);
        }
        // Runs the child's pending bindings in this same pass, after any new props have reached
        // it.
        executeBindingsOn(vPeerPresentation);
    }

}
