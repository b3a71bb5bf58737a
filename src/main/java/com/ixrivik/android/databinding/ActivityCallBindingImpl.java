/*
 * Binds the call screen layout to four variables, keeping a bit mask of what changed and writing
 * only the affected values to views. Setters and observable-field callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears that mask under the
 * object lock, reads the current values out of controlProps, and re-registers listeners on each
 * ObservableField it reads. It writes the results to the views and forwards capabilityPrefs and
 * navProps to the included navigation header binding. That header binding is invalidated, checked
 * for pending work, given the lifecycle owner and executed together with this one.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.dialer.viewmodel.BindingAdapters;

public class ActivityCallBindingImpl extends ActivityCallBinding {

    /**
     * Describes the single included layout: slot 12 of the 37-slot bindings array holds the
     * navigation view, and the nav_header_settings child binding created inside it is stored in
     * slot 13.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(12, 
            new String[] {"nav_header_settings"},
            new int[] {13},
            new int[] {com.ixrivik.android.R.layout.nav_header_settings});
        // Maps view ids that carry no bound expression to fixed slots 14 to 36, so the constructor
        // can fetch them from the bindings array by index and hand them to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixrivik.android.R.id.myCoordinatorLayout, 14);
        sViewsWithIds.put(com.ixrivik.android.R.id.layout, 15);
        sViewsWithIds.put(com.ixrivik.android.R.id.progressBar, 16);
        sViewsWithIds.put(com.ixrivik.android.R.id.llBottomActions, 17);
        sViewsWithIds.put(com.ixrivik.android.R.id.new_call, 18);
        sViewsWithIds.put(com.ixrivik.android.R.id.calls_list, 19);
        sViewsWithIds.put(com.ixrivik.android.R.id.noInternet, 20);
        sViewsWithIds.put(com.ixrivik.android.R.id.clTopPart, 21);
        sViewsWithIds.put(com.ixrivik.android.R.id.general_controls, 22);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad1, 23);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad2, 24);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad3, 25);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad4, 26);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad5, 27);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad6, 28);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad7, 29);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad8, 30);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad9, 31);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpadAsterix, 32);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpad0, 33);
        sViewsWithIds.put(com.ixrivik.android.R.id.btnNumpadHash, 34);
        sViewsWithIds.put(com.ixrivik.android.R.id.command_bar_fragment, 35);
        sViewsWithIds.put(com.ixrivik.android.R.id.calendar_bar_fragment, 36);
    }
    // views
    @NonNull
    private final android.widget.TextView muteText;
    /**
     * The mute label and audio state text views are kept only in this class, read from slots 2 and
     * 4, because the superclass constructor takes no parameter for them.
     */
    @NonNull
    private final android.widget.TextView audioStateText;

    /**
     * mapBindings walks the root view and fills a 37-slot array using sIncludes and sViewsWithIds.
     * That array is passed on, so every cast in the private constructor depends on those slot
     * numbers.
     */
    public ActivityCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable fields, matching ids 0 to 7 used by
        // updateRegistration and onFieldChange. Each cast must match the type of the view mapped
        // to that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[34]
            , (androidx.fragment.app.FragmentContainerView) bindings[36]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TableLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (com.google.android.material.navigation.NavigationView) bindings[12]
            , (com.ixrivik.android.databinding.NavHeaderSettingsBinding) bindings[13]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tags on views that carry bindings, once they have been located. The keypad
        // button instead keeps the tag "off".
        this.callItemIconMute.setTag(null);
        this.callItemIconSpeaker.setTag(null);
        this.callsButtonKeypad.setTag("off");
        this.cvAvatar.setTag(null);
        this.drawerLayout.setTag(null);
        this.ivActiveSpeaker.setTag(null);
        this.keypadContainer.setTag(null);
        this.muteText = (android.widget.TextView) bindings[2];
        this.muteText.setTag(null);
        this.audioStateText = (android.widget.TextView) bindings[4];
        this.audioStateText.setTag(null);
        this.navLeft.setTag(null);
        // Registers the included header binding as contained in this one, so it is driven along
        // with this binding's rebinds.
        setContainedBinding(this.navLeftHeaderSettings);
        this.tvActive.setTag(null);
        this.tvAvatarIndexName.setTag(null);
        this.vAvatar.setTag(null);
        // Tags the root with this binding. invalidateAll then sets the full-refresh bit, so the
        // first pass writes every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than ORing it, leaving only bit 12 (0x1000). Every test in
        // executeBindings includes 0x1000 (0x18fb, 0x1808, 0x1100, 0x1200 and the rest), so the
        // next pass recomputes and writes everything.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The header is invalidated as well, so its own expressions are refreshed in the same full
        // pass.
        navLeftHeaderSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when any bit is set in this binding's mask or when the header has
        // pending bindings. The header check runs outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navLeftHeaderSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id; ids 4, 11, 13 and 6 are the same ids the setters pass to
        // notifyPropertyChanged. An unknown id changes nothing and returns false. A value of the
        // wrong type fails its cast with ClassCastException.
        if (4 == variableId) {
            setCapabilityPrefs((com.ixrivik.android.preferences.CapabilityPrefs) variable);
        }
        else if (11 == variableId) {
            setNavProps((com.ixrivik.android.props.NavSettingsProps) variable);
        }
        else if (13 == variableId) {
            setProps((com.ixrivik.android.dialer.viewmodel.IxrivikCallProps) variable);
        }
        else if (6 == variableId) {
            setControlProps((com.ixrivik.android.dialer.viewmodel.DialerControlsProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs CapabilityPrefs) {
        // Stores the value and marks bit 8 (0x100), which the 0x1100 block in executeBindings uses
        // to hand it to the header. It then notifies observers of property 4 and schedules a
        // rebind.
        this.mCapabilityPrefs = CapabilityPrefs;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setNavProps(@Nullable com.ixrivik.android.props.NavSettingsProps NavProps) {
        // Same pattern with bit 9 (0x200), consumed by the 0x1200 block that passes navProps to
        // the header's setProps.
        this.mNavProps = NavProps;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setProps(@Nullable com.ixrivik.android.dialer.viewmodel.IxrivikCallProps Props) {
        this.mProps = Props;
    }
    @Override
    public void setControlProps(@Nullable com.ixrivik.android.dialer.viewmodel.DialerControlsProps ControlProps) {
        // Bit 11 (0x800) is part of all seven controlProps masks (0x1801 through 0x1880).
        // Replacing the object therefore re-reads and re-registers every observable field it
        // exposes and rewrites all dependent views.
        this.mControlProps = ControlProps;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to the header binding, so both bindings observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.navLeftHeaderSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by its local id to the handler that sets the matching dirty
        // bit. Ids 0, 1 and 3 to 7 are the controlProps fields registered in executeBindings, and
        // id 2 carries the header binding. Returns true only when a bit was set, and false for any
        // other id.
        switch (localFieldId) {
            case 0 :
                return onChangeControlPropsAvatarSourceVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeControlPropsActiveState((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNavLeftHeaderSettings((com.ixrivik.android.databinding.NavHeaderSettingsBinding) object, fieldId);
            case 3 :
                return onChangeControlPropsMuted((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeControlPropsAudio((androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.DialerControlsProps.AudioIcon>) object, fieldId);
            case 5 :
                return onChangeControlPropsAvatarIndexAndName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeControlPropsKeypadShown((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeControlPropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to field id 0, ORing one bit into mDirtyFlags under the lock;
     * any other field id returns false and marks nothing. Here the bit is 0x1, tested by the
     * 0x1801 blocks for avatar visibility.
     */
    private boolean onChangeControlPropsAvatarSourceVisible(androidx.databinding.ObservableField<java.lang.Boolean> ControlPropsAvatarSourceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the 0x1802 blocks that read activeState and set tvActive's text.
     */
    private boolean onChangeControlPropsActiveState(androidx.databinding.ObservableField<java.lang.String> ControlPropsActiveState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavLeftHeaderSettings(com.ixrivik.android.databinding.NavHeaderSettingsBinding NavLeftHeaderSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes both the mute icon and the mute label through the 0x1808 blocks.
     */
    private boolean onChangeControlPropsMuted(androidx.databinding.ObservableField<java.lang.Boolean> ControlPropsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads the audio icon value and re-applies it to both callItemIconSpeaker and
     * audioStateText.
     */
    private boolean onChangeControlPropsAudio(androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.DialerControlsProps.AudioIcon> ControlPropsAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads avatarIndexAndName and resets tvAvatarIndexName's text.
     */
    private boolean onChangeControlPropsAvatarIndexAndName(androidx.databinding.ObservableField<java.lang.String> ControlPropsAvatarIndexAndName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates the keypad button drawable and the keypad container's visibility together.
     */
    private boolean onChangeControlPropsKeypadShown(androidx.databinding.ObservableField<java.lang.Boolean> ControlPropsKeypadShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-reads the avatar source and passes it to vAvatar through BindingAdapters.
     */
    private boolean onChangeControlPropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> ControlPropsAvatarSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the mask inside the lock. A change arriving mid-pass therefore sets
        // fresh bits for another pass instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisibleViewVISIBLEViewGONE = 0;
        // The variables are copied into locals once, so every block in this pass works on the same
        // objects.
        com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs = mCapabilityPrefs;
        java.lang.String controlPropsActiveState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxControlPropsMuted = false;
        java.lang.Boolean controlPropsMutedGet = null;
        java.lang.String stringValueOfControlPropsMutedStringMute = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxControlPropsKeypadShown = false;
        java.lang.Boolean controlPropsKeypadShownGet = null;
        com.ixrivik.android.props.NavSettingsProps navProps = mNavProps;
        androidx.databinding.ObservableField<java.lang.Boolean> ControlPropsAvatarSourceVisible = null;
        java.lang.Boolean controlPropsAvatarSourceVisibleGet = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableCallItemIconMuteContextControlPropsMutedTrueCommonImgMuteWhiteActiveCommonImgMuteWhiteInactive = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ControlPropsMuted = null;
        com.ixrivik.android.dialer.viewmodel.DialerControlsProps controlProps = mControlProps;
        com.ixrivik.android.dialer.viewmodel.DialerControlsProps.AudioIcon controlPropsAudio = null;
        androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.DialerControlsProps.AudioIcon> ControlPropsAudio = null;
        androidx.databinding.ObservableField<java.lang.String> ControlPropsAvatarIndexAndName = null;
        android.graphics.drawable.Drawable AppCompatResourcesGetDrawableCallsButtonKeypadContextControlPropsKeypadShownTrueKeypadHideKeypadShow = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ControlPropsKeypadShown = null;
        androidx.databinding.ObservableField<java.lang.String> ControlPropsActiveState = null;
        androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> ControlPropsAvatarSource = null;
        java.lang.String controlPropsAvatarIndexAndName = null;
        int controlPropsKeypadShownViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisible = false;
        com.ixrivik.android.util.media.image.AvatarSource controlPropsAvatarSource = null;

        // 0x18fb is the union of the seven controlProps masks below: bits 0, 1 and 3 to 7, plus 11
        // and 12. When only capabilityPrefs, navProps or the header changed, all field reads are
        // skipped.
        if ((dirtyFlags & 0x18fbL) != 0) {


                // Runs when the visibility field changed (0x1), controlProps was replaced (0x800)
                // or everything was invalidated (0x1000).
                if ((dirtyFlags & 0x1801L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.avatarSourceVisible
                            ControlPropsAvatarSourceVisible = controlProps.getAvatarSourceVisible();
                        }
                        // Registers local field 0 on the observable that is current now, so later
                        // set() calls on it come back through onFieldChange with id 0.
                        updateRegistration(0, ControlPropsAvatarSourceVisible);


                        if (ControlPropsAvatarSourceVisible != null) {
                            // read controlProps.avatarSourceVisible.get()
                            controlPropsAvatarSourceVisibleGet = ControlPropsAvatarSourceVisible.get();
                        }
                    // safeUnbox turns a null Boolean into false, so a null controlProps or an
                    // empty field hides the avatar views rather than throwing.
                    androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisible = androidx.databinding.ViewDataBinding.safeUnbox(controlPropsAvatarSourceVisibleGet);
                    // Records the branch taken in the local mask only, 0x4000 for true and 0x2000
                    // for false; mDirtyFlags is not touched.
                    if((dirtyFlags & 0x1801L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisible) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // Example: get() returning null or false gives View.GONE, and true gives
                    // View.VISIBLE. The result is applied later to three avatar views.
                    androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.activeState
                            ControlPropsActiveState = controlProps.getActiveState();
                        }
                        // If controlProps or its activeState field is null,
                        // controlPropsActiveState stays null and is still written as tvActive's
                        // text.
                        updateRegistration(1, ControlPropsActiveState);


                        if (ControlPropsActiveState != null) {
                            // read controlProps.activeState.get()
                            controlPropsActiveState = ControlPropsActiveState.get();
                        }
                }
                // Example: a set() on muted ORs in 0x8. Since 0x8 & 0x1808 is nonzero, this block
                // and its write block run, while the audio block (0x1810 & 0x8 == 0) is skipped.
                if ((dirtyFlags & 0x1808L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.muted
                            ControlPropsMuted = controlProps.getMuted();
                        }
                        updateRegistration(3, ControlPropsMuted);


                        if (ControlPropsMuted != null) {
                            // read controlProps.muted.get()
                            controlPropsMutedGet = ControlPropsMuted.get();
                        }
                    // A null muted value counts as not muted, which selects the
                    // mute_white_inactive drawable and the mute string. A true value selects
                    // mute_white_active and the unmute string.
                    androidxDatabindingViewDataBindingSafeUnboxControlPropsMuted = androidx.databinding.ViewDataBinding.safeUnbox(controlPropsMutedGet);
                    if((dirtyFlags & 0x1808L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxControlPropsMuted) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(controlProps.muted.get()) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(callItemIconMute.getContext(), @drawable/mute_white_active) : androidx.appcompat.content.res.AppCompatResources.getDrawable(callItemIconMute.getContext(), @drawable/mute_white_inactive)
                        AppCompatResourcesGetDrawableCallItemIconMuteContextControlPropsMutedTrueCommonImgMuteWhiteActiveCommonImgMuteWhiteInactive = ((androidxDatabindingViewDataBindingSafeUnboxControlPropsMuted) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(callItemIconMute.getContext(), com.ixrivik.android.R.drawable.mute_white_active)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(callItemIconMute.getContext(), com.ixrivik.android.R.drawable.mute_white_inactive)));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(controlProps.muted.get()) ? muteText.getResources().getString(@string/unmute) : muteText.getResources().getString(@string/mute)
                        stringValueOfControlPropsMutedStringMute = ((androidxDatabindingViewDataBindingSafeUnboxControlPropsMuted) ? (muteText.getResources().getString(com.ixrivik.android.R.string.unmute)) : (muteText.getResources().getString(com.ixrivik.android.R.string.mute)));
                }
                // The audio icon is kept as the raw enum value, possibly null, and later handed
                // unchanged to BindingAdapters.myAudioState for both the speaker icon and the
                // audio state text.
                if ((dirtyFlags & 0x1810L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.audio
                            ControlPropsAudio = controlProps.getAudio();
                        }
                        updateRegistration(4, ControlPropsAudio);


                        if (ControlPropsAudio != null) {
                            // read controlProps.audio.get()
                            controlPropsAudio = ControlPropsAudio.get();
                        }
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.avatarIndexAndName
                            ControlPropsAvatarIndexAndName = controlProps.getAvatarIndexAndName();
                        }
                        updateRegistration(5, ControlPropsAvatarIndexAndName);


                        if (ControlPropsAvatarIndexAndName != null) {
                            // read controlProps.avatarIndexAndName.get()
                            controlPropsAvatarIndexAndName = ControlPropsAvatarIndexAndName.get();
                        }
                }
                // One keypadShown value drives two outputs. True gives a VISIBLE keypad container
                // and the keypad_hide drawable; false or null gives GONE and keypad_show.
                if ((dirtyFlags & 0x1840L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.keypadShown
                            ControlPropsKeypadShown = controlProps.getKeypadShown();
                        }
                        updateRegistration(6, ControlPropsKeypadShown);


                        if (ControlPropsKeypadShown != null) {
                            // read controlProps.keypadShown.get()
                            controlPropsKeypadShownGet = ControlPropsKeypadShown.get();
                        }
                    androidxDatabindingViewDataBindingSafeUnboxControlPropsKeypadShown = androidx.databinding.ViewDataBinding.safeUnbox(controlPropsKeypadShownGet);
                    if((dirtyFlags & 0x1840L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxControlPropsKeypadShown) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(controlProps.keypadShown.get()) ? View.VISIBLE : View.GONE
                        controlPropsKeypadShownViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxControlPropsKeypadShown) ? (View.VISIBLE) : (View.GONE));

                        // read androidx.databinding.ViewDataBinding.safeUnbox(controlProps.keypadShown.get()) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(callsButtonKeypad.getContext(), @drawable/keypad_hide) : androidx.appcompat.content.res.AppCompatResources.getDrawable(callsButtonKeypad.getContext(), @drawable/keypad_show)
                        AppCompatResourcesGetDrawableCallsButtonKeypadContextControlPropsKeypadShownTrueKeypadHideKeypadShow = ((androidxDatabindingViewDataBindingSafeUnboxControlPropsKeypadShown) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(callsButtonKeypad.getContext(), com.ixrivik.android.R.drawable.keypad_hide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(callsButtonKeypad.getContext(), com.ixrivik.android.R.drawable.keypad_show)));
                }
                // The avatar source is not converted here; BindingAdapters.callInboxAvatarAddr
                // receives it as read, null included.
                if ((dirtyFlags & 0x1880L) != 0) {
                        if (controlProps != null) {
                            // read controlProps.avatarSource
                            ControlPropsAvatarSource = controlProps.getAvatarSource();
                        }
                        updateRegistration(7, ControlPropsAvatarSource);


                        if (ControlPropsAvatarSource != null) {
                            // read controlProps.avatarSource.get()
                            controlPropsAvatarSource = ControlPropsAvatarSource.get();
                        }
                }
        }
        // In the write phase each block repeats its read mask, so a view is written only when its
        // value was computed in this pass. Otherwise the locals still hold their defaults, and
        // writing them would blank or hide views.
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.callItemIconMute, AppCompatResourcesGetDrawableCallItemIconMuteContextControlPropsMutedTrueCommonImgMuteWhiteActiveCommonImgMuteWhiteInactive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.muteText, stringValueOfControlPropsMutedStringMute);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            BindingAdapters.myAudioState(this.callItemIconSpeaker, controlPropsAudio);
            BindingAdapters.myAudioState(this.audioStateText, controlPropsAudio);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.callsButtonKeypad, AppCompatResourcesGetDrawableCallsButtonKeypadContextControlPropsKeypadShownTrueKeypadHideKeypadShow);
            this.keypadContainer.setVisibility(controlPropsKeypadShownViewVISIBLEViewGONE);
        }
        // The same visibility value goes to all three avatar views, so they always show or hide
        // together.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.cvAvatar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisibleViewVISIBLEViewGONE);
            this.ivActiveSpeaker.setVisibility(androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisibleViewVISIBLEViewGONE);
            this.tvAvatarIndexName.setVisibility(androidxDatabindingViewDataBindingSafeUnboxControlPropsAvatarSourceVisibleViewVISIBLEViewGONE);
        }
        // Forwards capabilityPrefs to the header when it changed or on a full refresh (0x1000),
        // even if the value is the same object as before.
        if ((dirtyFlags & 0x1100L) != 0) {

            this.navLeftHeaderSettings.setCapabilityPrefs(capabilityPrefs);
        }
        // navProps reaches the header through its setProps, under the same full-refresh rule via
        // 0x1200.
        if ((dirtyFlags & 0x1200L) != 0) {

            this.navLeftHeaderSettings.setProps(navProps);
        }
        // tvActive and tvAvatarIndexName below take their strings as read, so a null value is
        // passed straight to TextViewBindingAdapter.
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActive, controlPropsActiveState);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAvatarIndexName, controlPropsAvatarIndexAndName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            BindingAdapters.callInboxAvatarAddr(this.vAvatar, controlPropsAvatarSource);
        }
        // Runs the header's own pending bindings last, so it applies the capabilityPrefs and
        // navProps values handed to it just above.
        executeBindingsOn(navLeftHeaderSettings);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controlProps.avatarSourceVisible
        flag 1 (0x2L): controlProps.activeState
        flag 2 (0x4L): navLeftHeaderSettings
        flag 3 (0x8L): controlProps.muted
        flag 4 (0x10L): controlProps.audio
        flag 5 (0x20L): controlProps.avatarIndexAndName
        flag 6 (0x40L): controlProps.keypadShown
        flag 7 (0x80L): controlProps.avatarSource
        flag 8 (0x100L): capabilityPrefs
        flag 9 (0x200L): navProps
        flag 11 (0x800L): controlProps
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): controlProps.avatarSourceVisible is false
        flag 14 (0x4000L): controlProps.avatarSourceVisible is true
        flag 15 (0x8000L): controlProps.keypadShown is false
        flag 16 (0x10000L): controlProps.keypadShown is true
        flag 17 (0x20000L): controlProps.muted is false
        flag 18 (0x40000L): controlProps.muted is true
        flag 19 (0x80000L): controlProps.keypadShown is false
        flag 20 (0x100000L): controlProps.keypadShown is true
        flag 21 (0x200000L): controlProps.muted is false
        flag 22 (0x400000L): controlProps.muted is true
    flag mapping end*/
}
