/*
 * Binds a ConnectedUserLinesProps object to one identity list row: the name text, the avatar
 * image, an outgoing radio-button icon and an incoming switch. setProps, or a new value in any of
 * the props' four observable fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later copies and clears those bits, re-reads only the affected fields, moves
 * listeners onto them and pushes the values into the views. Every access to mDirtyFlags after
 * construction happens under the object's lock, so bits set by observers while a pass runs are not
 * lost.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class ListItemIdentitiesBindingImpl extends ListItemIdentitiesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and put at fixed slots of
     * the bindings array: the name container at 5 and the avatar card at 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clNameContainer, 5);
        sViewsWithIds.put(R.id.cvAvatar, 6);
    }
    /**
     * Root LinearLayout of the row, slot 0 of the bindings array; it is held here so its tag can
     * be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemIdentitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 7 views: slots 0 to 4
        // come from the layout's binding tags and slots 5 and 6 come from sViewsWithIds. The
        // private constructor then casts each slot to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemIdentitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of observable slots this binding watches, one per
        // ObservableField of the props, matching ids 0 to 3 in updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[3]
            );
        // The tags used to find views during mapping are cleared once the views are held in
        // fields.
        this.cbOut.setTag(null);
        this.ivAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.swIn.setTag(null);
        setRootTag(root);
        // The first pass runs even before any props are set; with props still null the name gets
        // null text, the icon gets the unchecked drawable and the switch is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, because 0x20 is part of every mask tested in
                // executeBindings, so it already covers any partial bits that were pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass was requested and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 13 is accepted. For any other id nothing is stored, and false tells the
     * caller the layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.ConnectedUserLinesProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.ConnectedUserLinesProps Props) {
        // Only the reference is stored here; listeners are attached to the new object's fields
        // later, by updateRegistration inside executeBindings.
        this.mProps = Props;
        synchronized(this) {
            // Bit 0x10 is in every field mask, so the next pass re-reads all four fields of the
            // new props.
            mDirtyFlags |= 0x10L;
        }
        // Observers of bindable property 13 learn of the change before the views are refreshed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a field was registered in by updateRegistration: 0 is
        // commonName, 1 outgoing, 2 incoming, 3 avatarSource. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePropsCommonName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePropsOutgoing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePropsIncoming((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsCommonName(androidx.databinding.ObservableField<java.lang.String> PropsCommonName, int fieldId) {
        // ObservableField reports a new value with field id 0. Any other id is ignored and no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsOutgoing(androidx.databinding.ObservableField<java.lang.Boolean> PropsOutgoing, int fieldId) {
        // Bit 0x2 is only in the 0x32 mask, so only the outgoing icon is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsIncoming(androidx.databinding.ObservableField<java.lang.Boolean> PropsIncoming, int fieldId) {
        // Bit 0x4 reaches only the switch's checked state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource, int fieldId) {
        // Bit 0x8 reaches only the avatar image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while views are
        // being set lands in mDirtyFlags again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PropsCommonNameGet = null;
        java.lang.Boolean PropsOutgoingGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxPropsOutgoingGet = false;
        android.graphics.drawable.Drawable cbOutAndroidXAppcompatResourcesGetDrawableCbOutGetContextIcBaselineRadioButtonUncheckedIcBaselineRadioButtonChecked24 = null;
        com.ixrivik.android.props.ConnectedUserLinesProps Props = mProps;
        com.ixrivik.android.util.media.image.AvatarSource PropsAvatarSourceGet = null;
        androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource = null;
        androidx.databinding.ObservableField<java.lang.Boolean> PropsIncoming = null;
        androidx.databinding.ObservableField<java.lang.String> PropsCommonName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> PropsOutgoing = null;
        boolean PropsIncomingGet = false;

        // 0x3f is the union of all six request bits. Each inner mask is one field bit plus props
        // (0x10) and full refresh (0x20). For example, a new commonName value sets only 0x1, so
        // only the 0x31 blocks run and only the name text is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (Props != null) {
                        // read Props.commonName
                        PropsCommonName = Props.getCommonName();
                    }
                    // updateRegistration moves the slot 0 listener to the field just read. When
                    // Props is null the field is null and the slot is left without a listener, so
                    // an old props object stops driving this row.
                    updateRegistration(0, PropsCommonName);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (Props != null) {
                        // read Props.outgoing
                        PropsOutgoing = Props.getOutgoing();
                    }
                    updateRegistration(1, PropsOutgoing);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Props != null) {
                        // read Props.incoming
                        PropsIncoming = Props.getIncoming();
                    }
                    updateRegistration(2, PropsIncoming);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (Props != null) {
                        // read Props.avatarSource
                        PropsAvatarSource = Props.getAvatarSource();
                    }
                    updateRegistration(3, PropsAvatarSource);
            }
        }
        // Values are read only after all registrations are updated, and views are set only after
        // all values are read.
        if ((dirtyFlags & 0x31L) != 0) {

                if (PropsCommonName != null) {
                    // read Props.commonName.get()
                    PropsCommonNameGet = PropsCommonName.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {



                // safeUnbox turns a null Boolean into false, so a null field or a null value both
                // select the unchecked radio-button drawable.
                if (PropsOutgoing != null) {
                    // read Props.outgoing.get()
                    PropsOutgoingGet = PropsOutgoing.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(Props.outgoing.get())
                androidXDatabindingViewDataBindingSafeUnboxPropsOutgoingGet = androidx.databinding.ViewDataBinding.safeUnbox(PropsOutgoingGet);
            if((dirtyFlags & 0x32L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxPropsOutgoingGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Props.outgoing.get()) ? @drawable/ic_baseline_radio_button_checked_24 : @drawable/ic_baseline_radio_button_unchecked_24
                cbOutAndroidXAppcompatResourcesGetDrawableCbOutGetContextIcBaselineRadioButtonUncheckedIcBaselineRadioButtonChecked24 = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cbOut.getContext(), androidXDatabindingViewDataBindingSafeUnboxPropsOutgoingGet ? com.ixrivik.android.R.drawable.ic_baseline_radio_button_checked_24 : com.ixrivik.android.R.drawable.ic_baseline_radio_button_unchecked_24);
        }
        if ((dirtyFlags & 0x34L) != 0) {


                // PropsIncomingGet keeps its default of false when the field is null, so the
                // switch is then shown unchecked.
                if (PropsIncoming != null) {
                    // read Props.incoming.get()
                    PropsIncomingGet = androidx.databinding.ViewDataBinding.safeUnbox(PropsIncoming.get());
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // A null field leaves PropsAvatarSourceGet null, and that null is passed on to
                // callInboxAvatarAddr unchanged.
                if (PropsAvatarSource != null) {
                    // read Props.avatarSource.get()
                    PropsAvatarSourceGet = PropsAvatarSource.get();
                }
        }
        // The drawable was resolved through AppCompatResources with cbOut's own context, so it
        // follows that view's theme.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cbOut, cbOutAndroidXAppcompatResourcesGetDrawableCbOutGetContextIcBaselineRadioButtonUncheckedIcBaselineRadioButtonChecked24);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.ivAvatar, PropsAvatarSourceGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, PropsCommonNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swIn, PropsIncomingGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): props.commonName
        flag 1 (0x2L): props.outgoing
        flag 2 (0x4L): props.incoming
        flag 3 (0x8L): props.avatarSource
        flag 4 (0x10L): props
        flag 5 (0x20L): null
        flag 6 (0x40L): outgoing false -> @drawable/ic_baseline_radio_button_unchecked_24
        flag 7 (0x80L): outgoing true -> @drawable/ic_baseline_radio_button_checked_24
    flag mapping end*/
}
