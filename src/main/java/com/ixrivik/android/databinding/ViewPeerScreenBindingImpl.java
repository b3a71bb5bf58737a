/*
 * Binds a layout whose root is a ConstraintLayout holding one included peer presentation binding,
 * and passes the peer's props down to it. Setting props marks dirty bit 0x2 and asks for a rebind.
 * executeBindings then takes and clears the dirty bits under the object lock, and pushes the props
 * into the included binding when bit 0x2 or the invalidate-all bit 0x4 is set. The included
 * binding is observed as local field 0, so its whole-object change sets bit 0x1 through
 * onFieldChange. Invalidation, pending-binding checks, the lifecycle owner and binding execution
 * are all forwarded to it.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.BR;
import com.ixrivik.android.R;
import com.ixrivik.android.conference.viewmodel.PeerViewProps;

/**
 * Binding of the layout view_peer_screen: the screen share of a conference peer, shown by the
 * included view_peer_presentation, which gets the peer's props.
 */
public class ViewPeerScreenBindingImpl extends ViewPeerScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are two binding slots: slot 0 is the root container and slot 1 the included
        // layout. setIncludes on index 0 says that the root holds view_peer_presentation, whose
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] { "view_peer_presentation" },
                new int[] { 1 },
                new int[] { R.layout.view_peer_presentation });
        // No view is looked up by id beyond the root and the include, so there is no id table.
        sViewsWithIds = null;
    }

    // the root container
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // flag 0 (0x1L): vPeerScreenPresentation
    // flag 1 (0x2L): props
    // flag 2 (0x4L): null (invalidate all)
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewPeerScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of size 2 using the include table, and the
        // private constructor then reads slots 0 and 1 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewPeerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included binding, which
        // onFieldChange knows as id 0.
        super(bindingComponent, root, 1
                , (com.ixrivik.android.databinding.ViewPeerPresentationBinding) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.vPeerScreenPresentation);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings pushes the props even before setProps is
        // called; they are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 rather than ORing it in; the mask 0x6 in executeBindings covers this
            // bit, so the props are pushed again.
            mDirtyFlags = 0x4L;
        }
        vPeerScreenPresentation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit counts as pending, including 0x1 set by the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vPeerScreenPresentation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the props variable is known here; any other id returns false and nothing is stored.
        if (BR.props == variableId) {
            setProps((PeerViewProps) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProps(@Nullable PeerViewProps props) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mProps = props;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that props changed, then schedules executeBindings.
        notifyPropertyChanged(BR.props);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vPeerScreenPresentation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVPeerScreenPresentation((com.ixrivik.android.databinding.ViewPeerPresentationBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVPeerScreenPresentation(com.ixrivik.android.databinding.ViewPeerPresentationBinding vPeerScreenPresentation, int fieldId) {
        // Only a whole-object change of the included binding (BR._all) sets bit 0x1; changes to
        // its single properties return false and set nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The read and the reset happen together under the lock, so a setProps arriving
            // meanwhile leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeerViewProps props = mProps;

        // 0x6 means props changed (0x2) or invalidate all (0x4). A pass with dirtyFlags 0x1 alone
        // skips setProps and only runs the child's bindings.
        if ((dirtyFlags & 0x6L) != 0) {
            this.vPeerScreenPresentation.setProps(props);
        }
        // Runs the included binding's pending work in the same pass, after its props have been
        // set.
        executeBindingsOn(vPeerScreenPresentation);
    }
}
