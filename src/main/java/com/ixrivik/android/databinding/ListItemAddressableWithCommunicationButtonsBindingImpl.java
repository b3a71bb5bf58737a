/*
 * Binds a list row whose root ConstraintLayout holds an included favourites layout and a divider
 * view, and forwards two variables into the included binding: props and capability preferences.
 * Setters record change bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the lock, pushes down only the changed values, then flushes the included
 * binding. The included binding is observed as local field 0, so changes inside it also mark this
 * binding dirty, and the lifecycle owner and invalidation are passed down to it.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class ListItemAddressableWithCommunicationButtonsBindingImpl extends ListItemAddressableWithCommunicationButtonsBinding  {

    /**
     * Three binding slots: slot 0, the root, includes the favourites layout, and that layout's
     * binding is placed in slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The divider is found by its id rather than by a tag and is placed in slot 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"list_item_xor_favourites"},
            new int[] {1},
            new int[] {R.layout.list_item_xor_favourites});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vDivider, 2);
    }

    public ListItemAddressableWithCommunicationButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a three-element array in slot order,
        // which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemAddressableWithCommunicationButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which here is only the included binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixrivik.android.databinding.ListItemXorFavouritesBinding) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the root view's tag after mapping, and setRootTag then attaches this binding to
        // the root view.
        this.liAddressableInfo.setTag(null);
        setContainedBinding(this.listItemIxrivikObjectReference);
        setRootTag(root);
        // Marks everything pending so the first executeBindings pushes both variables, even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and both the 0xa and 0xc masks in executeBindings
                // include it.
                mDirtyFlags = 0x8L;
        }
        listItemIxrivikObjectReference.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, because this binding flushes it.
        if (listItemIxrivikObjectReference.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 3 are the ones the setters pass to notifyPropertyChanged, and any other id
        // returns false so the caller knows the value was not applied.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.FavouritesProps) variable);
        }
        else if (3 == variableId) {
            setCapPrefs((com.ixrivik.android.preferences.CapabilityPrefs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.FavouritesProps Props) {
        this.mProps = Props;
        synchronized(this) {
            // Bit 0x2 marks props dirty, and the field is assigned before the bit so
            // executeBindings reads the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setCapPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs CapPrefs) {
        this.mCapPrefs = CapPrefs;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        listItemIxrivikObjectReference.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListItemIxrivikObjectReference((com.ixrivik.android.databinding.ListItemXorFavouritesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListItemIxrivikObjectReference(com.ixrivik.android.databinding.ListItemXorFavouritesBinding ListItemIxrivikObjectReference, int fieldId) {
        // Only field id 0 marks the included binding dirty, and any other id returns false so no
        // rebind follows.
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
        synchronized(this) {
            // Reads and resets the flags under the lock, so a setter that runs at the same time
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.android.props.FavouritesProps props = mProps;
        com.ixrivik.android.preferences.CapabilityPrefs capPrefs = mCapPrefs;
        // Example: after only setCapPrefs, dirtyFlags is 0x4, so 0x4 & 0xa is 0 and setFavProps is
        // skipped, while 0x4 & 0xc is 0x4 and setCapabilityPrefs runs; after invalidateAll, 0x8
        // passes both masks.
        long dirtyFlagsOrGroup_ = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0xaL) != 0) {
                    listItemIxrivikObjectReference.setFavProps(props);
        }
        if (dirtyFlagsOrGroup_ != 0) {
                    listItemIxrivikObjectReference.setCapabilityPrefs(capPrefs);
        }
        // Runs the included binding's pending bindings now, after its variables were set above.
        executeBindingsOn(listItemIxrivikObjectReference);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listItemIxrivikObjectReference
        flag 1 (0x2L): props
        flag 2 (0x4L): capPrefs
        flag 3 (0x8L): null
    flag mapping end*/
}
