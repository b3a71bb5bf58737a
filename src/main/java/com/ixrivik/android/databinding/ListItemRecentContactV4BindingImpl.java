/*
 * Keeps a set of dirty-flag bits, one per input, and rewrites only the views whose inputs changed.
 * setProps and the observable-field callbacks in onFieldChange set bits under a lock.
 * executeBindings then snapshots and clears them, reads hasFooter, backgroundRes, footerText and
 * avatarSource from the current props, and re-registers listeners on those fields. It pushes the
 * values into the avatar, background, footer text and footer visibility. The included middle
 * section gets the same props and runs at the end of each pass, and invalidation, pending checks
 * and the lifecycle owner are forwarded to it.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class ListItemRecentContactV4BindingImpl extends ListItemRecentContactV4Binding {

    /**
     * Index 1 of the bindings array (clInboxItem) contains one included inc_recent_middle layout,
     * whose binding lands at index 4; 8 is the array size.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"inc_recent_middle"},
            new int[] {4},
            new int[] {R.layout.inc_recent_middle});
        // Views with ids but no binding expressions get fixed slots 5 to 7 so mapBindings can
        // still place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardRecentItem, 5);
        sViewsWithIds.put(R.id.cvAvatar, 6);
        sViewsWithIds.put(R.id.vDivider, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemRecentContactV4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 8-slot array laid out by the
        // static block, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemRecentContactV4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching the five cases (0 to 4) handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ixrivik.android.databinding.IncRecentMiddleBinding) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Clears the tags mapBindings used to locate these views, now that they are held in
        // fields.
        this.avatarImageView.setTag(null);
        this.clInboxItem.setTag(null);
        // Registers the included binding as a child so its rebinds are scheduled along with this
        // one.
        setContainedBinding(this.contactData);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRecentItemFooter.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before props is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask tested in executeBindings, so this bit alone forces
                // every branch; assignment replaces any earlier bits instead of ORing.
                mDirtyFlags = 0x40L;
        }
        contactData.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included section counts too, because executeBindings always runs
        // it last.
        if (contactData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id this binding maps to props; any other id returns false so the caller knows
        // it was ignored.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.InboxProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProps(@Nullable com.ixrivik.android.props.InboxProps Props) {
        this.mProps = Props;
        synchronized(this) {
            // 0x20 is in every mask, so a new props object re-reads all four fields; with null
            // props every read yields null, which safeUnbox turns into false and 0.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included section observes with the same lifecycle owner as this row.
        contactData.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n sets bit 1<<n; for
        // example slot 3, footerText, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangePropsHasFooter((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeContactData((com.ixrivik.android.databinding.IncRecentMiddleBinding) object, fieldId);
            case 2 :
                return onChangePropsBackgroundRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePropsFooterText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsHasFooter(androidx.databinding.ObservableField<java.lang.Boolean> PropsHasFooter, int fieldId) {
        // Only a field-id 0 notification, which ObservableField sends when its value is set, marks
        // the flag; returning false for other ids requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactData(com.ixrivik.android.databinding.IncRecentMiddleBinding ContactData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsBackgroundRes(androidx.databinding.ObservableField<java.lang.Integer> PropsBackgroundRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsFooterText(androidx.databinding.ObservableField<java.lang.String> PropsFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing inside the lock means a change arriving during this pass sets fresh
        // bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> propsHasFooter = null;
        int propsHasFooterGetVisibility = 0;
        java.lang.Boolean propsHasFooterGet = null;
        boolean propsHasFooterGetSafeUnbox = false;
        com.ixrivik.android.props.InboxProps props = mProps;
        androidx.databinding.ObservableField<java.lang.Integer> propsBackgroundRes = null;
        java.lang.Integer propsBackgroundResGet = null;
        int propsBackgroundResGetSafeUnbox = 0;
        java.lang.String propsFooterTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsFooterText = null;
        com.ixrivik.android.util.media.image.AvatarSource propsAvatarSourceGet = null;
        androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> propsAvatarSource = null;

        // 0x7d covers every flag except 0x2, so the reads are skipped only when nothing but the
        // included binding changed.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x61 is full invalidation (0x40), props (0x20) or hasFooter (0x1); if only hasFooter
            // fires, dirtyFlags is 0x1 and only this block and the visibility write run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (props != null) {
                        // read props.hasFooter
                        propsHasFooter = props.getHasFooter();
                    }
                    // Moves the slot-0 listener to the current hasFooter field, dropping any
                    // listener on the previous props; a null field just unregisters.
                    updateRegistration(0, propsHasFooter);


                    if (propsHasFooter != null) {
                        // read props.hasFooter.get()
                        propsHasFooterGet = propsHasFooter.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.hasFooter.get())
                    propsHasFooterGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(propsHasFooterGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(propsHasFooterGetSafeUnbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // A null or false hasFooter gives GONE, so the footer takes no space in the
                    // row.
                    propsHasFooterGetVisibility = propsHasFooterGetSafeUnbox ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x64L) != 0) {


                    if (props != null) {
                        // read props.backgroundRes
                        propsBackgroundRes = props.getBackgroundRes();
                    }
                    updateRegistration(2, propsBackgroundRes);


                    if (propsBackgroundRes != null) {
                        // read props.backgroundRes.get()
                        propsBackgroundResGet = propsBackgroundRes.get();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.backgroundRes.get())
                    propsBackgroundResGetSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(propsBackgroundResGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {


                    if (props != null) {
                        // read props.footerText
                        propsFooterText = props.getFooterText();
                    }
                    updateRegistration(3, propsFooterText);


                    if (propsFooterText != null) {
                        // read props.footerText.get()
                        propsFooterTextGet = propsFooterText.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (props != null) {
                        // read props.avatarSource
                        propsAvatarSource = props.getAvatarSource();
                    }
                    updateRegistration(4, propsAvatarSource);


                    if (propsAvatarSource != null) {
                        // read props.avatarSource.get()
                        propsAvatarSourceGet = propsAvatarSource.get();
                    }
            }
        }
        // Each view is written only when a bit from its mask survived the snapshot, using the
        // values read above.
        if ((dirtyFlags & 0x70L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.avatarImageView, propsAvatarSourceGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.clInboxItem, propsBackgroundResGetSafeUnbox);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.contactData.setProps(props);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRecentItemFooter, propsFooterTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.tvRecentItemFooter.setVisibility(propsHasFooterGetVisibility);
        }
        // Runs the included binding's pending work after it has received props above.
        executeBindingsOn(contactData);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): props.hasFooter
        flag 1 (0x2L): contactData
        flag 2 (0x4L): props.backgroundRes
        flag 3 (0x8L): props.footerText
        flag 4 (0x10L): props.avatarSource
        flag 5 (0x20L): props
        flag 6 (0x40L): null
        flag 7 (0x80L): props.hasFooter is false
        flag 8 (0x100L): props.hasFooter is true
    flag mapping end*/
}
