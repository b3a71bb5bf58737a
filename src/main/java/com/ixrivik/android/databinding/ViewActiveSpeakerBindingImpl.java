/*
 * Binds a PeerViewProps object to a layout whose card hosts an included peer presentation layout,
 * and hands the same props to that nested binding. Setting props, a full invalidate, or a change
 * reported by the nested binding each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, pushes the props down when needed, then runs
 * the nested binding's own pass. The nested binding also gets every invalidateAll and lifecycle
 * owner change, and its pending work counts as pending here.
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
 * The Active Speaker binding implementation.
 */
public class ViewActiveSpeakerBindingImpl extends ViewActiveSpeakerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three binding slots: index 0 is the root ConstraintLayout, 1 the CardView and 2 the
        // included presentation binding. The include is declared on slot 1 with its binding stored
        // in slot 2, which is the order the private constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                1,
                new String[] { "view_peer_presentation" },
                new int[] { 2 },
                new int[] { R.layout.view_peer_presentation });
        sViewsWithIds = null;;
    }

    /**
     * Dirty bits: 0x1 means the nested presentation binding reported a change, 0x2 that props were
     * set, and 0x4 a full invalidate. Starting at all ones keeps the binding pending until the
     * constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Constructor for ViewActiveSpeakerBindingImpl.
     *
     * @param bindingComponent  A bindingComponent.
     * @param root              The root view.
     */
    public ViewActiveSpeakerBindingImpl(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor for ViewActiveSpeakerBindingImpl.
     *
     * @param bindingComponent_    A bindingComponent.
     * @param root_                The root view.
     * @param bindings             an object array of bindings.
     */
    private ViewActiveSpeakerBindingImpl(
            final DataBindingComponent bindingComponent_,
            @NonNull final View root_,
            final Object[] bindings
    ) {
        // A local field count of 1 reserves listener id 0, which onFieldChange maps to the
        // presentation binding.
        super(bindingComponent_, root_, 1
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.ixrivik.android.databinding.ViewPeerPresentationBinding) bindings[2]
        );

        this.cardPresentation.setTag(null);
        this.containerPresentation.setTag(null);

        // Links the included binding to this one so that its changes come back through
        // onFieldChange.
        setContainedBinding(this.vPresentation);

        setRootTag(root_);

        // Schedules the first full bind; without it nothing is bound until setProps is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x4 alone already forces every update in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        this.vPresentation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for this binding
        // to settle also waits for the child.
        if (this.vPresentation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted, the same id setProps reports through
        // notifyPropertyChanged; any other id returns false so the caller knows it was ignored.
        if (13 == variableId) {
            setProps((com.ixrivik.android.conference.viewmodel.PeerViewProps) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This function sets the props.
     *
     * @param props The PeerViewProps.
     */
    @Override
    public void setProps(@Nullable final com.ixrivik.android.conference.viewmodel.PeerViewProps props) {
        this.mProps = props;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * This function sets the lifecycle owner.
     *
     * @param lifecycleOwner The LifecycleOwner.
     */
    @Override
    public void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vPresentation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        switch (localFieldId) {
            case 0 :
                return onChangeVPresentation((com.ixrivik.android.databinding.ViewPeerPresentationBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVPresentation(
            final com.ixrivik.android.databinding.ViewPeerPresentationBinding vPresentation,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Only field id 0 marks this binding dirty; any other id returns false and
                    // changes nothing.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final com.ixrivik.android.conference.viewmodel.PeerViewProps props = mProps;

        // 0x6 covers a props change (0x2) or a full invalidate (0x4). A change reported only by
        // the child (0x1) skips this step. Example: flags 0x3 masked with 0x6 give 0x2, so the
        // props are pushed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.vPresentation.setProps(props);
        }
        // Runs the child's pending bindings now, in the same pass, after any new props have
        // reached it.
        executeBindingsOn(vPresentation);
    }

}
