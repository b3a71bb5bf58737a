/*
 * Keeps the search screen's avatar image, its included dialpad and the dialpad's visibility in
 * step with a SearchFragmentProps object. Changes come in through setProps or through the
 * observable fields that the props expose. Each change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and redraws only the
 * views whose inputs changed. The nested dialpad binding gets the same props, lifecycle owner and
 * invalidation, and its own bindings run at the end of this binding's pass.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.props.SearchFragmentProps;
import com.ixrivik.android.util.media.image.AvatarSource;
import com.ixrivik.android.view.spinner.SpinnerCallerId;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {

    /**
     * Describes the one include in the layout: the view in slot 2 holds a dialpad layout, and that
     * layout's binding fills slot 3. The 9 is the total number of slots in the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
                2, new String[]{"dialpad"},
                new int[]{3},
                new int[]{R.layout.dialpad});
        // Maps views that have ids but no bound expressions to fixed slots 4 to 8, which the
        // private constructor then reads back by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSenderId, 4);
        sViewsWithIds.put(R.id.tvSenderId, 5);
        sViewsWithIds.put(R.id.clAvatarCard, 6);
        sViewsWithIds.put(R.id.spinnerCallerId, 7);
        sViewsWithIds.put(R.id.rvSearchResults, 8);
    }

    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    private final ConstraintLayout mboundView0;
    /**
     * One bit per input: 1 is the dialpad binding, 2 is props.dialpadVisible, 4 is
     * props.avatarSource, 8 is the props reference and 16 means everything. It starts with all
     * bits set, and the constructor then replaces that with 16 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 9-slot array of views, with the
        // included dialpad binding in it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields this class can observe, matching localFieldId 0 to 2
        // in onFieldChange. Views are passed by position, so the slot order here must match the
        // parameter order of SearchFragmentBinding's constructor.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (CardView) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (DialpadBinding) bindings[3]
                , (RecyclerView) bindings[8]
                , (SpinnerCallerId) bindings[7]
                , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find these views.
        this.avatarImageView.setTag(null);
        this.clInputContainer.setTag(null);
        // Makes the dialpad a child binding, so that its rebind requests go through this binding.
        setContainedBinding(this.dialpad);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks every input dirty so the first pass binds everything, even before setProps is
        // called. With props still null, the avatar adapter gets null and the dialpad is set to
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting bit 16 alone is enough, because every mask tested in executeBindings includes
        // it.
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        // Forwards the full invalidation so the dialpad also redraws everything on the next pass.
        dialpad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or the dialpad still has dirty bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialpad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted. Any other id returns false, and a value of the wrong
        // type fails the cast.
        if (13 == variableId) {
            setProps((SearchFragmentProps) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProps(@Nullable SearchFragmentProps Props) {
        // Only the flag update is synchronized; the field itself is written outside the lock. Bit
        // 8 appears in every branch mask in executeBindings, so a new props object re-reads all of
        // its parts.
        this.mProps = Props;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        // Tells observers of this binding that variable 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The dialpad needs the same owner so that any LiveData in it is observed on the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        dialpad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Returning true tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDialpad((DialpadBinding) object, fieldId);
            case 1:
                return onChangePropsDialpadVisible((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onChangePropsAvatarSource((ObservableField<AvatarSource>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialpad(DialpadBinding Dialpad, int fieldId) {
        // fieldId 0 means the whole object changed. Any other property id is ignored and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A set() on props.dialpadVisible marks bit 2, which only the visibility branch tests.
     */
    private boolean onChangePropsDialpadVisible(ObservableField<Boolean> PropsDialpadVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A set() on props.avatarSource marks bit 4, so only the avatar is redrawn, not the dialpad
     * props or its visibility.
     */
    private boolean onChangePropsAvatarSource(ObservableField<AvatarSource> PropsAvatarSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means changes that arrive during
            // binding set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<Boolean> propsDialpadVisibleGet = null;
        int propsDialpadVisibleViewVISIBLEViewGONE = 0;
        Boolean propsDialpadVisibleGetJavaLangBooleanFalse = null;
        com.ixrivik.android.props.SearchFragmentProps props = mProps;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsDialpadVisibleGet = false;
        androidx.databinding.ObservableField<AvatarSource> propsAvatarSourceGet = null;
        com.ixrivik.android.util.media.image.AvatarSource PropsAvatarSourceGet = null;
        // 0x1e is 2|4|8|16, so this block runs whenever any value read from props may have
        // changed.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a is 2|8|16. For example, toggling dialpadVisible sets only bit 2, so this branch
            // runs and the 0x1c branch does not.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (props != null) {
                    // read props.dialpadVisible
                    propsDialpadVisibleGet = props.getDialpadVisible();
                }
                // Moves local field 1 to the current ObservableField and drops the listener on any
                // earlier one, so that a new props object's field is watched. A null field only
                // unregisters.
                updateRegistration(1, propsDialpadVisibleGet);


                if (propsDialpadVisibleGet != null) {
                    // read props.dialpadVisible.get()
                    propsDialpadVisibleGetJavaLangBooleanFalse = propsDialpadVisibleGet.get();
                }
                // safeUnbox turns null into false, so missing props or a null value hides the
                // dialpad.
                androidxDatabindingViewDataBindingSafeUnboxPropsDialpadVisibleGet = ViewDataBinding.safeUnbox(propsDialpadVisibleGetJavaLangBooleanFalse);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxPropsDialpadVisibleGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read props.dialpadVisible.get() ? View.VISIBLE : View.GONE
                propsDialpadVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsDialpadVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is 4|8|16: the avatar source changed, the props were replaced, or everything
            // was invalidated.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (props != null) {
                    // read props.avatarSource
                    propsAvatarSourceGet = props.getAvatarSource();
                }
                // Watches the avatar field in slot 2, so its later set() calls reach
                // onChangePropsAvatarSource.
                updateRegistration(2, propsAvatarSourceGet);


                if (propsAvatarSourceGet != null) {
                    // read props.avatarSource.get()
                    PropsAvatarSourceGet = propsAvatarSourceGet.get();
                }
            }
        }
        // Runs whenever the avatar source or the props changed. The value passed may be null if
        // the props or the field is null.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters.callInboxAvatarAddr(this.avatarImageView, PropsAvatarSourceGet);
        }
        // 0x18 is 8|16. Only a new props object or a full invalidation pushes props into the
        // dialpad; changes to single fields do not.
        if ((dirtyFlags & 0x18L) != 0) {

            this.dialpad.setDialpadProps(props);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Hides the dialpad's root with GONE, so it takes no space, or shows it with VISIBLE.
            this.dialpad.getRoot().setVisibility(propsDialpadVisibleViewVISIBLEViewGONE);
        }
        // Runs the dialpad's pending bindings now, after its props were set above, so it draws the
        // new values in the same pass.
        executeBindingsOn(dialpad);
    }

}
