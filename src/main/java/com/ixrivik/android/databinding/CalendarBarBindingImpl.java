/*
 * Binds a CalendarBarProps object to the views of a calendar bar layout. Each of forty-two
 * ObservableField getters on the props feeds text, a visibility, an image or background resource
 * id, an avatar source or presence info into one or two views. Input arrives through setProps or
 * setVariable, or from a watched field calling onFieldChange, and each of these only sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-reads only the fields whose bit (or the props or refresh-all bit) is set,
 * re-registers listeners on them and writes the results to the views. Bit n of mDirtyFlags goes
 * with listener slot n and onFieldChange case n, bit 42 marks a new props object and bit 43 a full
 * refresh, so these numbers must stay in step when a field is added or moved.
 */
package com.ixrivik.android.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.props.CalendarBarProps;
import com.ixrivik.android.util.media.image.AvatarSource;
import com.ixrivik.android.view.AddressableFooterButton;
import com.ixrivik.android.view.spinner.SpinnerInboxIdentity;
import com.ixrivik.restclient.model.AddressablePresenceInfo;

/**
 * Keeps no view references of its own. The constructor hands the views found in the root to the
 * CalendarBarBinding superclass, and executeBindings writes to them through the superclass fields
 * such as actionButtons and tvNotes.
 */
public class CalendarBarBindingImpl extends CalendarBarBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved into the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to array slots for views that are located by id rather than by tag; slots
     * 40 to 45 come after the tagged views in slots 0 to 39.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Set once in the static block, since the layout has no includes to describe.
        sIncludes = null;
        // Filled once per class load and shared by every instance, because the id-to-slot table is
        // the same for each inflated copy of the layout.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id calendar_bar_loading_error_view lands in bindings[40], which
        // the constructor casts to ImageView; these six slots are passed to the superclass but not
        // written in executeBindings.
        sViewsWithIds.put(R.id.calendar_bar_loading_error_view, 40);
        sViewsWithIds.put(R.id.avatarImageView, 41);
        sViewsWithIds.put(R.id.statusIconView, 42);
        sViewsWithIds.put(R.id.llMainBar, 43);
        sViewsWithIds.put(R.id.cvRemoteAvatar, 44);
        sViewsWithIds.put(R.id.identitySpinner, 45);
    }

    /**
     * Pending-change bits: bits 0 to 41 stand for the watched fields, bit 42 (0x40000000000) for a
     * new props object and bit 43 (0x80000000000) for a full refresh. It starts at -1L, but the
     * constructor's invalidateAll replaces that with bit 43 alone.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of pending bits; it is read only by hasPendingBindings and reset to zero by
     * invalidateAll and executeBindings.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * Entry point for inflation: mapBindings walks the root and returns a 46-slot array, slots 0
     * to 39 for tagged views and 40 to 45 for the id-mapped views in sViewsWithIds.
     */
    public CalendarBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is a static call, so it can run inside this(...) before any instance field
        // is touched.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the located views and casts each slot to the type the superclass expects; a slot
     * whose view has a different type throws ClassCastException here, at construction.
     */
    private CalendarBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 42 is the number of observable listener slots, matching updateRegistration ids 0 to
        // 41 and the cases of onFieldChange; adding a watched field means raising it and adding a
        // slot, a case and a dirty bit together.
        super(bindingComponent, root, 42
            , (ConstraintLayout) bindings[26]
            , (AddressableFooterButton) bindings[19]
            , (ImageView) bindings[41]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[40]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[16]
            , (ConstraintLayout) bindings[37]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[23]
            , (CardView) bindings[44]
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (SpinnerInboxIdentity) bindings[45]
            , (ImageView) bindings[4]
            , (ImageView) bindings[31]
            , (ImageView) bindings[27]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[28]
            , (ImageView) bindings[13]
            , (ImageView) bindings[17]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ConstraintLayout) bindings[43]
            , (ImageView) bindings[42]
            , (TabLayout) bindings[39]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[36]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[35]
            , (TextView) bindings[33]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[38]
            , (TextView) bindings[10]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (RelativeLayout) bindings[11]
            );
        // Clears the tag on each bound view, since mapBindings has already used those tags to
        // place the views in the array.
        this.actionButtons.setTag(null);
        this.addressableHeaderEditAddressable.setTag(null);
        this.calendarBar.setTag(null);
        this.calendarBarDateToday.setTag(null);
        this.calendarBarDay.setTag(null);
        this.calendarBarDayWeek.setTag(null);
        this.calendarBarMonth.setTag(null);
        this.clCallButtonContainer.setTag(null);
        this.clCommandBarExceptCallButton.setTag(null);
        this.clRemoteUserAddressableContainer.setTag(null);
        this.clRemoteUserDataContainer.setTag(null);
        this.etSearchInput.setTag(null);
        this.icAddressableMenu.setTag(null);
        this.icMenu.setTag(null);
        this.icSearch.setTag(null);
        this.ivClear.setTag(null);
        this.ivExpandedCalendar.setTag(null);
        this.ivExpandedCall.setTag(null);
        this.ivExpandedChat.setTag(null);
        this.ivExpandedSMS.setTag(null);
        this.ivExpandedVideo.setTag(null);
        this.ivMainBarButton2.setTag(null);
        this.ivMainBarButtonCall.setTag(null);
        this.ivRemoteAvatarImageView.setTag(null);
        this.ivRemoteStatusIconView.setTag(null);
        this.tlLines.setTag(null);
        this.tvAddCall.setTag(null);
        this.tvCallsData.setTag(null);
        this.tvExpandedCalendar.setTag(null);
        this.tvExpandedCall.setTag(null);
        this.tvExpandedChat.setTag(null);
        this.tvExpandedSMS.setTag(null);
        this.tvExpandedVideo.setTag(null);
        this.tvMainBarButton.setTag(null);
        this.tvMainBarButton2.setTag(null);
        this.tvMore.setTag(null);
        this.tvNotes.setTag(null);
        this.tvRemoteUserDesc.setTag(null);
        this.tvRemoteUserName.setTag(null);
        this.ixrivikStatusButtonContainer.setTag(null);
        // Attaches this binding to the root view so lookups that start from the view can find it.
        setRootTag(root);
        // Forces the first pass to bind everything: bit 43 matches every mask in executeBindings,
        // so even with no props set each view gets its default, which hides the visibility-driven
        // views and clears the texts.
        invalidateAll();
    }

    /**
     * Requests a full refresh by overwriting, not OR-ing, the pending bits; any single field bits
     * can be dropped because bit 43 alone makes every block in executeBindings run.
     */
    @Override
    public void invalidateAll() {
        // The lock is the same one the field handlers and executeBindings take, so a refresh
        // request cannot interleave with a pass that is reading and clearing the bits.
        synchronized(this) {
                // Example: 0x80000000000 AND the Day mask 0xc0000001000 is non-zero, so the Day
                // block and its setText run on the next pass even though bit 12 is clear.
                mDirtyFlags = 0x80000000000L;
                mDirtyFlags_1 = 0L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // folded into one pass.
        requestRebind();
    }

    /**
     * Reports true while either word of pending bits is non-zero; a pass of executeBindings zeroes
     * both, after which it reports false until the next change.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads both words under the lock so it sees a consistent state against concurrent
        // setProps or field changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // Reached only when both words are zero.
        return false;
    }

    /**
     * Generic setter used when the variable is set by id. Only id 13, the props variable, is
     * accepted; any other id leaves the binding unchanged and returns false, and a value of
     * another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the same id setProps later passes to notifyPropertyChanged.
        if (13 == variableId) {
            setProps((CalendarBarProps) variable);
        }
        else {
            // Tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Takes a new props object, null included; with null every getter is skipped in the next pass,
     * each listener slot is re-registered with null, and the views fall back to hidden or empty
     * defaults.
     */
    @Override
    public void setProps(@Nullable CalendarBarProps Props) {
        // Stored before the bit is set, so a pass that sees bit 42 also sees the new object
        // through mProps.
        this.mProps = Props;
        synchronized(this) {
            // Bit 42 is part of the 0xc prefix of every field mask, so a new props object makes
            // all 42 blocks re-read their fields and rebind their views.
            mDirtyFlags |= 0x40000000000L;
        }
        // Notifies observers of this binding that variable 13 changed.
        notifyPropertyChanged(13);
        // Schedules the pass that applies the new props.
        super.requestRebind();
    }

    /**
     * Called when an observable registered in slot localFieldId reports a change. The switch
     * routes the slot to its handler, which sets the matching dirty bit and returns true so a
     * rebind is requested; a slot outside 0 to 41 returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers here must match the first argument of the updateRegistration calls in
        // executeBindings, or a change would mark the wrong field as dirty.
        switch (localFieldId) {
            case 0 :
                // The cast matches the ObservableField type registered in slot 0, the presence
                // info that feeds the status icon.
                return onChangePropsAddressablePresenceInfoAvatar((ObservableField<AddressablePresenceInfo>) object, fieldId);
            case 1 :
                return onChangePropsIxrivikStatusButtonContainerVisible((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangePropsDayWeek((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePropsTvRemoteUserDescRes((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangePropsCalendarbarDateTodayVisible((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangePropsExpandedVideoVisible((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangePropsDayMonth((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangePropsIvMainBarButton2Visible((ObservableField<Boolean>) object, fieldId);
            case 8 :
                return onChangePropsTlLinesVisible((ObservableField<Boolean>) object, fieldId);
            case 9 :
                return onChangePropsAddressableHeaderEditAddressableVisible((ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangePropsIvMainBarButtonCallRes((ObservableField<Integer>) object, fieldId);
            case 11 :
                return onChangePropsClCommandBarExceptCallButtonVisible((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangePropsDay((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangePropsTvCallsDataVisible((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onChangePropsExpandedCallVisible((ObservableField<Boolean>) object, fieldId);
            case 15 :
                return onChangePropsTvMoreVisible((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onChangePropsIvMainBarButtonCallVisible((ObservableField<Boolean>) object, fieldId);
            case 17 :
                return onChangePropsIcAddressableMenuVisible((ObservableField<Boolean>) object, fieldId);
            case 18 :
                return onChangePropsClRemoteUserAddressableContainerVisible((ObservableField<Boolean>) object, fieldId);
            case 19 :
                return onChangePropsTvMainBarButton2Visible((ObservableField<Boolean>) object, fieldId);
            case 20 :
                return onChangePropsIcSearchVisible((ObservableField<Boolean>) object, fieldId);
            case 21 :
                return onChangePropsNotes((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangePropsActionButtonsVisible((ObservableField<Boolean>) object, fieldId);
            case 23 :
                return onChangePropsTvMainBarButtonVisible((ObservableField<Boolean>) object, fieldId);
            case 24 :
                return onChangePropsIcMenuVisible((ObservableField<Boolean>) object, fieldId);
            case 25 :
                return onChangePropsTvCallsDataString((ObservableField<SpannableString>) object, fieldId);
            case 26 :
                return onChangePropsAvatarSource((ObservableField<AvatarSource>) object, fieldId);
            case 27 :
                return onChangePropsNotesVisible((ObservableField<Boolean>) object, fieldId);
            case 28 :
                return onChangePropsClRemoteUserDataContainerRes((ObservableField<Integer>) object, fieldId);
            case 29 :
                return onChangePropsClCallButtonContainerRes((ObservableField<Integer>) object, fieldId);
            case 30 :
                return onChangePropsName((ObservableField<String>) object, fieldId);
            case 31 :
                return onChangePropsCalendarBarVisible((ObservableField<Boolean>) object, fieldId);
            case 32 :
                return onChangePropsExpandedSMSVisible((ObservableField<Boolean>) object, fieldId);
            case 33 :
                return onChangePropsExpandedChatVisible((ObservableField<Boolean>) object, fieldId);
            case 34 :
                return onChangePropsEtSearchInputVisible((ObservableField<Boolean>) object, fieldId);
            case 35 :
                return onChangePropsExpandedCalendarVisible((ObservableField<Boolean>) object, fieldId);
            case 36 :
                return onChangePropsIcMenuRes((ObservableField<Integer>) object, fieldId);
            case 37 :
                return onChangePropsTvAddCallVisible((ObservableField<Boolean>) object, fieldId);
            case 38 :
                return onChangePropsDescription((ObservableField<String>) object, fieldId);
            case 39 :
                return onChangePropsClearVisible((ObservableField<Boolean>) object, fieldId);
            case 40 :
                return onChangePropsStatusVisible((ObservableField<Boolean>) object, fieldId);
            case 41 :
                return onChangePropsIcAddressableMenuRes((ObservableField<Integer>) object, fieldId);
        }
        // No slot outside 0 to 41 is registered, so nothing else needs a rebind.
        return false;
    }
    /**
     * Slot 0 handler. It reacts only to fieldId 0, the id an ObservableField reports when its
     * whole value is set; any other id is ignored and returns false.
     */
    private boolean onChangePropsAddressablePresenceInfoAvatar(ObservableField<AddressablePresenceInfo> PropsAddressablePresenceInfoAvatar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 0 maps to bit 1<<0 = 0x1, which the presence-info block tests with mask
                    // 0xc0000000001.
                    mDirtyFlags |= 0x1L;
                }
                // True tells the base class this change needs a rebind.
                return true;
            }
        }
        // Other field ids leave the bits untouched and request nothing.
        return false;
    }
    private boolean onChangePropsIxrivikStatusButtonContainerVisible(ObservableField<Boolean> PropsIxrivikStatusButtonContainerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 1 maps to bit 1<<1 = 0x2, tested by the status button container block.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsDayWeek(ObservableField<String> PropsDayWeek, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 2 maps to bit 1<<2 = 0x4, which re-reads the day-of-week text alone.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvRemoteUserDescRes(ObservableField<Integer> PropsTvRemoteUserDescRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 3 maps to bit 0x8, which only re-applies the background resource of
                    // tvRemoteUserDesc, not its text.
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsCalendarbarDateTodayVisible(ObservableField<Boolean> PropsCalendarbarDateTodayVisible, int fieldId) {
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
    private boolean onChangePropsExpandedVideoVisible(ObservableField<Boolean> PropsExpandedVideoVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 5 maps to bit 1<<5 = 0x20, whose block updates both the video icon and
                    // its label.
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsDayMonth(ObservableField<String> PropsDayMonth, int fieldId) {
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
    private boolean onChangePropsIvMainBarButton2Visible(ObservableField<Boolean> PropsIvMainBarButton2Visible, int fieldId) {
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
    private boolean onChangePropsTlLinesVisible(ObservableField<Boolean> PropsTlLinesVisible, int fieldId) {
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
    private boolean onChangePropsAddressableHeaderEditAddressableVisible(ObservableField<Boolean> PropsAddressableHeaderEditAddressableVisible, int fieldId) {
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
    private boolean onChangePropsIvMainBarButtonCallRes(ObservableField<Integer> PropsIvMainBarButtonCallRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 10 maps to bit 1<<10 = 0x400, which changes the call button image but
                    // not its visibility, a separate field in slot 16.
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsClCommandBarExceptCallButtonVisible(ObservableField<Boolean> PropsClCommandBarExceptCallButtonVisible, int fieldId) {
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
    private boolean onChangePropsDay(ObservableField<String> PropsDay, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 12 maps to bit 1<<12 = 0x1000; with only this bit set, the pass
                    // re-reads just the day text and calls setText on calendarBarDay alone.
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvCallsDataVisible(ObservableField<Boolean> PropsTvCallsDataVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsExpandedCallVisible(ObservableField<Boolean> PropsExpandedCallVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvMoreVisible(ObservableField<Boolean> PropsTvMoreVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsIvMainBarButtonCallVisible(ObservableField<Boolean> PropsIvMainBarButtonCallVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 16 maps to bit 0x10000, for the call button visibility.
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsIcAddressableMenuVisible(ObservableField<Boolean> PropsIcAddressableMenuVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 17 maps to bit 0x20000, the addressable menu visibility; its image
                    // resource lives in slot 41.
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsClRemoteUserAddressableContainerVisible(ObservableField<Boolean> PropsClRemoteUserAddressableContainerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvMainBarButton2Visible(ObservableField<Boolean> PropsTvMainBarButton2Visible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsIcSearchVisible(ObservableField<Boolean> PropsIcSearchVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsNotes(ObservableField<String> PropsNotes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 21 maps to bit 0x200000, the notes text; the notes visibility is slot
                    // 27.
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsActionButtonsVisible(ObservableField<Boolean> PropsActionButtonsVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvMainBarButtonVisible(ObservableField<Boolean> PropsTvMainBarButtonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsIcMenuVisible(ObservableField<Boolean> PropsIcMenuVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvCallsDataString(ObservableField<SpannableString> PropsTvCallsDataString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 25 maps to bit 1<<25 = 0x2000000, the spannable calls-data text.
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsAvatarSource(ObservableField<AvatarSource> PropsAvatarSource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 26 maps to bit 0x4000000, the avatar source for the remote avatar
                    // image.
                    mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsNotesVisible(ObservableField<Boolean> PropsNotesVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsClRemoteUserDataContainerRes(ObservableField<Integer> PropsClRemoteUserDataContainerRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsClCallButtonContainerRes(ObservableField<Integer> PropsClCallButtonContainerRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsName(ObservableField<String> PropsName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 30 maps to bit 1<<30 = 0x40000000, the remote user name.
                    mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsCalendarBarVisible(ObservableField<Boolean> PropsCalendarBarVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsExpandedSMSVisible(ObservableField<Boolean> PropsExpandedSMSVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // From slot 32 on the bits no longer fit in an int, so the long literal
                    // 0x100000000L (1<<32) is needed.
                    mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsExpandedChatVisible(ObservableField<Boolean> PropsExpandedChatVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsEtSearchInputVisible(ObservableField<Boolean> PropsEtSearchInputVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsExpandedCalendarVisible(ObservableField<Boolean> PropsExpandedCalendarVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsIcMenuRes(ObservableField<Integer> PropsIcMenuRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsTvAddCallVisible(ObservableField<Boolean> PropsTvAddCallVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsDescription(ObservableField<String> PropsDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 38 maps to bit 0x4000000000, the description text of tvRemoteUserDesc.
                    mDirtyFlags |= 0x4000000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsClearVisible(ObservableField<Boolean> PropsClearVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsStatusVisible(ObservableField<Boolean> PropsStatusVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 40 maps to bit 1<<40 = 0x10000000000; its block mask 0xd0000000000 is
                    // this bit plus bits 42 and 43.
                    mDirtyFlags |= 0x10000000000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePropsIcAddressableMenuRes(ObservableField<Integer> PropsIcAddressableMenuRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Slot 41, the last slot, maps to bit 1<<41 = 0x20000000000; its block mask is
                    // 0xe0000000000.
                    mDirtyFlags |= 0x20000000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one pass. It snapshots and clears the pending bits, recomputes each value whose bit or
     * the props or refresh bit is set, re-registers the listener for that slot, then writes only
     * those values to their views using the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change that arrives during the pass sets a
        // fresh bit for the next pass instead of being erased by it.
        synchronized(this) {
            // The pass works on this local copy from here on, so bits added by other threads do
            // not affect which blocks run now.
            dirtyFlags = mDirtyFlags;
            // Cleared only after being copied, so nothing pending is lost between the read and the
            // reset.
            mDirtyFlags = 0;
            // Reset together with the main word so hasPendingBindings reports false after the
            // pass.
            mDirtyFlags_1 = 0;
        }
        // Read once into a local, so every block in this pass uses the same props object even if
        // setProps runs meanwhile.
        CalendarBarProps props = mProps;
        // These defaults are what a view receives when props or its field is null: no presence
        // info, null text, resource id 0, and visibility 0, which equals View.VISIBLE.
        AddressablePresenceInfo presenceInfo = null;
        // A block that is skipped leaves its default unused, because its view write further down
        // is guarded by the same mask.
        int ixrivikStatusButtonContainerVisibility = 0;
        String dayWeek = null;
        int tvRemoteUserDescRes = 0;
        int calendarbarDateTodayVisibility = 0;
        int expandedVideoVisibility = 0;
        String dayMonth = null;
        int ivMainBarButton2Visibility = 0;
        int tlLinesVisibility = 0;
        int addressableHeaderEditAddressableVisibility = 0;
        int ivMainBarButtonCallRes = 0;
        int clCommandBarExceptCallButtonVisibility = 0;
        String day = null;
        int tvCallsDataVisibility = 0;
        int expandedCallVisibility = 0;
        int tvMoreVisibility = 0;
        int ivMainBarButtonCallVisibility = 0;
        int icAddressableMenuVisibility = 0;
        int clRemoteUserAddressableContainerVisibility = 0;
        int tvMainBarButton2Visibility = 0;
        int icSearchVisibility = 0;
        String notes = null;
        int actionButtonsVisibility = 0;
        int tvMainBarButtonVisibility = 0;
        int icMenuVisibility = 0;
        SpannableString tvCallsDataString = null;
        AvatarSource avatarSource = null;
        int notesVisibility = 0;
        int clRemoteUserDataContainerRes = 0;
        int clCallButtonContainerRes = 0;
        String name = null;
        int calendarBarVisibility = 0;
        int expandedSMSVisibility = 0;
        int expandedChatVisibility = 0;
        int etSearchInputVisibility = 0;
        int expandedCalendarVisibility = 0;
        int icMenuRes = 0;
        int tvAddCallVisibility = 0;
        String description = null;
        int clearVisibility = 0;
        int statusVisibility = 0;
        int icAddressableMenuRes = 0;

        // 0xfffffffffffL is bits 0 to 43, every field bit plus the props and refresh bits; if none
        // is set the whole recompute section is skipped.
        if ((dirtyFlags & 0xfffffffffffL) != 0) {

            // Mask 0xc0000000001 is bit 0 for this field plus bits 42 and 43, so the block runs
            // when the field changed, a new props object arrived or a full refresh was asked.
            if ((dirtyFlags & 0xc0000000001L) != 0) {
                ObservableField<AddressablePresenceInfo> propsAddressablePresenceInfoAvatar = null;
                // With null props the getter is skipped and the observable stays null.
                if (props != null) {
                    propsAddressablePresenceInfoAvatar = props.getAddressablePresenceInfoAvatar();
                }
                // Registers this binding on the current observable in slot 0, which is how a later
                // change to it reaches onFieldChange case 0; passing null drops the earlier
                // listener for this slot, and a new props object replaces it.
                updateRegistration(0, propsAddressablePresenceInfoAvatar);
                // A null observable leaves presenceInfo null, which is what statusAvatar receives.
                if (propsAddressablePresenceInfoAvatar != null) {
                    presenceInfo = propsAddressablePresenceInfoAvatar.get();
                }
            }
            // Same pattern for slot 1, with mask 0xc0000000002.
            if ((dirtyFlags & 0xc0000000002L) != 0) {
                ObservableField<Boolean> propsIxrivikStatusButtonContainerVisible = null;
                if (props != null) {
                    propsIxrivikStatusButtonContainerVisible = props.getIxrivikStatusButtonContainerVisible();
                }
                updateRegistration(1, propsIxrivikStatusButtonContainerVisible);
                // safeUnbox turns a null Boolean, from null props, a null observable or a null
                // value, into false, so any missing input hides the view.
                boolean visible = ViewDataBinding.safeUnbox(propsIxrivikStatusButtonContainerVisible != null ? propsIxrivikStatusButtonContainerVisible.get() : null);
                // INVISIBLE hides the container but keeps its layout space, unlike the GONE used
                // for the expanded actions.
                ixrivikStatusButtonContainerVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            }
            // Day-of-week text: a null props or observable leaves dayWeek null for setText.
            if ((dirtyFlags & 0xc0000000004L) != 0) {
                ObservableField<String> propsDayWeek = null;
                if (props != null) {
                    propsDayWeek = props.getDayWeek();
                }
                updateRegistration(2, propsDayWeek);
                if (propsDayWeek != null) {
                    dayWeek = propsDayWeek.get();
                }
            }
            // Background resource for the remote user description, slot 3.
            if ((dirtyFlags & 0xc0000000008L) != 0) {
                ObservableField<Integer> propsTvRemoteUserDescRes = null;
                if (props != null) {
                    propsTvRemoteUserDescRes = props.getTvRemoteUserDescRes();
                }
                updateRegistration(3, propsTvRemoteUserDescRes);
                // A missing Integer unboxes to 0, which is the resource id passed to setBackground
                // in that case.
                tvRemoteUserDescRes = ViewDataBinding.safeUnbox(propsTvRemoteUserDescRes != null ? propsTvRemoteUserDescRes.get() : null);
            }
            // Slot 4 uses INVISIBLE, so the today-date view keeps its space when hidden.
            if ((dirtyFlags & 0xc0000000010L) != 0) {
                ObservableField<Boolean> propsCalendarbarDateTodayVisible = null;
                if (props != null) {
                    propsCalendarbarDateTodayVisible = props.getCalendarbarDateTodayVisible();
                }
                updateRegistration(4, propsCalendarbarDateTodayVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsCalendarbarDateTodayVisible != null ? propsCalendarbarDateTodayVisible.get() : null);
                calendarbarDateTodayVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            }
            // Slot 5 drives both the video icon and the video label.
            if ((dirtyFlags & 0xc0000000020L) != 0) {
                ObservableField<Boolean> propsExpandedVideoVisible = null;
                if (props != null) {
                    propsExpandedVideoVisible = props.getExpandedVideoVisible();
                }
                updateRegistration(5, propsExpandedVideoVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsExpandedVideoVisible != null ? propsExpandedVideoVisible.get() : null);
                // GONE removes the view from layout, so neighbouring views can take its space when
                // it is hidden.
                expandedVideoVisibility = visible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc0000000040L) != 0) {
                ObservableField<String> propsDayMonth = null;
                if (props != null) {
                    propsDayMonth = props.getDayMonth();
                }
                updateRegistration(6, propsDayMonth);
                if (propsDayMonth != null) {
                    dayMonth = propsDayMonth.get();
                }
            }
            // Call button 2 visibility, slot 7; hidden with INVISIBLE.
            if ((dirtyFlags & 0xc0000000080L) != 0) {
                ObservableField<Boolean> propsIvMainBarButton2Visible = null;
                if (props != null) {
                    propsIvMainBarButton2Visible = props.getIvMainBarButton2Visible();
                }
                updateRegistration(7, propsIvMainBarButton2Visible);
                boolean visible = ViewDataBinding.safeUnbox(propsIvMainBarButton2Visible != null ? propsIvMainBarButton2Visible.get() : null);
                // marks which branch of the visibility expression was taken
                dirtyFlags |= visible ? 0x8000000000000000L : 0x4000000000000000L;
                // Example: value true gives View.VISIBLE; false, null or no props gives
                // View.INVISIBLE.
                ivMainBarButton2Visibility = visible ? View.VISIBLE : View.INVISIBLE;
            }
            // Line tabs visibility, slot 8; hidden with GONE.
            if ((dirtyFlags & 0xc0000000100L) != 0) {
                ObservableField<Boolean> propsTlLinesVisible = null;
                if (props != null) {
                    propsTlLinesVisible = props.getTlLinesVisible();
                }
                updateRegistration(8, propsTlLinesVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsTlLinesVisible != null ? propsTlLinesVisible.get() : null);
                tlLinesVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Edit-addressable footer button visibility, slot 9.
            if ((dirtyFlags & 0xc0000000200L) != 0) {
                ObservableField<Boolean> propsAddressableHeaderEditAddressableVisible = null;
                if (props != null) {
                    propsAddressableHeaderEditAddressableVisible = props.getAddressableHeaderEditAddressableVisible();
                }
                updateRegistration(9, propsAddressableHeaderEditAddressableVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsAddressableHeaderEditAddressableVisible != null ? propsAddressableHeaderEditAddressableVisible.get() : null);
                addressableHeaderEditAddressableVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Call button image resource, slot 10; its visibility is computed separately from slot
            // 16.
            if ((dirtyFlags & 0xc0000000400L) != 0) {
                ObservableField<Integer> propsIvMainBarButtonCallRes = null;
                if (props != null) {
                    propsIvMainBarButtonCallRes = props.getIvMainBarButtonCallRes();
                }
                updateRegistration(10, propsIvMainBarButtonCallRes);
                ivMainBarButtonCallRes = ViewDataBinding.safeUnbox(propsIvMainBarButtonCallRes != null ? propsIvMainBarButtonCallRes.get() : null);
            }
            // Command bar visibility, slot 11; INVISIBLE keeps its space in the constraint layout.
            if ((dirtyFlags & 0xc0000000800L) != 0) {
                ObservableField<Boolean> propsClCommandBarExceptCallButtonVisible = null;
                if (props != null) {
                    propsClCommandBarExceptCallButtonVisible = props.getClCommandBarExceptCallButtonVisible();
                }
                updateRegistration(11, propsClCommandBarExceptCallButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsClCommandBarExceptCallButtonVisible != null ? propsClCommandBarExceptCallButtonVisible.get() : null);
                dirtyFlags |= visible ? 0x80000000000000L : 0x40000000000000L;
                clCommandBarExceptCallButtonVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            }
            // Day text, slot 12.
            if ((dirtyFlags & 0xc0000001000L) != 0) {
                ObservableField<String> propsDay = null;
                if (props != null) {
                    propsDay = props.getDay();
                }
                updateRegistration(12, propsDay);
                if (propsDay != null) {
                    day = propsDay.get();
                }
            }
            // Visibility of the calls-data text, slot 13; the text itself is slot 25.
            if ((dirtyFlags & 0xc0000002000L) != 0) {
                ObservableField<Boolean> propsTvCallsDataVisible = null;
                if (props != null) {
                    propsTvCallsDataVisible = props.getTvCallsDataVisible();
                }
                updateRegistration(13, propsTvCallsDataVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsTvCallsDataVisible != null ? propsTvCallsDataVisible.get() : null);
                tvCallsDataVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Expanded call action, slot 14; the result is shared by icon and label.
            if ((dirtyFlags & 0xc0000004000L) != 0) {
                ObservableField<Boolean> propsExpandedCallVisible = null;
                if (props != null) {
                    propsExpandedCallVisible = props.getExpandedCallVisible();
                }
                updateRegistration(14, propsExpandedCallVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsExpandedCallVisible != null ? propsExpandedCallVisible.get() : null);
                dirtyFlags |= visible ? 0x2000000000000L : 0x1000000000000L;
                expandedCallVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // More-label visibility, slot 15.
            if ((dirtyFlags & 0xc0000008000L) != 0) {
                ObservableField<Boolean> propsTvMoreVisible = null;
                if (props != null) {
                    propsTvMoreVisible = props.getTvMoreVisible();
                }
                updateRegistration(15, propsTvMoreVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsTvMoreVisible != null ? propsTvMoreVisible.get() : null);
                tvMoreVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Call button visibility, slot 16.
            if ((dirtyFlags & 0xc0000010000L) != 0) {
                ObservableField<Boolean> propsIvMainBarButtonCallVisible = null;
                if (props != null) {
                    propsIvMainBarButtonCallVisible = props.getIvMainBarButtonCallVisible();
                }
                updateRegistration(16, propsIvMainBarButtonCallVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsIvMainBarButtonCallVisible != null ? propsIvMainBarButtonCallVisible.get() : null);
                ivMainBarButtonCallVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Addressable menu visibility, slot 17.
            if ((dirtyFlags & 0xc0000020000L) != 0) {
                ObservableField<Boolean> propsIcAddressableMenuVisible = null;
                if (props != null) {
                    propsIcAddressableMenuVisible = props.getIcAddressableMenuVisible();
                }
                updateRegistration(17, propsIcAddressableMenuVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsIcAddressableMenuVisible != null ? propsIcAddressableMenuVisible.get() : null);
                dirtyFlags |= visible ? 0x200000000000L : 0x100000000000L;
                icAddressableMenuVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Remote user addressable container visibility, slot 18.
            if ((dirtyFlags & 0xc0000040000L) != 0) {
                ObservableField<Boolean> propsClRemoteUserAddressableContainerVisible = null;
                if (props != null) {
                    propsClRemoteUserAddressableContainerVisible = props.getClRemoteUserAddressableContainerVisible();
                }
                updateRegistration(18, propsClRemoteUserAddressableContainerVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsClRemoteUserAddressableContainerVisible != null ? propsClRemoteUserAddressableContainerVisible.get() : null);
                clRemoteUserAddressableContainerVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Second main bar label visibility, slot 19.
            if ((dirtyFlags & 0xc0000080000L) != 0) {
                ObservableField<Boolean> propsTvMainBarButton2Visible = null;
                if (props != null) {
                    propsTvMainBarButton2Visible = props.getTvMainBarButton2Visible();
                }
                updateRegistration(19, propsTvMainBarButton2Visible);
                boolean visible = ViewDataBinding.safeUnbox(propsTvMainBarButton2Visible != null ? propsTvMainBarButton2Visible.get() : null);
                tvMainBarButton2Visibility = visible ? View.VISIBLE : View.GONE;
            }
            // Search icon visibility, slot 20.
            if ((dirtyFlags & 0xc0000100000L) != 0) {
                ObservableField<Boolean> propsIcSearchVisible = null;
                if (props != null) {
                    propsIcSearchVisible = props.getIcSearchVisible();
                }
                updateRegistration(20, propsIcSearchVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsIcSearchVisible != null ? propsIcSearchVisible.get() : null);
                // INVISIBLE here, so the search icon keeps its place when hidden.
                icSearchVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            }
            // Notes text, slot 21.
            if ((dirtyFlags & 0xc0000200000L) != 0) {
                ObservableField<String> propsNotes = null;
                if (props != null) {
                    propsNotes = props.getNotes();
                }
                updateRegistration(21, propsNotes);
                if (propsNotes != null) {
                    notes = propsNotes.get();
                }
            }
            // Action buttons row visibility, slot 22.
            if ((dirtyFlags & 0xc0000400000L) != 0) {
                ObservableField<Boolean> propsActionButtonsVisible = null;
                if (props != null) {
                    propsActionButtonsVisible = props.getActionButtonsVisible();
                }
                updateRegistration(22, propsActionButtonsVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsActionButtonsVisible != null ? propsActionButtonsVisible.get() : null);
                actionButtonsVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Main bar label visibility, slot 23.
            if ((dirtyFlags & 0xc0000800000L) != 0) {
                ObservableField<Boolean> propsTvMainBarButtonVisible = null;
                if (props != null) {
                    propsTvMainBarButtonVisible = props.getTvMainBarButtonVisible();
                }
                updateRegistration(23, propsTvMainBarButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsTvMainBarButtonVisible != null ? propsTvMainBarButtonVisible.get() : null);
                dirtyFlags |= visible ? 0x800000000000000L : 0x400000000000000L;
                tvMainBarButtonVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Menu icon visibility, slot 24; its image is slot 36.
            if ((dirtyFlags & 0xc0001000000L) != 0) {
                ObservableField<Boolean> propsIcMenuVisible = null;
                if (props != null) {
                    propsIcMenuVisible = props.getIcMenuVisible();
                }
                updateRegistration(24, propsIcMenuVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsIcMenuVisible != null ? propsIcMenuVisible.get() : null);
                icMenuVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Calls-data text as a SpannableString, slot 25, so styled spans reach the TextView.
            if ((dirtyFlags & 0xc0002000000L) != 0) {
                ObservableField<SpannableString> propsTvCallsDataString = null;
                if (props != null) {
                    propsTvCallsDataString = props.getTvCallsDataString();
                }
                updateRegistration(25, propsTvCallsDataString);
                if (propsTvCallsDataString != null) {
                    tvCallsDataString = propsTvCallsDataString.get();
                }
            }
            // Avatar source for the remote avatar image, slot 26; null when props or the field is
            // missing.
            if ((dirtyFlags & 0xc0004000000L) != 0) {
                ObservableField<AvatarSource> propsAvatarSource = null;
                if (props != null) {
                    propsAvatarSource = props.getAvatarSource();
                }
                updateRegistration(26, propsAvatarSource);
                if (propsAvatarSource != null) {
                    avatarSource = propsAvatarSource.get();
                }
            }
            // Notes visibility, slot 27, separate from the notes text in slot 21.
            if ((dirtyFlags & 0xc0008000000L) != 0) {
                ObservableField<Boolean> propsNotesVisible = null;
                if (props != null) {
                    propsNotesVisible = props.getNotesVisible();
                }
                updateRegistration(27, propsNotesVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsNotesVisible != null ? propsNotesVisible.get() : null);
                dirtyFlags |= visible ? 0x2000000000000000L : 0x1000000000000000L;
                notesVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Background resource of the remote user data container, slot 28; 0 when missing.
            if ((dirtyFlags & 0xc0010000000L) != 0) {
                ObservableField<Integer> propsClRemoteUserDataContainerRes = null;
                if (props != null) {
                    propsClRemoteUserDataContainerRes = props.getClRemoteUserDataContainerRes();
                }
                updateRegistration(28, propsClRemoteUserDataContainerRes);
                clRemoteUserDataContainerRes = ViewDataBinding.safeUnbox(propsClRemoteUserDataContainerRes != null ? propsClRemoteUserDataContainerRes.get() : null);
            }
            // Background resource of the call button container, slot 29.
            if ((dirtyFlags & 0xc0020000000L) != 0) {
                ObservableField<Integer> propsClCallButtonContainerRes = null;
                if (props != null) {
                    propsClCallButtonContainerRes = props.getClCallButtonContainerRes();
                }
                updateRegistration(29, propsClCallButtonContainerRes);
                clCallButtonContainerRes = ViewDataBinding.safeUnbox(propsClCallButtonContainerRes != null ? propsClCallButtonContainerRes.get() : null);
            }
            // Remote user name, slot 30.
            if ((dirtyFlags & 0xc0040000000L) != 0) {
                ObservableField<String> propsName = null;
                if (props != null) {
                    propsName = props.getName();
                }
                updateRegistration(30, propsName);
                if (propsName != null) {
                    name = propsName.get();
                }
            }
            // Whole calendar bar visibility, slot 31.
            if ((dirtyFlags & 0xc0080000000L) != 0) {
                ObservableField<Boolean> propsCalendarBarVisible = null;
                if (props != null) {
                    propsCalendarBarVisible = props.getCalendarBarVisible();
                }
                updateRegistration(31, propsCalendarBarVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsCalendarBarVisible != null ? propsCalendarBarVisible.get() : null);
                dirtyFlags |= visible ? 0x800000000000L : 0x400000000000L;
                calendarBarVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Expanded SMS action, slot 32, shared by icon and label.
            if ((dirtyFlags & 0xc0100000000L) != 0) {
                ObservableField<Boolean> propsExpandedSMSVisible = null;
                if (props != null) {
                    propsExpandedSMSVisible = props.getExpandedSMSVisible();
                }
                updateRegistration(32, propsExpandedSMSVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsExpandedSMSVisible != null ? propsExpandedSMSVisible.get() : null);
                expandedSMSVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Expanded chat action, slot 33, shared by icon and label.
            if ((dirtyFlags & 0xc0200000000L) != 0) {
                ObservableField<Boolean> propsExpandedChatVisible = null;
                if (props != null) {
                    propsExpandedChatVisible = props.getExpandedChatVisible();
                }
                updateRegistration(33, propsExpandedChatVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsExpandedChatVisible != null ? propsExpandedChatVisible.get() : null);
                expandedChatVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Search input visibility, slot 34.
            if ((dirtyFlags & 0xc0400000000L) != 0) {
                ObservableField<Boolean> propsEtSearchInputVisible = null;
                if (props != null) {
                    propsEtSearchInputVisible = props.getEtSearchInputVisible();
                }
                updateRegistration(34, propsEtSearchInputVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsEtSearchInputVisible != null ? propsEtSearchInputVisible.get() : null);
                dirtyFlags |= visible ? 0x200000000000000L : 0x100000000000000L;
                etSearchInputVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Expanded calendar action, slot 35, shared by icon and label.
            if ((dirtyFlags & 0xc0800000000L) != 0) {
                ObservableField<Boolean> propsExpandedCalendarVisible = null;
                if (props != null) {
                    propsExpandedCalendarVisible = props.getExpandedCalendarVisible();
                }
                updateRegistration(35, propsExpandedCalendarVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsExpandedCalendarVisible != null ? propsExpandedCalendarVisible.get() : null);
                expandedCalendarVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Menu icon image resource, slot 36.
            if ((dirtyFlags & 0xc1000000000L) != 0) {
                ObservableField<Integer> propsIcMenuRes = null;
                if (props != null) {
                    propsIcMenuRes = props.getIcMenuRes();
                }
                updateRegistration(36, propsIcMenuRes);
                icMenuRes = ViewDataBinding.safeUnbox(propsIcMenuRes != null ? propsIcMenuRes.get() : null);
            }
            // Add-call label visibility, slot 37.
            if ((dirtyFlags & 0xc2000000000L) != 0) {
                ObservableField<Boolean> propsTvAddCallVisible = null;
                if (props != null) {
                    propsTvAddCallVisible = props.getTvAddCallVisible();
                }
                updateRegistration(37, propsTvAddCallVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsTvAddCallVisible != null ? propsTvAddCallVisible.get() : null);
                dirtyFlags |= visible ? 0x8000000000000L : 0x4000000000000L;
                tvAddCallVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Description text, slot 38.
            if ((dirtyFlags & 0xc4000000000L) != 0) {
                ObservableField<String> propsDescription = null;
                if (props != null) {
                    propsDescription = props.getDescription();
                }
                updateRegistration(38, propsDescription);
                if (propsDescription != null) {
                    description = propsDescription.get();
                }
            }
            // Clear icon visibility, slot 39.
            if ((dirtyFlags & 0xc8000000000L) != 0) {
                ObservableField<Boolean> propsClearVisible = null;
                if (props != null) {
                    propsClearVisible = props.getClearVisible();
                }
                updateRegistration(39, propsClearVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsClearVisible != null ? propsClearVisible.get() : null);
                clearVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Status icon visibility, slot 40; mask 0xd0000000000 combines bit 40 with bits 42 and
            // 43.
            if ((dirtyFlags & 0xd0000000000L) != 0) {
                ObservableField<Boolean> propsStatusVisible = null;
                if (props != null) {
                    propsStatusVisible = props.getStatusVisible();
                }
                updateRegistration(40, propsStatusVisible);
                boolean visible = ViewDataBinding.safeUnbox(propsStatusVisible != null ? propsStatusVisible.get() : null);
                dirtyFlags |= visible ? 0x20000000000000L : 0x10000000000000L;
                statusVisibility = visible ? View.VISIBLE : View.GONE;
            }
            // Addressable menu image resource, slot 41; mask 0xe0000000000 combines bit 41 with
            // bits 42 and 43.
            if ((dirtyFlags & 0xe0000000000L) != 0) {
                ObservableField<Integer> propsIcAddressableMenuRes = null;
                if (props != null) {
                    propsIcAddressableMenuRes = props.getIcAddressableMenuRes();
                }
                updateRegistration(41, propsIcAddressableMenuRes);
                icAddressableMenuRes = ViewDataBinding.safeUnbox(propsIcAddressableMenuRes != null ? propsIcAddressableMenuRes.get() : null);
            }
        }
        // Write phase: each view is touched only under the mask of the block that computed its
        // value, so a skipped block never pushes a stale default.
        if ((dirtyFlags & 0xc0000400000L) != 0) {
            this.actionButtons.setVisibility(actionButtonsVisibility);
        }
        if ((dirtyFlags & 0xc0000000200L) != 0) {
            this.addressableHeaderEditAddressable.setVisibility(addressableHeaderEditAddressableVisibility);
        }
        // Hiding the root calendar bar uses GONE from slot 31.
        if ((dirtyFlags & 0xc0080000000L) != 0) {
            this.calendarBar.setVisibility(calendarBarVisibility);
        }
        if ((dirtyFlags & 0xc0000000010L) != 0) {
            this.calendarBarDateToday.setVisibility(calendarbarDateTodayVisibility);
        }
        // The three date texts are written independently, so a change to one field does not reset
        // the others.
        if ((dirtyFlags & 0xc0000001000L) != 0) {
            TextViewBindingAdapter.setText(this.calendarBarDay, day);
        }
        if ((dirtyFlags & 0xc0000000004L) != 0) {
            TextViewBindingAdapter.setText(this.calendarBarDayWeek, dayWeek);
        }
        if ((dirtyFlags & 0xc0000000040L) != 0) {
            TextViewBindingAdapter.setText(this.calendarBarMonth, dayMonth);
        }
        // Hands the resource id from slot 29, or 0, to BindingAdapters.setBackground.
        if ((dirtyFlags & 0xc0020000000L) != 0) {
            BindingAdapters.setBackground(this.clCallButtonContainer, clCallButtonContainerRes);
        }
        if ((dirtyFlags & 0xc0000000800L) != 0) {
            this.clCommandBarExceptCallButton.setVisibility(clCommandBarExceptCallButtonVisibility);
        }
        if ((dirtyFlags & 0xc0000040000L) != 0) {
            this.clRemoteUserAddressableContainer.setVisibility(clRemoteUserAddressableContainerVisibility);
        }
        if ((dirtyFlags & 0xc0010000000L) != 0) {
            BindingAdapters.setBackground(this.clRemoteUserDataContainer, clRemoteUserDataContainerRes);
        }
        if ((dirtyFlags & 0xc0400000000L) != 0) {
            this.etSearchInput.setVisibility(etSearchInputVisibility);
        }
        // icAddressableMenu takes two inputs under separate masks, its image from slot 41 and its
        // visibility from slot 17, so either can change without rewriting the other.
        if ((dirtyFlags & 0xe0000000000L) != 0) {
            BindingAdapters.callInboxAvatarRes(this.icAddressableMenu, icAddressableMenuRes);
        }
        if ((dirtyFlags & 0xc0000020000L) != 0) {
            this.icAddressableMenu.setVisibility(icAddressableMenuVisibility);
        }
        // Same split for icMenu: image from slot 36 here, visibility from slot 24 below.
        if ((dirtyFlags & 0xc1000000000L) != 0) {
            BindingAdapters.callInboxAvatarRes(this.icMenu, icMenuRes);
        }
        if ((dirtyFlags & 0xc0001000000L) != 0) {
            this.icMenu.setVisibility(icMenuVisibility);
        }
        if ((dirtyFlags & 0xc0000100000L) != 0) {
            this.icSearch.setVisibility(icSearchVisibility);
        }
        if ((dirtyFlags & 0xc8000000000L) != 0) {
            this.ivClear.setVisibility(clearVisibility);
        }
        // Icon and label share one value, so the pair always shows or hides together; the same
        // holds for the call, chat, SMS and video pairs below.
        if ((dirtyFlags & 0xc0800000000L) != 0) {
            this.ivExpandedCalendar.setVisibility(expandedCalendarVisibility);
            this.tvExpandedCalendar.setVisibility(expandedCalendarVisibility);
        }
        if ((dirtyFlags & 0xc0000004000L) != 0) {
            this.ivExpandedCall.setVisibility(expandedCallVisibility);
            this.tvExpandedCall.setVisibility(expandedCallVisibility);
        }
        if ((dirtyFlags & 0xc0200000000L) != 0) {
            this.ivExpandedChat.setVisibility(expandedChatVisibility);
            this.tvExpandedChat.setVisibility(expandedChatVisibility);
        }
        if ((dirtyFlags & 0xc0100000000L) != 0) {
            this.ivExpandedSMS.setVisibility(expandedSMSVisibility);
            this.tvExpandedSMS.setVisibility(expandedSMSVisibility);
        }
        if ((dirtyFlags & 0xc0000000020L) != 0) {
            this.ivExpandedVideo.setVisibility(expandedVideoVisibility);
            this.tvExpandedVideo.setVisibility(expandedVideoVisibility);
        }
        // Uses the INVISIBLE-or-VISIBLE value from slot 7.
        if ((dirtyFlags & 0xc0000000080L) != 0) {
            this.ivMainBarButton2.setVisibility(ivMainBarButton2Visibility);
        }
        // Image from slot 10 and visibility from slot 16 are applied separately to the same call
        // button.
        if ((dirtyFlags & 0xc0000000400L) != 0) {
            BindingAdapters.callInboxAvatarRes(this.ivMainBarButtonCall, ivMainBarButtonCallRes);
        }
        if ((dirtyFlags & 0xc0000010000L) != 0) {
            this.ivMainBarButtonCall.setVisibility(ivMainBarButtonCallVisibility);
        }
        // Passes the avatar source, possibly null, to BindingAdapters.callInboxAvatarAddr.
        if ((dirtyFlags & 0xc0004000000L) != 0) {
            BindingAdapters.callInboxAvatarAddr(this.ivRemoteAvatarImageView, avatarSource);
        }
        // The status icon also takes two inputs: visibility from slot 40 here and presence info
        // from slot 0 below.
        if ((dirtyFlags & 0xd0000000000L) != 0) {
            this.ivRemoteStatusIconView.setVisibility(statusVisibility);
        }
        // Passes the presence info, null when props or the field is missing, to
        // BindingAdapters.statusAvatar.
        if ((dirtyFlags & 0xc0000000001L) != 0) {
            BindingAdapters.statusAvatar(this.ivRemoteStatusIconView, presenceInfo);
        }
        if ((dirtyFlags & 0xc0000000100L) != 0) {
            this.tlLines.setVisibility(tlLinesVisibility);
        }
        if ((dirtyFlags & 0xc2000000000L) != 0) {
            this.tvAddCall.setVisibility(tvAddCallVisibility);
        }
        // Text from slot 25 and visibility from slot 13 are applied to tvCallsData under separate
        // masks.
        if ((dirtyFlags & 0xc0002000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvCallsData, tvCallsDataString);
        }
        // Uses GONE when hidden, from slot 13.
        if ((dirtyFlags & 0xc0000002000L) != 0) {
            this.tvCallsData.setVisibility(tvCallsDataVisibility);
        }
        if ((dirtyFlags & 0xc0000800000L) != 0) {
            this.tvMainBarButton.setVisibility(tvMainBarButtonVisibility);
        }
        if ((dirtyFlags & 0xc0000080000L) != 0) {
            this.tvMainBarButton2.setVisibility(tvMainBarButton2Visibility);
        }
        if ((dirtyFlags & 0xc0000008000L) != 0) {
            this.tvMore.setVisibility(tvMoreVisibility);
        }
        // Notes text and notes visibility come from slots 21 and 27.
        if ((dirtyFlags & 0xc0000200000L) != 0) {
            TextViewBindingAdapter.setText(this.tvNotes, notes);
        }
        if ((dirtyFlags & 0xc0008000000L) != 0) {
            this.tvNotes.setVisibility(notesVisibility);
        }
        // tvRemoteUserDesc gets its text from slot 38 and its background from slot 3.
        if ((dirtyFlags & 0xc4000000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvRemoteUserDesc, description);
        }
        // A missing resource field gives id 0 here.
        if ((dirtyFlags & 0xc0000000008L) != 0) {
            BindingAdapters.setBackground(this.tvRemoteUserDesc, tvRemoteUserDescRes);
        }
        // Remote user name text from slot 30; null when props or the field is missing.
        if ((dirtyFlags & 0xc0040000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvRemoteUserName, name);
        }
        // Last write of the pass; uses the INVISIBLE-or-VISIBLE value from slot 1.
        if ((dirtyFlags & 0xc0000000002L) != 0) {
            this.ixrivikStatusButtonContainer.setVisibility(ixrivikStatusButtonContainerVisibility);
        }
    }
}
