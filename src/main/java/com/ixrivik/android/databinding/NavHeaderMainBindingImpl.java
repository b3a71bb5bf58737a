/*
 * Binds a navigation header layout to a NavSettingsProps object. It caches the layout's views,
 * watches six observable fields of the props, and writes their values into a checkbox, three text
 * views and two image views. Each change sets a bit in mDirtyFlags: 0x1 to 0x20 for the six
 * fields, 0x40 for a new props object and 0x80 for a full invalidation. Setting a bit also
 * requests a rebind. executeBindings later takes and clears those bits and rewrites only the views
 * whose bits are set, and the constructor ends with invalidateAll so the first pass refreshes
 * every view.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.BR;
import com.ixrivik.android.R;

public class NavHeaderMainBindingImpl extends NavHeaderMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to their slots in the array built by
        // mapBindings, and the constructor reads those slots; for example headerIdentities lands
        // in slot 7. Slots 0 to 6 are not listed here and hold the root and the views that carry
        // bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerIdentities, 7);
        sViewsWithIds.put(R.id.statusText, 8);
        sViewsWithIds.put(R.id.tvMyPhones, 9);
        sViewsWithIds.put(R.id.tvRedirectLabel, 10);
        sViewsWithIds.put(R.id.leftViewLine, 11);
        sViewsWithIds.put(R.id.leftViewLine2, 12);
        sViewsWithIds.put(R.id.leftViewLine3, 13);
        sViewsWithIds.put(R.id.navAvatarWithStatusIcon, 14);
        sViewsWithIds.put(R.id.rvIdentities, 15);
        sViewsWithIds.put(R.id.rvPhones, 16);
        sViewsWithIds.put(R.id.spinnerUserStatus, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public NavHeaderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 18-slot view array (slots 0 to 17) from the inflated root, and the private
        // constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can listen to, matching local
        // field ids 0 to 5 used by updateRegistration and onFieldChange. Each later argument is
        // one slot of the array, cast to the view type the base class expects.
        super(bindingComponent, root, 6
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.ixrivik.android.view.spinner.SpinnerUserStatus) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the views that carry bindings and then tags the root with this
        // binding. All view fields are set from the array before any of them is touched.
        this.cbRedirectActive.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.navAvatarImageView.setTag(null);
        this.navStatusIconView.setTag(null);
        this.statusMessage.setTag(null);
        this.tvRedirect.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass, so the views show
        // the props values once a props object is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone makes every mask in executeBindings
                // (0xc1 to 0xe0, and 0xff) match, so earlier bits add nothing. This also replaces
                // the all-ones start value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.props is accepted. Any other id leaves state unchanged and returns false, so the
        // caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.props == variableId) {
            setProps((com.ixrivik.android.props.NavSettingsProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProps(@Nullable com.ixrivik.android.props.NavSettingsProps Props) {
        // The new object is stored before the 0x40 bit is set, so the next pass reads it. Every
        // field branch in executeBindings includes 0x40, so all six fields are read again and each
        // listener moves to the new object's fields.
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.props);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration in executeBindings: 0 for
        // name through 5 for redirectNr. An unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePropsName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePropsRedirectActive((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
            case 3 :
                return onChangePropsAddressablePresenceInfoAvatar((androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo>) object, fieldId);
            case 4 :
                return onChangePropsStatusMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePropsRedirectNr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsName(androidx.databinding.ObservableField<java.lang.String> PropsName, int fieldId) {
        // Only a whole-value change (BR._all) marks the name bit and returns true, which asks for
        // a rebind. Other property ids return false and trigger nothing. The five handlers below
        // follow the same pattern, each with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsRedirectActive(androidx.databinding.ObservableField<java.lang.Boolean> PropsRedirectActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAddressablePresenceInfoAvatar(androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> PropsAddressablePresenceInfoAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsStatusMessage(androidx.databinding.ObservableField<java.lang.String> PropsStatusMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsRedirectNr(androidx.databinding.ObservableField<java.lang.String> PropsRedirectNr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits, and the next pass handles it instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.android.props.NavSettingsProps props = mProps;
        androidx.databinding.ObservableField<com.ixrivik.restclient.model.AddressablePresenceInfo> propsAddressablePresenceInfoAvatar = null;
        androidx.databinding.ObservableField<java.lang.String> propsStatusMessage = null;
        java.lang.String statusMessagePropsRedirectNr = null;
        androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> propsAvatarSource = null;
        java.lang.String propsNameGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> propsRedirectActive = null;
        com.ixrivik.restclient.model.AddressablePresenceInfo propsAddressablePresenceInfoAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsName = null;
        java.lang.String statusMessageGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsRedirectNr = null;
        java.lang.Boolean propsRedirectActiveGet = null;
        com.ixrivik.android.util.media.image.AvatarSource propsAvatarSourceGet = null;
        boolean propsRedirectActiveGet1 = false;

        // 0xff covers all eight bits. When none is set, nothing is read, and none of the view
        // updates below run either, because each of their masks lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is the name bit 0x1 plus the props bit 0x40 plus the full invalidation bit
            // 0x80. For example, a status message change sets only 0x10; 0xc1 & 0x10 is 0, so this
            // branch is skipped while the 0xd0 branch runs.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (props != null) {
                        // read props.name
                        propsName = props.getName();
                    }
                    // Moves the slot 0 listener to the current field. When props is null the field
                    // stays null, and the name view then receives null text.
                    updateRegistration(0, propsName);


                    if (propsName != null) {
                        // read props.name.get()
                        propsNameGet = propsName.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (props != null) {
                        // read props.redirectActive
                        propsRedirectActive = props.getRedirectActive();
                    }
                    updateRegistration(1, propsRedirectActive);


                    if (propsRedirectActive != null) {
                        // read props.redirectActive.get()
                        propsRedirectActiveGet = propsRedirectActive.get();
                    }
                    // read safeUnbox(props.redirectActive.get())
                    propsRedirectActiveGet1 = androidx.databinding.ViewDataBinding.safeUnbox(propsRedirectActiveGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (props != null) {
                        // read props.avatarSource
                        propsAvatarSource = props.getAvatarSource();
                    }
                    updateRegistration(2, propsAvatarSource);


                    if (propsAvatarSource != null) {
                        // read props.avatarSource.get()
                        propsAvatarSourceGet = propsAvatarSource.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (props != null) {
                        // read props.addressablePresenceInfoAvatar
                        propsAddressablePresenceInfoAvatar = props.getAddressablePresenceInfoAvatar();
                    }
                    updateRegistration(3, propsAddressablePresenceInfoAvatar);


                    if (propsAddressablePresenceInfoAvatar != null) {
                        // read props.addressablePresenceInfoAvatar.get()
                        propsAddressablePresenceInfoAvatarGet = propsAddressablePresenceInfoAvatar.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (props != null) {
                        // read props.statusMessage
                        propsStatusMessage = props.getStatusMessage();
                    }
                    updateRegistration(4, propsStatusMessage);


                    if (propsStatusMessage != null) {
                        // read props.statusMessage.get()
                        statusMessageGet = propsStatusMessage.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (props != null) {
                        // read props.redirectNr
                        propsRedirectNr = props.getRedirectNr();
                    }
                    updateRegistration(5, propsRedirectNr);


                    if (propsRedirectNr != null) {
                        // read props.redirectNr.get()
                        statusMessagePropsRedirectNr = propsRedirectNr.get();
                    }
            }
        }
        // Each view is written only when its own field bit or the 0x40 or 0x80 bit is set, using
        // the values read above. The avatar and status icon go through the app's own binding
        // adapters and may receive null values.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbRedirectActive, propsRedirectActiveGet1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, propsNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarAddr(this.navAvatarImageView, propsAvatarSourceGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.statusAvatar(this.navStatusIconView, propsAddressablePresenceInfoAvatarGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusMessage, statusMessageGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRedirect, statusMessagePropsRedirectNr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
