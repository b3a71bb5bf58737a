/*
 * Binds a PresenceProps object to a presence row that shows a name and a status image picked by an
 * integer value. setProps, or a new value in either of the two observable fields, sets bits in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings copies and clears
 * them, re-registers listeners on the fields it re-reads, and updates only the views whose bits
 * are set.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemPresenceBindingImpl extends ListItemPresenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; the root layout, the status image and the name text all carry
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ListItemPresenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views are mapped: the root layout at slot 0, the status image at 1 and the name at 2.
        // The root is itself clMainLayout, so no separate root field is kept.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemPresenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots are watched: 0 for statusRes and 1 for name.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.clMainLayout.setTag(null);
        this.name.setTag(null);
        this.status.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the full-refresh bit is 0x8, because this binding has only two fields plus
                // props; it is part of both masks, 0xd and 0xe.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is stored; any other id returns false.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.PresenceProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.PresenceProps Props) {
        this.mProps = Props;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new props object makes the next pass re-read and
            // re-register both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls in executeBindings, and any other
        // slot gives false.
        switch (localFieldId) {
            case 0 :
                return onChangePropsStatusRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePropsName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsStatusRes(androidx.databinding.ObservableField<java.lang.Integer> PropsStatusRes, int fieldId) {
        // Field id 0 is how an ObservableField reports a new value; returning true lets the base
        // class schedule a pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsName(androidx.databinding.ObservableField<java.lang.String> PropsName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes that arrive during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PropsNameGet = null;
        com.ixrivik.android.props.PresenceProps Props = mProps;
        androidx.databinding.ObservableField<java.lang.Integer> PropsStatusRes = null;
        java.lang.Integer PropsStatusResGet = null;
        int androidXDatabindingViewDataBindingSafeUnboxPropsStatusResGet = 0;
        androidx.databinding.ObservableField<java.lang.String> PropsName = null;

        // 0xd is statusRes (0x1) with props and full refresh, and 0xe is name (0x2) with the same
        // two bits. A name change alone therefore updates only the text.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (Props != null) {
                        // read Props.statusRes
                        PropsStatusRes = Props.getStatusRes();
                    }
                    // A null Props leaves this slot with no listener, so an earlier props object
                    // stops driving the status image.
                    updateRegistration(0, PropsStatusRes);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Props != null) {
                        // read Props.name
                        PropsName = Props.getName();
                    }
                    updateRegistration(1, PropsName);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {


                // A null field or a null value unboxes to 0, so callInboxAvatarRes then receives
                // 0.
                if (PropsStatusRes != null) {
                    // read Props.statusRes.get()
                    PropsStatusResGet = PropsStatusRes.get();
                }
                // read safeUnbox(Props.statusRes.get())
                androidXDatabindingViewDataBindingSafeUnboxPropsStatusResGet = androidx.databinding.ViewDataBinding.safeUnbox(PropsStatusResGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (PropsName != null) {
                    // read Props.name.get()
                    PropsNameGet = PropsName.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, PropsNameGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarRes(this.status, androidXDatabindingViewDataBindingSafeUnboxPropsStatusResGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): props.statusRes
        flag 1 (0x2L): props.name
        flag 2 (0x4L): props
        flag 3 (0x8L): null
    flag mapping end*/
}
