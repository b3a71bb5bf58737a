package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.enums.Feature;

/**
 * The view fields and the mProps and mCapPrefs fields written here are not declared in this class,
 * so they come from ListItemTodoBinding.
 */
public class ListItemTodoBindingImpl extends ListItemTodoBinding  {

    /**
     * Always null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps six view ids to fixed slots 14 to 19 of the bindings array; mapBindings fills slots 0
     * to 13 for the other views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and shared by every instance, so each slot number here
        // must match the position where the private constructor casts that slot.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id actions lands in bindings[14], which the private
        // constructor passes on as a LinearLayout.
        sViewsWithIds.put(R.id.actions, 14);
        sViewsWithIds.put(R.id.ivMainSearchAddressBook, 15);
        sViewsWithIds.put(R.id.headerTitle, 16);
        sViewsWithIds.put(R.id.vDivider, 17);
        sViewsWithIds.put(R.id.avatarWithStatusIcon, 18);
        sViewsWithIds.put(R.id.rightLayout, 19);
    }
    // bits 0x1-0x800: observed props fields, 0x1000: props, 0x2000: capPrefs, 0x4000: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root hierarchy and returns the array that the private constructor
     * unpacks; the size 20 covers slots 0 to 19.
     */
    public ListItemTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the superclass 12 observable listener slots, which match localFieldId 0 to 11 in
     * onFieldChange, followed by each mapped view cast to the type the superclass constructor
     * expects.
     */
    private ListItemTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[17]
            );
        // Clears the view tag on the fourteen bound views. The six views found only by id are not
        // touched here.
        this.ivCommunicationType.setTag(null);
        this.ivMainSearchCalendar.setTag(null);
        this.ivMainSearchCall.setTag(null);
        this.ivMainSearchChat.setTag(null);
        this.ivMainSearchSms.setTag(null);
        this.ivMainSearchVideoCall.setTag(null);
        this.ivPerson.setTag(null);
        this.llCommunicationInfo.setTag(null);
        this.llTodo.setTag(null);
        this.statusIconView.setTag(null);
        this.tvComment.setTag(null);
        this.tvInfoLine1.setTag(null);
        this.tvInfoLine2.setTag(null);
        this.tvListItemSearchObjectLabel.setTag(null);
        // Stores this binding in the root view's tag, where the data binding library looks it up
        // from the view.
        setRootTag(root);
        // Comes last because it needs the views wired above. It replaces the all-ones starting
        // mask with the full-refresh bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x4000 alone passes every mask test in
        // executeBindings; each test there includes that bit, so finer bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // Called after the lock is released; it schedules a later executeBindings pass rather than
        // binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the setter bits 0x1000 and 0x2000 and the
            // full-refresh bit 0x4000; only executeBindings resets the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets callers set a variable by its numeric id. Id 13 goes to setProps and id 3 to
     * setCapPrefs. A value of another type fails the cast with a ClassCastException, while null
     * passes the cast and is stored. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.ToDoProps) variable);
        }
        else if (3 == variableId) {
            setCapPrefs((com.ixrivik.android.preferences.CapabilityPrefs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new props even when it is null or the same object. Bit 0x1000 then makes
     * executeBindings re-read all twelve props fields and re-register their listeners: a mask of
     * 0x1000 passes each group test from 0x5001 to 0x5800.
     */
    @Override
    public void setProps(@Nullable com.ixrivik.android.props.ToDoProps Props) {
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 13 changed before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Follows the same steps as setProps, using bit 0x2000. Only the 0x6000 tests react to that
     * bit: a mask of 0x2000 gives 0x2000 & 0x5fff = 0, so the whole props block is skipped and
     * only the five action icons are refreshed.
     */
    @Override
    public void setCapPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs CapPrefs) {
        this.mCapPrefs = CapPrefs;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies under id 3, the same id setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Called when an ObservableField registered by updateRegistration reports a change.
     * localFieldId is the slot the field was registered under, and slot n maps to dirty bit 1 <<
     * n; for example, slot 5 (backgroundRes) maps to 0x20. A true result means a rebind is needed,
     * and an unknown slot returns false. The casts are unchecked and rely on each slot holding the
     * field type registered for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePropsTvInfoLine1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePropsName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePropsTypeRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePropsAddressablePresenceInfoAvatar((androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo>) object, fieldId);
            case 4 :
                return onChangePropsAddressableInfoVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePropsBackgroundRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangePropsTvInfoLine2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePropsComments((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
            case 9 :
                return onChangePropsAddressablePresenceInfoVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePropsActionsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangePropsHintComments((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the id an ObservableField reports when set() replaces its
     * whole value. Any other id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangePropsTvInfoLine1(androidx.databinding.ObservableField<java.lang.String> PropsTvInfoLine1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same fieldId 0 rule to bit 0x2, which feeds tvListItemSearchObjectLabel.
     */
    private boolean onChangePropsName(androidx.databinding.ObservableField<java.lang.String> PropsName, int fieldId) {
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
    /**
     * Applies the same rule to bit 0x4, which feeds the communication-type icon image.
     */
    private boolean onChangePropsTypeRes(androidx.databinding.ObservableField<java.lang.Integer> PropsTypeRes, int fieldId) {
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
    /**
     * Applies the same rule to bit 0x8, which feeds the status icon's content.
     */
    private boolean onChangePropsAddressablePresenceInfoAvatar(androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> PropsAddressablePresenceInfoAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x10, which drives the shared visibility of the communication
     * icon and info layout.
     */
    private boolean onChangePropsAddressableInfoVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAddressableInfoVisible, int fieldId) {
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
    /**
     * Applies the same rule to bit 0x20, which feeds ivPerson's background.
     */
    private boolean onChangePropsBackgroundRes(androidx.databinding.ObservableField<java.lang.Integer> PropsBackgroundRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x40, which feeds tvInfoLine2.
     */
    private boolean onChangePropsTvInfoLine2(androidx.databinding.ObservableField<java.lang.String> PropsTvInfoLine2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x80, which feeds tvComment's text.
     */
    private boolean onChangePropsComments(androidx.databinding.ObservableField<java.lang.String> PropsComments, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x100, which feeds ivPerson's avatar.
     */
    private boolean onChangePropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x200, which drives statusIconView's visibility.
     */
    private boolean onChangePropsAddressablePresenceInfoVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAddressablePresenceInfoVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x400, which drives the expansion of the llTodo layout.
     */
    private boolean onChangePropsActionsVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsActionsVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to bit 0x800, which feeds only tvComment's hint.
     */
    private boolean onChangePropsHintComments(androidx.databinding.ObservableField<java.lang.String> PropsHintComments, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step. A change recorded while the views are
        // being updated then sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null, 0 or false. When a group is skipped, its view update is
        // skipped by the same mask test, so these defaults are never written to a view.
        java.lang.String propsTvInfoLine1PropsTvInfoLine1Get = null;
        int androidxDatabindingViewDataBindingSafeUnboxPropsTypeResGet = 0;
        java.lang.Integer propsTypeResGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsAddressableInfoVisibleGet = false;
        java.lang.Boolean propsAddressableInfoVisibleGet = null;
        // Reads props and capPrefs into locals once, so the whole pass works with one object of
        // each even if a setter replaces them meanwhile.
        com.ixrivik.android.props.ToDoProps propsValue = mProps;
        int propsAddressableInfoVisibleGetViewVISIBLEViewGONE = 0;
        java.lang.Boolean propsActionsVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsActionsVisibleGet = false;
        int capPrefsJavaLangObjectNullFeatureSMSIsAvailableCapPrefsViewGONEViewVISIBLE = 0;
        com.ixrivik.android.preferences.CapabilityPrefs capPrefsValue = mCapPrefs;
        java.lang.String propsTvInfoLine2PropsTvInfoLine2Get = null;
        int capPrefsJavaLangObjectNullFeatureCHATIsAvailableCapPrefsViewGONEViewVISIBLE = 0;
        java.lang.String propsNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsName = null;
        int androidxDatabindingViewDataBindingSafeUnboxPropsBackgroundResGet = 0;
        java.lang.String propsHintCommentsPropsHintCommentsGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvInfoLine2 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPropsAddressablePresenceInfoVisibleGet = false;
        java.lang.Boolean propsAddressablePresenceInfoVisibleGet = null;
        int propsAddressablePresenceInfoVisibleGetViewVISIBLEViewGONE = 0;
        int capPrefsJavaLangObjectNullFeatureCALLIsAvailableCapPrefsViewGONEViewVISIBLE = 0;
        java.lang.String propsCommentsPropsCommentsGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvInfoLine1 = null;
        androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> propsAddressablePresenceInfoAvatar = null;
        androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> propsAvatarSource = null;
        com.ixrivik.android.util.media.image.AvatarSource propsAvatarSourcePropsGet = null;
        int capPrefsJavaLangObjectNullFeatureCALENDARIsAvailableCapPrefsViewGONEViewVISIBLE = 0;
        int capPrefsJavaLangObjectNullFeatureVIDEOCALLIsAvailableCapPrefsViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> propsAddressablePresenceInfoVisible = null;
        com.ixrivik.restclient.model.AddressablePresenceInfo propsAddressablePresenceInfoAvatarPropsGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsComments = null;
        androidx.databinding.ObservableField<java.lang.String> propsHintComments = null;
        java.lang.Integer propsBackgroundResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsTypeRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> propsAddressableInfoVisible = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsBackgroundRes = null;
        androidx.databinding.ObservableField<java.lang.Boolean> propsActionsVisible = null;
        boolean featurePrefisAvailableCapPrefs = false;
        boolean featurePrefisAvailableCapPrefs1 = false;
        boolean featurePrefisAvailableCapPrefs11 = false;
        boolean featurePrefisAvailableCapPrefs2 = false;
        boolean featurePrefisAvailableCapPrefs3 = false;

        // Enters for any field bit from 0x1 to 0x800, for a new props (0x1000) or for a full
        // refresh (0x4000); when only 0x2000 is set, all props work is skipped.
        if ((dirtyFlags & 0x5fffL) != 0) {


            // Each group fetches its ObservableField from the props (null when props is null),
            // re-registers that slot's listener on it, and then reads the value. A mask of 0x5001
            // fires for the field's own bit, for a new props, or for a full refresh.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (propsValue != null) {
                        // read props.tvInfoLine1
                        propsTvInfoLine1 = propsValue.getTvInfoLine1();
                    }
                    // Registering again on every pass points the slot's listener at the current
                    // field object. A null field drops the slot's old listener, so a null props
                    // stops all twelve change callbacks.
                    updateRegistration(0, propsTvInfoLine1);


                    // A null field leaves the text null, and setText with null shows an empty
                    // tvInfoLine1.
                    if (propsTvInfoLine1 != null) {
                        // read props.tvInfoLine1.get()
                        propsTvInfoLine1PropsTvInfoLine1Get = propsTvInfoLine1.get();
                    }
            }
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (propsValue != null) {
                        // read props.name
                        propsName = propsValue.getName();
                    }
                    updateRegistration(1, propsName);


                    if (propsName != null) {
                        // read props.name.get()
                        propsNameGet = propsName.get();
                    }
            }
            // The typeRes group uses slot 2 and bit 0x4.
            if ((dirtyFlags & 0x5004L) != 0) {

                    if (propsValue != null) {
                        // read props.typeRes
                        propsTypeRes = propsValue.getTypeRes();
                    }
                    updateRegistration(2, propsTypeRes);


                    // safeUnbox turns a null Integer into 0, so a missing props or value passes 0
                    // to callInboxAvatarRes.
                    if (propsTypeRes != null) {
                        // read props.typeRes.get()
                        propsTypeResGet = propsTypeRes.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.typeRes.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsTypeResGet = androidx.databinding.ViewDataBinding.safeUnbox(propsTypeResGet);
            }
            if ((dirtyFlags & 0x5008L) != 0) {

                    if (propsValue != null) {
                        // read props.addressablePresenceInfoAvatar
                        propsAddressablePresenceInfoAvatar = propsValue.getAddressablePresenceInfoAvatar();
                    }
                    updateRegistration(3, propsAddressablePresenceInfoAvatar);


                    if (propsAddressablePresenceInfoAvatar != null) {
                        // read props.addressablePresenceInfoAvatar.get()
                        propsAddressablePresenceInfoAvatarPropsGet = propsAddressablePresenceInfoAvatar.get();
                    }
            }
            // A null value and false both unbox to false, which gives GONE rather than INVISIBLE;
            // only true gives VISIBLE.
            if ((dirtyFlags & 0x5010L) != 0) {

                    if (propsValue != null) {
                        // read props.addressableInfoVisible
                        propsAddressableInfoVisible = propsValue.getAddressableInfoVisible();
                    }
                    updateRegistration(4, propsAddressableInfoVisible);


                    if (propsAddressableInfoVisible != null) {
                        // read props.addressableInfoVisible.get()
                        propsAddressableInfoVisibleGet = propsAddressableInfoVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.addressableInfoVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsAddressableInfoVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(propsAddressableInfoVisibleGet);
                if((dirtyFlags & 0x5010L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPropsAddressableInfoVisibleGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.addressableInfoVisible.get()) ? View.VISIBLE : View.GONE
                    propsAddressableInfoVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsAddressableInfoVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A missing backgroundRes unboxes to 0 and is still passed to setBackgroundColor for
            // ivPerson.
            if ((dirtyFlags & 0x5020L) != 0) {

                    if (propsValue != null) {
                        // read props.backgroundRes
                        propsBackgroundRes = propsValue.getBackgroundRes();
                    }
                    updateRegistration(5, propsBackgroundRes);


                    if (propsBackgroundRes != null) {
                        // read props.backgroundRes.get()
                        propsBackgroundResGet = propsBackgroundRes.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.backgroundRes.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsBackgroundResGet = androidx.databinding.ViewDataBinding.safeUnbox(propsBackgroundResGet);
            }
            // The tvInfoLine2 group uses slot 6; a null value shows an empty line, as with
            // tvInfoLine1.
            if ((dirtyFlags & 0x5040L) != 0) {

                    if (propsValue != null) {
                        // read props.tvInfoLine2
                        propsTvInfoLine2 = propsValue.getTvInfoLine2();
                    }
                    updateRegistration(6, propsTvInfoLine2);


                    if (propsTvInfoLine2 != null) {
                        // read props.tvInfoLine2.get()
                        propsTvInfoLine2PropsTvInfoLine2Get = propsTvInfoLine2.get();
                    }
            }
            // The comments group uses slot 7, and its value becomes tvComment's text.
            if ((dirtyFlags & 0x5080L) != 0) {

                    if (propsValue != null) {
                        // read props.comments
                        propsComments = propsValue.getComments();
                    }
                    updateRegistration(7, propsComments);


                    if (propsComments != null) {
                        // read props.comments.get()
                        propsCommentsPropsCommentsGet = propsComments.get();
                    }
            }
            // The avatarSource value is not unboxed and may reach callInboxAvatarAddr as null.
            if ((dirtyFlags & 0x5100L) != 0) {

                    if (propsValue != null) {
                        // read props.avatarSource
                        propsAvatarSource = propsValue.getAvatarSource();
                    }
                    updateRegistration(8, propsAvatarSource);


                    if (propsAvatarSource != null) {
                        // read props.avatarSource.get()
                        propsAvatarSourcePropsGet = propsAvatarSource.get();
                    }
            }
            // Uses the same null-or-false-to-GONE rule as the group at bit 0x10, here for
            // statusIconView alone.
            if ((dirtyFlags & 0x5200L) != 0) {

                    if (propsValue != null) {
                        // read props.addressablePresenceInfoVisible
                        propsAddressablePresenceInfoVisible = propsValue.getAddressablePresenceInfoVisible();
                    }
                    updateRegistration(9, propsAddressablePresenceInfoVisible);


                    if (propsAddressablePresenceInfoVisible != null) {
                        // read props.addressablePresenceInfoVisible.get()
                        propsAddressablePresenceInfoVisibleGet = propsAddressablePresenceInfoVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.addressablePresenceInfoVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsAddressablePresenceInfoVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(propsAddressablePresenceInfoVisibleGet);
                if((dirtyFlags & 0x5200L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxPropsAddressablePresenceInfoVisibleGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.addressablePresenceInfoVisible.get()) ? View.VISIBLE : View.GONE
                    propsAddressablePresenceInfoVisibleGetViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPropsAddressablePresenceInfoVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null actionsVisible unboxes to false before it reaches motionLayoutExpansion for
            // llTodo.
            if ((dirtyFlags & 0x5400L) != 0) {

                    if (propsValue != null) {
                        // read props.actionsVisible
                        propsActionsVisible = propsValue.getActionsVisible();
                    }
                    updateRegistration(10, propsActionsVisible);


                    if (propsActionsVisible != null) {
                        // read props.actionsVisible.get()
                        propsActionsVisibleGet = propsActionsVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(props.actionsVisible.get())
                    androidxDatabindingViewDataBindingSafeUnboxPropsActionsVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(propsActionsVisibleGet);
            }
            // Because hintComments has its own bit 0x800, a change here updates only the hint and
            // leaves the comment text alone.
            if ((dirtyFlags & 0x5800L) != 0) {

                    if (propsValue != null) {
                        // read props.hintComments
                        propsHintComments = propsValue.getHintComments();
                    }
                    updateRegistration(11, propsHintComments);


                    if (propsHintComments != null) {
                        // read props.hintComments.get()
                        propsHintCommentsPropsHintCommentsGet = propsHintComments.get();
                    }
            }
        }
        // Runs for a new capPrefs or a full refresh. All five features are asked about the same
        // capPrefsValue, which may be null, and each answer picks VISIBLE or GONE for one action
        // icon. No listener is registered on capPrefs, so a change inside the same object appears
        // only after setCapPrefs or invalidateAll.
        if ((dirtyFlags & 0x6000L) != 0) {

                // read Feature.SMS.isAvailable(capPrefs)
                featurePrefisAvailableCapPrefs = Feature.SMS.isAvailable(capPrefsValue);
                // read Feature.CHAT.isAvailable(capPrefs)
                featurePrefisAvailableCapPrefs1 = Feature.CHAT.isAvailable(capPrefsValue);
                // read Feature.CALL.isAvailable(capPrefs)
                featurePrefisAvailableCapPrefs11 = Feature.CALL.isAvailable(capPrefsValue);
                // read Feature.VIDEO_CALL.isAvailable(capPrefs)
                featurePrefisAvailableCapPrefs2 = Feature.VIDEO_CALL.isAvailable(capPrefsValue);
                // read Feature.CALENDAR.isAvailable(capPrefs)
                featurePrefisAvailableCapPrefs3 = Feature.CALENDAR.isAvailable(capPrefsValue);
            if((dirtyFlags & 0x6000L) != 0) {
                if(featurePrefisAvailableCapPrefs) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x6000L) != 0) {
                if(featurePrefisAvailableCapPrefs1) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6000L) != 0) {
                if(featurePrefisAvailableCapPrefs11) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6000L) != 0) {
                if(featurePrefisAvailableCapPrefs2) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x6000L) != 0) {
                if(featurePrefisAvailableCapPrefs3) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read Feature.SMS.isAvailable(capPrefs) ? View.VISIBLE : View.GONE
                capPrefsJavaLangObjectNullFeatureSMSIsAvailableCapPrefsViewGONEViewVISIBLE = ((featurePrefisAvailableCapPrefs) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Feature.CHAT.isAvailable(capPrefs) ? View.VISIBLE : View.GONE
                capPrefsJavaLangObjectNullFeatureCHATIsAvailableCapPrefsViewGONEViewVISIBLE = ((featurePrefisAvailableCapPrefs1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Feature.CALL.isAvailable(capPrefs) ? View.VISIBLE : View.GONE
                capPrefsJavaLangObjectNullFeatureCALLIsAvailableCapPrefsViewGONEViewVISIBLE = ((featurePrefisAvailableCapPrefs11) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Feature.VIDEO_CALL.isAvailable(capPrefs) ? View.VISIBLE : View.GONE
                capPrefsJavaLangObjectNullFeatureVIDEOCALLIsAvailableCapPrefsViewGONEViewVISIBLE = ((featurePrefisAvailableCapPrefs2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read Feature.CALENDAR.isAvailable(capPrefs) ? View.VISIBLE : View.GONE
                capPrefsJavaLangObjectNullFeatureCALENDARIsAvailableCapPrefsViewGONEViewVISIBLE = ((featurePrefisAvailableCapPrefs3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The view updates below each use the same mask test as the group that computed their
        // value, so only views whose source changed are touched. The icon and the info layout
        // share one visibility value here.
        if ((dirtyFlags & 0x5010L) != 0) {

            this.ivCommunicationType.setVisibility(propsAddressableInfoVisibleGetViewVISIBLEViewGONE);
            this.llCommunicationInfo.setVisibility(propsAddressableInfoVisibleGetViewVISIBLEViewGONE);
        }
        // The icon image is still set while the icon is GONE, so it is already correct when the
        // icon becomes visible.
        if ((dirtyFlags & 0x5004L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarRes(this.ivCommunicationType, androidxDatabindingViewDataBindingSafeUnboxPropsTypeResGet);
        }
        // Each of the five action icons takes its own precomputed value, so the order of these
        // calls has no effect.
        if ((dirtyFlags & 0x6000L) != 0) {

            this.ivMainSearchCalendar.setVisibility(capPrefsJavaLangObjectNullFeatureCALENDARIsAvailableCapPrefsViewGONEViewVISIBLE);
            this.ivMainSearchCall.setVisibility(capPrefsJavaLangObjectNullFeatureCALLIsAvailableCapPrefsViewGONEViewVISIBLE);
            this.ivMainSearchChat.setVisibility(capPrefsJavaLangObjectNullFeatureCHATIsAvailableCapPrefsViewGONEViewVISIBLE);
            this.ivMainSearchSms.setVisibility(capPrefsJavaLangObjectNullFeatureSMSIsAvailableCapPrefsViewGONEViewVISIBLE);
            this.ivMainSearchVideoCall.setVisibility(capPrefsJavaLangObjectNullFeatureVIDEOCALLIsAvailableCapPrefsViewGONEViewVISIBLE);
        }
        // ivPerson takes its avatar from avatarSource and its background from backgroundRes under
        // separate bits, so either can change without redoing the other.
        if ((dirtyFlags & 0x5100L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.ivPerson, propsAvatarSourcePropsGet);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackgroundColor(this.ivPerson, androidxDatabindingViewDataBindingSafeUnboxPropsBackgroundResGet);
        }
        // llTodo is the row's root MotionLayout from slot 0; its expansion follows actionsVisible.
        if ((dirtyFlags & 0x5400L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.motionLayoutExpansion(this.llTodo, androidxDatabindingViewDataBindingSafeUnboxPropsActionsVisibleGet);
        }
        // statusIconView takes its visibility from bit 0x200 and its content from bit 0x8, in two
        // separate updates.
        if ((dirtyFlags & 0x5200L) != 0) {

            this.statusIconView.setVisibility(propsAddressablePresenceInfoVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.statusAvatar(this.statusIconView, propsAddressablePresenceInfoAvatarPropsGet);
        }
        // The hint and the text of tvComment update independently of each other.
        if ((dirtyFlags & 0x5800L) != 0) {

            this.tvComment.setHint(propsHintCommentsPropsHintCommentsGet);
        }
        // TextViewBindingAdapter.setText writes the comment text into tvComment.
        if ((dirtyFlags & 0x5080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComment, propsCommentsPropsCommentsGet);
        }
        // Writes the first info line, which reads an empty string as shown when its value is null.
        if ((dirtyFlags & 0x5001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoLine1, propsTvInfoLine1PropsTvInfoLine1Get);
        }
        // Writes the second info line, under the same null rule as the first.
        if ((dirtyFlags & 0x5040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoLine2, propsTvInfoLine2PropsTvInfoLine2Get);
        }
        // The props name becomes the row's label text in tvListItemSearchObjectLabel.
        if ((dirtyFlags & 0x5002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvListItemSearchObjectLabel, propsNameGet);
        }
    }
}
