/*
 * Keeps the conference screen's own-controls card and camera and mic buttons in step with MeProps.
 * setMeProps stores the props, marks them dirty and asks for a rebind. executeBindings later reads
 * the four observable fields connected, me, camState and micState, moves its listeners onto them
 * and pushes their values into cardMyControls, btnMyCam, btnMyMic and btnSwitchCam. When one of
 * those fields changes by itself, onFieldChange sets just that field's bit, so the next pass
 * updates only the views that depend on it. mDirtyFlags is shared by setters, listeners and the
 * binding pass, and every read or write of it happens under the instance lock.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class FragmentConferenceBindingImpl extends FragmentConferenceBinding  {

    /**
     * Null because this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression, keyed by id, with their slot
        // in the bindings array. Slots 0 to 4 go to the root and the four bound views instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnParticipants, 5);
        sViewsWithIds.put(R.id.btnConferenceChat, 6);
        sViewsWithIds.put(R.id.btnExitRoom, 7);
        sViewsWithIds.put(R.id.btnMore, 8);
        sViewsWithIds.put(R.id.rvRemotePeers, 9);
        sViewsWithIds.put(R.id.vActiveSpeaker, 10);
        sViewsWithIds.put(R.id.guidelineChat, 11);
        sViewsWithIds.put(R.id.vChat, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Maps the view tree into 13 slots, indexes 0 to 12, and hands the array to the private
     * constructor.
     */
    public FragmentConferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is 0 root, 1 cardMyControls, 2 btnMyMic, 3 btnMyCam, 4 btnSwitchCam, and 5 to 12
     * the id-only views. The 4 is the number of observable fields this binding can listen to,
     * matching registration slots 0 to 3 in executeBindings.
     */
    private FragmentConferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.ixrivik.android.conference.ui.view.IconWithBadgeView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.ixrivik.android.conference.ui.view.IconWithBadgeView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ixrivik.android.conference.ui.view.ActiveSpeakerView) bindings[10]
            , (com.ixrivik.android.conference.ui.view.ConferenceChatView) bindings[12]
            );
        // Clears the tags the bound views carried in the layout, once mapping has used them to
        // find those views.
        this.btnMyCam.setTag(null);
        this.btnMyMic.setTag(null);
        this.btnSwitchCam.setTag(null);
        this.cardMyControls.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, so a later bind on the same root finds it instead of
        // mapping again.
        setRootTag(root);
        // The field initializer has already set every bit; this replaces them with the
        // invalidate-all bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. Every mask tested in executeBindings (0x6f,
                // 0x61, 0x62, 0x64, 0x68) includes it, so the next pass reads every field and
                // updates every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field listener since the last pass, means the
            // views are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 9 are the binding variable ids for confProps and meProps, and setMeProps reports 9
        // as the changed property. A value of the wrong type fails the cast with
        // ClassCastException instead of returning false.
        if (5 == variableId) {
            setConfProps((com.ixrivik.android.conference.viewmodel.ConferenceProps) variable);
        }
        else if (9 == variableId) {
            setMeProps((com.ixrivik.android.conference.viewmodel.MeProps) variable);
        }
        else {
            // Unknown ids change nothing and are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit is set and no rebind is requested, and
     * executeBindings never reads mConfProps.
     */
    public void setConfProps(@Nullable com.ixrivik.android.conference.viewmodel.ConferenceProps ConfProps) {
        this.mConfProps = ConfProps;
    }
    @Override
    public void setMeProps(@Nullable com.ixrivik.android.conference.viewmodel.MeProps MeProps) {
        this.mMeProps = MeProps;
        synchronized(this) {
            // 0x20 marks the whole MeProps object as replaced. Every mask in executeBindings
            // includes 0x20, so all four fields are re-read and re-registered against the new
            // object.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's property 9; requestRebind then schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 connected, 1 me, 2 camState, 3
        // micState. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMePropsConnected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMePropsMe((androidx.databinding.ObservableField<com.ixrivik.android.conference.model.MeInConference>) object, fieldId);
            case 2 :
                return onChangeMePropsCamState((androidx.databinding.ObservableField<com.ixrivik.android.conference.model.enums.DeviceState>) object, fieldId);
            case 3 :
                return onChangeMePropsMicState((androidx.databinding.ObservableField<com.ixrivik.android.conference.model.enums.DeviceState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMePropsConnected(androidx.databinding.ObservableField<java.lang.Boolean> MePropsConnected, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports from set(). Any other
        // id is ignored, so no bit is set and no rebind follows; the three handlers below follow
        // the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsMe(androidx.databinding.ObservableField<com.ixrivik.android.conference.model.MeInConference> MePropsMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsCamState(androidx.databinding.ObservableField<com.ixrivik.android.conference.model.enums.DeviceState> MePropsCamState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsMicState(androidx.databinding.ObservableField<com.ixrivik.android.conference.model.enums.DeviceState> MePropsMicState, int fieldId) {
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
        synchronized(this) {
            // Takes the bits and clears them under the lock, so a field change that arrives during
            // this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once for the whole pass. If meProps is null, every field stays null and the views
        // get defaults: the card is GONE, both camera buttons are clickable, and null states and
        // false isFrontCam go to the adapters.
        com.ixrivik.android.conference.viewmodel.MeProps meProps = mMeProps;
        boolean meInCamInProgressBoolean = false;
        java.lang.Boolean haveMeValueConnectedGe = null;
        boolean haveMe = false;
        androidx.databinding.ObservableField<java.lang.Boolean> haveMeValueConnected = null;
        int haveMeConnectedViewGONEViewVISIBLE = 0;
        com.ixrivik.android.conference.model.enums.DeviceState meInCamState = null;
        com.ixrivik.android.conference.model.enums.DeviceState meInMicState = null;
        androidx.databinding.ObservableField<com.ixrivik.android.conference.model.enums.DeviceState> meInCamStateandroidDatabindingObservableObjectCamState = null;
        androidx.databinding.ObservableField<com.ixrivik.android.conference.model.enums.DeviceState> meInMicStateandroidDatabindingObservableObjectMicState = null;
        androidx.databinding.ObservableField<com.ixrivik.android.conference.model.MeInConference> meInValue = null;
        boolean haveMeNotMeInCamInProgress = false;
        boolean meInValueCamInProgressGetCamInProgress = false;
        com.ixrivik.android.conference.model.MeInConference meInValue1 = null;
        boolean meInValueIsFrontCamGetIsFrontCam1 = false;

        // 0x6f is the union of every bit that any read block below depends on.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Runs when connected fired (0x1), the props were replaced (0x20) or everything was
            // invalidated (0x40).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (meProps != null) {
                        // read meProps.connected
                        haveMeValueConnected = meProps.getConnected();
                    }
                    // Moves slot 0's listener onto the current connected field, or drops it when
                    // that field is null, so later set() calls on it reach onFieldChange.
                    updateRegistration(0, haveMeValueConnected);


                    if (haveMeValueConnected != null) {
                        // read meProps.connected.get()
                        haveMeValueConnectedGe = haveMeValueConnected.get();
                    }


                    // read safeUnbox(meProps.connected.get())
                    haveMe = androidx.databinding.ViewDataBinding.safeUnbox(haveMeValueConnectedGe);
                // haveMe comes from safeUnbox, which turns a null Boolean into false, so a missing
                // connected value hides the card.
                if((dirtyFlags & 0x61L) != 0) {
                    if(haveMe) {
                            dirtyFlags |= 0x100L;
                        }
                        else {
                            dirtyFlags |= 0x80L;
                        }
                }


                    // read  meProps.connected.get()  ?  View.VISIBLE : View.GONE
                    haveMeConnectedViewGONEViewVISIBLE = ((haveMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Re-reads me when its field fired (0x2) or on 0x20 or 0x40. A null MeInConference
            // leaves camInProgress and isFrontCam both false.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (meProps != null) {
                        // read meProps.me
                        meInValue = meProps.getMe();
                    }
                    updateRegistration(1, meInValue);


                    if (meInValue != null) {
                        // read meProps.me.get()
                        meInValue1 = meInValue.get();
                    }


                    if (meInValue1 != null) {
                        // read meProps.me.get().isFrontCam
                        meInValueIsFrontCamGetIsFrontCam1 = meInValue1.isFrontCam();
                        // read meProps.me.get().camInProgress
                        meInValueCamInProgressGetCamInProgress = meInValue1.getCamInProgress();
                    }


                    // read meProps.me.get().camInProgress
                    haveMeNotMeInCamInProgress = meInValueCamInProgressGetCamInProgress;
                    // read !(meProps.me.get().camInProgress)
                    meInCamInProgressBoolean = !(haveMeNotMeInCamInProgress);
            }
            // For example, camState.set(x) calls onFieldChange(2, ...), which sets 0x4. The next
            // pass sees 0x4, which passes only the 0x6f and 0x64 tests, so it re-reads camState
            // and calls only myCamState.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (meProps != null) {
                        // read meProps.camState
                        meInCamStateandroidDatabindingObservableObjectCamState = meProps.getCamState();
                    }
                    updateRegistration(2, meInCamStateandroidDatabindingObservableObjectCamState);


                    if (meInCamStateandroidDatabindingObservableObjectCamState != null) {
                        // read meProps.camState.get()
                        meInCamState = meInCamStateandroidDatabindingObservableObjectCamState.get();
                    }
            }
            // Same scheme for micState, using slot 3 and bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (meProps != null) {
                        // read meProps.micState
                        meInMicStateandroidDatabindingObservableObjectMicState = meProps.getMicState();
                    }
                    updateRegistration(3, meInMicStateandroidDatabindingObservableObjectMicState);


                    if (meInMicStateandroidDatabindingObservableObjectMicState != null) {
                        // read meProps.micState.get()
                        meInMicState = meInMicStateandroidDatabindingObservableObjectMicState.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Both camera buttons take the negation of camInProgress, so they ignore taps while a
            // camera operation runs. For example, camInProgress true makes them unclickable; false
            // or no MeInConference leaves them clickable.
            this.btnMyCam.setClickable(meInCamInProgressBoolean);
            this.btnSwitchCam.setClickable(meInCamInProgressBoolean);
            // Passes the isFrontCam value and the switch button to BindingAdapters.isFrontCam; the
            // value is false when me or its value is null.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.isFrontCam(this.btnSwitchCam, meInValueIsFrontCamGetIsFrontCam1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null camState, from missing props or an empty field, goes to the adapter
            // unchanged.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.myCamState(this.btnMyCam, meInCamState);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.myMicState(this.btnMyMic, meInMicState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // VISIBLE only when connected holds true; false or null gives GONE, which also takes
            // the card out of layout.
            this.cardMyControls.setVisibility(haveMeConnectedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meProps.connected
        flag 1 (0x2L): meProps.me
        flag 2 (0x4L): meProps.camState
        flag 3 (0x8L): meProps.micState
        flag 5 (0x20L): meProps
        flag 7 (0x80L): meProps.connected.get()  ?  View.VISIBLE : View.GONE
        flag 8 (0x100L): meProps.connected.get()  ?  View.VISIBLE : View.GONE
      flag mapping end*/
}
