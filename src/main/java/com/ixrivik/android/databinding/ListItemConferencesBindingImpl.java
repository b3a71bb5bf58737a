/*
 * Binds the conference row, showing props.name in the name view and keeping it in step through an
 * observable listener. Changes are kept as bits in mDirtyFlags: 0x1 for a change of the name
 * field, 0x2 for new props and 0x4 for a full invalidation. Setters and the listener callback only
 * mark bits and request a rebind. executeBindings takes and clears the bits and, for any of them,
 * rereads the name and sets the text.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class ListItemConferencesBindingImpl extends ListItemConferencesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Assigns the card, participants button and delete icon, found by id, to slots 2 to 4 of
        // the bindings array.
        sViewsWithIds.put(R.id.cvConference, 2);
        sViewsWithIds.put(R.id.btnParticipants, 3);
        sViewsWithIds.put(R.id.delete, 4);
    }

    public ListItemConferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a five-slot array; slot 0 is the root and slot 1 the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemConferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local slot 0, which listens to the props name observable.
        super(bindingComponent, root, 1
            , (com.ixrivik.android.conference.ui.view.IconWithBadgeView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.liConference.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs before this body, so invalidateAll turns its all-ones
        // start value into 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask in executeBindings, so a full invalidation always
                // rebinds the name.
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
        // 13 is the id setProps passes to notifyPropertyChanged; any other id returns false.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.ConferenceListProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.ConferenceListProps Props) {
        // Null props are accepted; the next pass then binds a null name and drops the name
        // listener.
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePropsName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsName(androidx.databinding.ObservableField<java.lang.String> PropsName, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField reports on set, marks 0x1 and
        // schedules a rebind.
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
        // Takes and clears the bits in one locked step, so a change during the pass marks a fresh
        // bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String propsNameGet = null;
        com.ixrivik.android.props.ConferenceListProps props = mProps;
        androidx.databinding.ObservableField<java.lang.String> propsName = null;

        // Each defined bit lies in 0x7, so any pending change rereads props.getName() and
        // refreshes the listener.
        if ((dirtyFlags & 0x7L) != 0) {



                if (props != null) {
                    // read props.name
                    propsName = props.getName();
                }
                // Registers slot 0 on the current name observable; null removes the previous
                // listener.
                updateRegistration(0, propsName);


                if (propsName != null) {
                    // read props.name.get()
                    propsNameGet = propsName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the text even when it is null, so a missing props or name clears the previous
            // row's name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, propsNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
