/*
 * Binds a PhonesProps object to one phone list row: the name text, a phone icon whose image is
 * picked from an integer type, a tick icon showing the checked state, and one tint shared by both
 * icons. A new props object, or a new value in one of its four observable fields, sets a bit in
 * mDirtyFlags under the object's lock and requests a rebind. executeBindings then copies and
 * clears the bits, moves listeners onto the affected fields, reads their values and writes only
 * the views those values drive.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemPhonesBindingImpl extends ListItemPhonesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; every view used here carries a binding tag, so all slots of the
     * bindings array come from tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemPhonesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views mapped: the root at slot 0, the tick at 1, the phone icon at 2
        // and the name at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemPhonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is a different count: the number of observable slots watched, one each for
        // commonName, type, checked and tint.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.cbValue.setTag(null);
        this.ivPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // With props still null, the first pass gives null text, the tick_unselected drawable, and
        // 0 for both tint and type.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask tested in executeBindings, so setting it alone
                // refreshes every view; assignment drops partial bits that it already covers.
                mDirtyFlags = 0x20L;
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
        // Variable id 13 is the only one this binding handles; any other id returns false without
        // storing anything.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.PhonesProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.PhonesProps Props) {
        this.mProps = Props;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every field and move its listener from the old
            // props to the new one.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is commonName, 1 type, 2 checked, 3
        // tint.
        switch (localFieldId) {
            case 0 :
                return onChangePropsCommonName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePropsType((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangePropsChecked((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePropsTint((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsCommonName(androidx.databinding.ObservableField<java.lang.String> PropsCommonName, int fieldId) {
        // A change that ObservableField reports with field id 0 marks bit 0x1 and returns true so
        // the base class schedules a pass; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsType(androidx.databinding.ObservableField<java.lang.Integer> PropsType, int fieldId) {
        // Bit 0x2 is only in the 0x32 mask, so a new type value reloads just the phone icon image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsChecked(androidx.databinding.ObservableField<java.lang.Boolean> PropsChecked, int fieldId) {
        // Bit 0x4 reaches only the tick drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsTint(androidx.databinding.ObservableField<java.lang.Integer> PropsTint, int fieldId) {
        // Bit 0x8 reaches only the tint step, which recolours both icons together.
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
        // Copy and clear in one locked step, so a change during the pass sets a fresh bit and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String PropsCommonNameGet = null;
        java.lang.Integer PropsTintGet = null;
        java.lang.Integer PropsTypeGet = null;
        java.lang.Boolean PropsCheckedGet = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxPropsCheckedGet = false;
        android.graphics.drawable.Drawable cbValueAndroidXAppcompatResourcesGetDrawableCbValueGetContextTickUnselectedTick = null;
        com.ixrivik.android.props.PhonesProps Props = mProps;
        int androidXDatabindingViewDataBindingSafeUnboxPropsTintGet = 0;
        int androidXDatabindingViewDataBindingSafeUnboxPropsTypeGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> PropsTint = null;
        androidx.databinding.ObservableField<java.lang.Integer> PropsType = null;
        androidx.databinding.ObservableField<java.lang.Boolean> PropsChecked = null;
        androidx.databinding.ObservableField<java.lang.String> PropsCommonName = null;

        // 0x3f is the union of all six request bits. Each inner mask is one field bit plus 0x10
        // and 0x20; for tint that is 0x8 | 0x10 | 0x20 = 0x38.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (Props != null) {
                        // read Props.commonName
                        PropsCommonName = Props.getCommonName();
                    }
                    // With null props the field is null and the slot is left without a listener,
                    // so a props object that has been dropped no longer triggers rebinds.
                    updateRegistration(0, PropsCommonName);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (Props != null) {
                        // read Props.type
                        PropsType = Props.getType();
                    }
                    updateRegistration(1, PropsType);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (Props != null) {
                        // read Props.checked
                        PropsChecked = Props.getChecked();
                    }
                    updateRegistration(2, PropsChecked);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (Props != null) {
                        // read Props.tint
                        PropsTint = Props.getTint();
                    }
                    updateRegistration(3, PropsTint);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

                if (PropsCommonName != null) {
                    // read Props.commonName.get()
                    PropsCommonNameGet = PropsCommonName.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // safeUnbox maps a null Integer to 0, so a null tint field or a null value sends 0
                // to imageTint.
                if (PropsTint != null) {
                    // read Props.tint.get()
                    PropsTintGet = PropsTint.get();
                }
                // read safeUnbox(Props.tint.get())
                androidXDatabindingViewDataBindingSafeUnboxPropsTintGet = androidx.databinding.ViewDataBinding.safeUnbox(PropsTintGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                if (PropsType != null) {
                    // read Props.type.get()
                    PropsTypeGet = PropsType.get();
                }
                // read safeUnbox(Props.type.get())
                androidXDatabindingViewDataBindingSafeUnboxPropsTypeGet = androidx.databinding.ViewDataBinding.safeUnbox(PropsTypeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {


                // If checked holds true the tick drawable is chosen. False, a null value or a null
                // field all give tick_unselected, because safeUnbox turns null into false.
                if (PropsChecked != null) {
                    // read Props.checked.get()
                    PropsCheckedGet = PropsChecked.get();
                }
                // read safeUnbox(Props.checked.get())
                androidXDatabindingViewDataBindingSafeUnboxPropsCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(PropsCheckedGet);
            if((dirtyFlags & 0x34L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxPropsCheckedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(Props.checked.get()) ? @drawable/tick : @drawable/tick_unselected
                cbValueAndroidXAppcompatResourcesGetDrawableCbValueGetContextTickUnselectedTick = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cbValue.getContext(), androidXDatabindingViewDataBindingSafeUnboxPropsCheckedGet ? com.ixrivik.android.R.drawable.tick : com.ixrivik.android.R.drawable.tick_unselected);
        }
        // The same unboxed tint goes to both the tick and the phone icon, so the two always change
        // colour together.
        if ((dirtyFlags & 0x38L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.imageTint(this.cbValue, androidXDatabindingViewDataBindingSafeUnboxPropsTintGet);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.imageTint(this.ivPhone, androidXDatabindingViewDataBindingSafeUnboxPropsTintGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The drawable was resolved through AppCompatResources with the tick view's context,
            // so it follows that view's theme.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.cbValue, cbValueAndroidXAppcompatResourcesGetDrawableCbValueGetContextTickUnselectedTick);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The unboxed type (0 when missing) is passed to callInboxAvatarRes as it is; the
            // image each value shows is decided there.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarRes(this.ivPhone, androidXDatabindingViewDataBindingSafeUnboxPropsTypeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, PropsCommonNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): props.commonName
        flag 1 (0x2L): props.type
        flag 2 (0x4L): props.checked
        flag 3 (0x8L): props.tint
        flag 4 (0x10L): props
        flag 5 (0x20L): null
        flag 6 (0x40L): checked false -> @drawable/tick_unselected
        flag 7 (0x80L): checked true -> @drawable/tick
    flag mapping end*/
}
