/*
 * Keeps the views of a row layout in step with an InboxProps object whose properties are
 * ObservableFields. setProps and invalidateAll mark whole-object bits. A changed field marks its
 * own bit through onFieldChange, and that bit's index is the slot the field was registered under.
 * Each path then asks for a rebind. executeBindings takes and clears the pending bits under the
 * object lock, re-reads only the properties those bits select, re-registers listeners on the
 * fields it read, and writes only the affected views. mDirtyFlags is the shared state, and every
 * access to it after construction is synchronized on this.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrivik.android.BR;
import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.props.InboxProps;

/**
 * Extends IncRecentMiddleBinding, which is where the view fields and mProps live; the constructor
 * passes the views up and executeBindings writes to them.
 */
public class IncRecentMiddleBindingImpl extends IncRecentMiddleBinding  {

    /**
     * Null because this layout passes no included-layout description to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for the six views that have an id but that
     * executeBindings never writes; mapBindings uses it to fill slots 17 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 17 because slots 0 to 16 hold the root and the sixteen views that
        // executeBindings updates; the constructor reads slots 17 to 22 back out and hands them to
        // the superclass.
        sViewsWithIds.put(R.id.ivCommunicationTypeTodo, 17);
        sViewsWithIds.put(R.id.ivCommunicationTypeStatus, 18);
        sViewsWithIds.put(R.id.clTitle, 19);
        sViewsWithIds.put(R.id.llIcons, 20);
        sViewsWithIds.put(R.id.tvVoicemail, 21);
        sViewsWithIds.put(R.id.clTimeAndHandled, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView;

    /**
     * Pending-change bits. Bit n, for n from 0 to 25, marks the ObservableField registered under
     * slot n. Bit 26 (0x4000000) marks a new props object, and bit 27 (0x8000000) marks a full
     * invalidate. Starting at -1 makes hasPendingBindings true from the first moment, and the
     * constructor's invalidateAll then narrows the field to bit 27. After construction, bits above
     * 27 never enter this field; executeBindings sets them only on its local copy.
     */
    private long mDirtyFlags = -1L;

    public IncRecentMiddleBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the length of the view table that mapBindings fills, so slots run from 0 to
        // 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array and hands the superclass its view fields in the order its
     * constructor expects; each cast throws ClassCastException if a slot holds a view of another
     * type.
     */
    private IncRecentMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 26 is the number of observable slots, matching the local field ids 0 to 25 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 26
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (com.ixrivik.android.feature.chat.view.IxrivikMediaController2) bindings[16]
            );
        // Clears the view tag on each of the sixteen views that executeBindings writes, and on the
        // root below; the id-only views in slots 17 to 22 keep theirs.
        this.clVoicemail.setTag(null);
        this.image.setTag(null);
        this.ivCallReply.setTag(null);
        this.ivRecentCommunicationType.setTag(null);
        this.ivVoicemail.setTag(null);
        // Slot 0 is the root ConstraintLayout; executeBindings never updates it, and it is kept
        // only as boundView.
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        this.missedCommunicationCounter.setTag(null);
        this.recentBody.setTag(null);
        this.recentParticipantFrom.setTag(null);
        this.recentParticipantsArrow.setTag(null);
        this.recentParticipantsTo.setTag(null);
        this.recentTime.setTag(null);
        this.seen.setTag(null);
        this.tvCommunicationHandledBy.setTag(null);
        this.tvCommunicationHandledByArrow.setTag(null);
        this.tvVoicemailDuration.setTag(null);
        this.ixrivikMediaController.setTag(null);
        // Records this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before
        // setProps is called; with null props that pass hides each view bound to a VISIBLE/GONE
        // flag and leaves the texts null.
        invalidateAll();
    }

    /**
     * Forces a rebind of all views by setting bit 27, which every property's read mask in
     * executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: pending field bits are discarded because bit 27
                // already makes every read block run.
                mDirtyFlags = 0x8000000L;
        }
        // The rebind request is made after the lock is released.
        requestRebind();
    }

    /**
     * Reports true while any bit is pending, whether it comes from a field change, a new props
     * object or a full invalidate; only executeBindings clearing the field makes it false again.
     */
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
        // Only id 13 is a variable of this layout, and it is routed to setProps with the value
        // cast to InboxProps; a value of another type throws ClassCastException, while null is
        // accepted.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.InboxProps) variable);
        }
        else {
            // Any other id is left unset and reported with false, so the caller can tell the id
            // was not used here.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changes no listeners itself: the old object's fields stay registered until the next
     * executeBindings reads each property from the new object and updateRegistration swaps the
     * listener in each slot it reads.
     */
    @Override
    public void setProps(@Nullable com.ixrivik.android.props.InboxProps Props) {
        this.mProps = Props;
        synchronized(this) {
            // Bit 26 is in every read block's mask, so the next pass re-reads every property of
            // the new object and decides again between details and body.
            mDirtyFlags |= 0x4000000L;
        }
        // Notifies listeners on this binding itself, with the same id 13 that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration for this
        // field, so each case casts to the field type registered there; for example, slot 12 holds
        // the Integer iconCommunicationTypeRes.
        switch (localFieldId) {
            case 0 :
                return onChangePropsParticipantsArrow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePropsCallReplyVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePropsHasUnreadMessages((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePropsArrowTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangePropsCommunicationDetailsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePropsDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePropsMissedCounter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePropsIncoming((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangePropsCommunicationDetails((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePropsFromTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangePropsToTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePropsHandledByName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePropsIconCommunicationTypeRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangePropsAttachmentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangePropsFromTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangePropsRecentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangePropsMediaPlayerVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangePropsVoicemailVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangePropsBody((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangePropsBodyVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangePropsToTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangePropsCallReplyRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangePropsDeliveryStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangePropsHandleByVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangePropsAttachmentIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangePropsMissedCounterVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        // A slot outside 0 to 25 marks nothing and returns false, which reports that no rebind is
        // needed.
        return false;
    }
    /**
     * Every handler below follows this pattern. Only a BR._all notification counts as a change,
     * and that is the id an ObservableField reports when its value is set. The handler ORs in bit
     * 1<<slot, here 0x1 for slot 0, and returns true. Any other fieldId marks nothing and returns
     * false.
     */
    private boolean onChangePropsParticipantsArrow(androidx.databinding.ObservableField<java.lang.String> PropsParticipantsArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets 0x2; together with bits 26 and 27 it forms the 0xc000002 mask that re-reads
     * callReplyVisible and resets the ivCallReply visibility.
     */
    private boolean onChangePropsCallReplyVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsCallReplyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (0x4) reaches widely: when this bit is set, executeBindings applies the unread flag
     * to five views.
     */
    private boolean onChangePropsHasUnreadMessages(androidx.databinding.ObservableField<java.lang.Boolean> PropsHasUnreadMessages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (0x8) drives both the arrow's visibility and the max-width adapter on the from-title
     * view.
     */
    private boolean onChangePropsArrowTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsArrowTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (0x10) is one of three field bits in the 0xc040110 mask, so a change here decides
     * again whether recentBody shows communicationDetails or body.
     */
    private boolean onChangePropsCommunicationDetailsVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsCommunicationDetailsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (0x20) only feeds the text of tvVoicemailDuration.
     */
    private boolean onChangePropsDuration(androidx.databinding.ObservableField<java.lang.String> PropsDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (0x40) sets the counter's text; its visibility comes from slot 25.
     */
    private boolean onChangePropsMissedCounter(androidx.databinding.ObservableField<java.lang.String> PropsMissedCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (0x80) affects only the rotation of the handled-by arrow.
     */
    private boolean onChangePropsIncoming(androidx.databinding.ObservableField<java.lang.Boolean> PropsIncoming, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (0x100) also re-runs the details-or-body choice; the details field itself is read
     * only when that choice selects it.
     */
    private boolean onChangePropsCommunicationDetails(androidx.databinding.ObservableField<java.lang.String> PropsCommunicationDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsFromTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsFromTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsToTitle(androidx.databinding.ObservableField<java.lang.String> PropsToTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 (0x800) sets the handled-by text; whether that text shows is governed by slot 23.
     */
    private boolean onChangePropsHandledByName(androidx.databinding.ObservableField<java.lang.String> PropsHandledByName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsIconCommunicationTypeRes(androidx.databinding.ObservableField<java.lang.Integer> PropsIconCommunicationTypeRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAttachmentVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAttachmentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsFromTitle(androidx.databinding.ObservableField<java.lang.String> PropsFromTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 (0x8000) sets recentTime's text; the unread styling of the same view comes from slot
     * 2.
     */
    private boolean onChangePropsRecentTime(androidx.databinding.ObservableField<java.lang.String> PropsRecentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 (0x10000) controls the media controller's visibility, the only thing bound on that
     * view.
     */
    private boolean onChangePropsMediaPlayerVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsMediaPlayerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 (0x20000) shows or hides the clVoicemail container as a whole.
     */
    private boolean onChangePropsVoicemailVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsVoicemailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 (0x40000) is the body counterpart of slot 8 and is read only when
     * communicationDetailsVisible is false.
     */
    private boolean onChangePropsBody(androidx.databinding.ObservableField<java.lang.String> PropsBody, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsBodyVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsBodyVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsToTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsToTitleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 (0x200000) is an Integer resource value; executeBindings unboxes it, and a null
     * becomes 0.
     */
    private boolean onChangePropsCallReplyRes(androidx.databinding.ObservableField<java.lang.Integer> PropsCallReplyRes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 (0x400000) feeds the deliveryStatus adapter on the seen view.
     */
    private boolean onChangePropsDeliveryStatus(androidx.databinding.ObservableField<java.lang.String> PropsDeliveryStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsHandleByVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsHandleByVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 maps to 0x1000000, which is why its read block tests 0xd000000 (bits 24, 26 and 27)
     * rather than a mask beginning with 0xc.
     */
    private boolean onChangePropsAttachmentIcon(androidx.databinding.ObservableField<java.lang.Integer> PropsAttachmentIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 (0x2000000) gives the mask 0xe000000 and controls two views with opposite visibility
     * rules.
     */
    private boolean onChangePropsMissedCounterVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsMissedCounterVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three steps: read the properties whose bits are set, resolve the details-or-body
     * text, then push each value only to the views whose masks match. The order matters because
     * the second step depends on bits 28 and 29, which the first step adds.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the field in one locked step, so a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mProps once so every property in this pass comes from the same object; a setProps
        // during the pass sets bit 26 for the next one.
        InboxProps props = mProps;
        // These defaults apply only when a block is skipped, and each view write uses the same
        // mask as its read block, so a skipped default never reaches a view. When props is null
        // the blocks still run and yield null text, false flags (GONE) and 0 resources.
        java.lang.String propsParticipantsArrowGet = null;
        int propsCallReplyVisibleViewVISIBLEViewGONE = 0;
        boolean propsHasUnreadMessagesGet = false;
        boolean propsArrowTitleVisibleGet = false;
        int propsArrowTitleVisibleViewVISIBLEViewGONE = 0;
        boolean propsCommunicationDetailsVisibleGet = false;
        java.lang.String propsDurationGet = null;
        java.lang.String propsMissedCounterGet = null;
        int propsIncomingInt0Int180 = 0;
        int propsFromTitleVisibleViewVISIBLEViewGONE = 0;
        java.lang.String propsToTitleGet = null;
        java.lang.String propsHandledByNameGet = null;
        int propsIconCommunicationTypeResGet = 0;
        int propsAttachmentVisibleViewVISIBLEViewGONE = 0;
        java.lang.String propsFromTitleGet = null;
        java.lang.String propsRecentTimeGet = null;
        int propsMediaPlayerVisibleViewVISIBLEViewGONE = 0;
        int propsVoicemailVisibleViewVISIBLEViewGONE = 0;
        int propsBodyVisibleViewVISIBLEViewGONE = 0;
        int propsToTitleVisibleViewVISIBLEViewGONE = 0;
        int propsCallReplyResGet = 0;
        java.lang.String propsDeliveryStatusGet = null;
        int propsHandleByVisibleViewVISIBLEViewGONE = 0;
        int propsAttachmentIconGet = 0;
        int propsMissedCounterVisibleViewINVISIBLEViewVISIBLE = 0;
        int propsMissedCounterVisibleViewVISIBLEViewGONE = 0;
        java.lang.String propsCommunicationDetailsGet = null;
        java.lang.String propsBodyGet = null;
        java.lang.String propsCommunicationDetailsVisiblePropsCommunicationDetailsPropsBody = null;

        // Bits 0 to 27 are the only ones that can arrive from outside. If none is set, the read
        // step is skipped, bits 28 and 29 are never set, and the later steps write nothing.
        if ((dirtyFlags & 0xfffffffL) != 0) {


            // Each read block tests its slot bit plus bits 26 and 27; for example, 0xc000001
            // matches on bit 0 (participantsArrow), on a new props object or on a full invalidate.
            if ((dirtyFlags & 0xc000001L) != 0) {
                ObservableField<java.lang.String> propsParticipantsArrow = null;
                if (props != null) {
                    // read props.participantsArrow
                    propsParticipantsArrow = props.getParticipantsArrow();
                }
                // Moves slot 0's listener to the field just read; passing null, as happens when
                // props is null, drops the listener so the slot watches nothing.
                updateRegistration(0, propsParticipantsArrow);
                if (propsParticipantsArrow != null) {
                    propsParticipantsArrowGet = propsParticipantsArrow.get();
                }
            }
            if ((dirtyFlags & 0xc000002L) != 0) {
                ObservableField<java.lang.Boolean> propsCallReplyVisible = null;
                if (props != null) {
                    // read props.callReplyVisible
                    propsCallReplyVisible = props.getCallReplyVisible();
                }
                updateRegistration(1, propsCallReplyVisible);
                // safeUnbox turns a null Boolean, or a field that was not read, into false, so a
                // null flag hides the call-reply icon.
                boolean propsCallReplyVisibleGet = ViewDataBinding.safeUnbox(propsCallReplyVisible != null ? propsCallReplyVisible.get() : null);
                if(propsCallReplyVisibleGet) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
                    // read props.callReplyVisible ? View.VISIBLE : View.GONE
                    propsCallReplyVisibleViewVISIBLEViewGONE = propsCallReplyVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc000004L) != 0) {
                ObservableField<java.lang.Boolean> propsHasUnreadMessages = null;
                if (props != null) {
                    // read props.hasUnreadMessages
                    propsHasUnreadMessages = props.getHasUnreadMessages();
                }
                updateRegistration(2, propsHasUnreadMessages);
                // The unread state is not turned into a visibility; the raw boolean goes to the
                // hasUnread adapter for five views.
                propsHasUnreadMessagesGet = ViewDataBinding.safeUnbox(propsHasUnreadMessages != null ? propsHasUnreadMessages.get() : null);
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                ObservableField<java.lang.Boolean> propsArrowTitleVisible = null;
                if (props != null) {
                    // read props.arrowTitleVisible
                    propsArrowTitleVisible = props.getArrowTitleVisible();
                }
                updateRegistration(3, propsArrowTitleVisible);
                // Kept as a boolean as well as a visibility because setMaxWidth takes the flag
                // itself.
                propsArrowTitleVisibleGet = ViewDataBinding.safeUnbox(propsArrowTitleVisible != null ? propsArrowTitleVisible.get() : null);
                if(propsArrowTitleVisibleGet) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
                    // read props.arrowTitleVisible ? View.VISIBLE : View.GONE
                    propsArrowTitleVisibleViewVISIBLEViewGONE = propsArrowTitleVisibleGet ? View.VISIBLE : View.GONE;
            }
            // Mask 0xc040110 joins bits 4 (communicationDetailsVisible), 8 (communicationDetails)
            // and 18 (body). A change to either text still needs this flag re-read, because the
            // flag decides which text is read.
            if ((dirtyFlags & 0xc040110L) != 0) {
                ObservableField<java.lang.Boolean> propsCommunicationDetailsVisible = null;
                if (props != null) {
                    // read props.communicationDetailsVisible
                    propsCommunicationDetailsVisible = props.getCommunicationDetailsVisible();
                }
                updateRegistration(4, propsCommunicationDetailsVisible);
                propsCommunicationDetailsVisibleGet = ViewDataBinding.safeUnbox(propsCommunicationDetailsVisible != null ? propsCommunicationDetailsVisible.get() : null);
                // selects whether the details or the body are read below
                if(propsCommunicationDetailsVisibleGet) {
                        // For example, with communicationDetailsVisible true, bit 29 (0x20000000)
                        // is added and only communicationDetails is read; with false or null, bit
                        // 28 (0x10000000) is added and only body is read.
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xc000020L) != 0) {
                ObservableField<java.lang.String> propsDuration = null;
                if (props != null) {
                    // read props.duration
                    propsDuration = props.getDuration();
                }
                updateRegistration(5, propsDuration);
                if (propsDuration != null) {
                    propsDurationGet = propsDuration.get();
                }
            }
            if ((dirtyFlags & 0xc000040L) != 0) {
                ObservableField<java.lang.String> propsMissedCounter = null;
                if (props != null) {
                    // read props.missedCounter
                    propsMissedCounter = props.getMissedCounter();
                }
                updateRegistration(6, propsMissedCounter);
                if (propsMissedCounter != null) {
                    propsMissedCounterGet = propsMissedCounter.get();
                }
            }
            if ((dirtyFlags & 0xc000080L) != 0) {
                ObservableField<java.lang.Boolean> propsIncoming = null;
                if (props != null) {
                    // read props.incoming
                    propsIncoming = props.getIncoming();
                }
                updateRegistration(7, propsIncoming);
                // A null incoming unboxes to false and gives 180, so the handled-by arrow is
                // turned around unless incoming is true.
                boolean propsIncomingGet = ViewDataBinding.safeUnbox(propsIncoming != null ? propsIncoming.get() : null);
                if(propsIncomingGet) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
                    // read props.incoming ? 0 : 180
                    propsIncomingInt0Int180 = propsIncomingGet ? 0 : 180;
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                ObservableField<java.lang.Boolean> propsFromTitleVisible = null;
                if (props != null) {
                    // read props.fromTitleVisible
                    propsFromTitleVisible = props.getFromTitleVisible();
                }
                updateRegistration(9, propsFromTitleVisible);
                boolean propsFromTitleVisibleGet = ViewDataBinding.safeUnbox(propsFromTitleVisible != null ? propsFromTitleVisible.get() : null);
                if(propsFromTitleVisibleGet) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
                    // read props.fromTitleVisible ? View.VISIBLE : View.GONE
                    propsFromTitleVisibleViewVISIBLEViewGONE = propsFromTitleVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                ObservableField<java.lang.String> propsToTitle = null;
                if (props != null) {
                    // read props.toTitle
                    propsToTitle = props.getToTitle();
                }
                updateRegistration(10, propsToTitle);
                if (propsToTitle != null) {
                    propsToTitleGet = propsToTitle.get();
                }
            }
            if ((dirtyFlags & 0xc000800L) != 0) {
                ObservableField<java.lang.String> propsHandledByName = null;
                if (props != null) {
                    // read props.handledByName
                    propsHandledByName = props.getHandledByName();
                }
                updateRegistration(11, propsHandledByName);
                if (propsHandledByName != null) {
                    propsHandledByNameGet = propsHandledByName.get();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                ObservableField<java.lang.Integer> propsIconCommunicationTypeRes = null;
                if (props != null) {
                    // read props.iconCommunicationTypeRes
                    propsIconCommunicationTypeRes = props.getIconCommunicationTypeRes();
                }
                updateRegistration(12, propsIconCommunicationTypeRes);
                // A null resource id unboxes to 0, and that 0 is passed unchanged to
                // callInboxAvatarRes.
                propsIconCommunicationTypeResGet = ViewDataBinding.safeUnbox(propsIconCommunicationTypeRes != null ? propsIconCommunicationTypeRes.get() : null);
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                ObservableField<java.lang.Boolean> propsAttachmentVisible = null;
                if (props != null) {
                    // read props.attachmentVisible
                    propsAttachmentVisible = props.getAttachmentVisible();
                }
                updateRegistration(13, propsAttachmentVisible);
                boolean propsAttachmentVisibleGet = ViewDataBinding.safeUnbox(propsAttachmentVisible != null ? propsAttachmentVisible.get() : null);
                if(propsAttachmentVisibleGet) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
                    // read props.attachmentVisible ? View.VISIBLE : View.GONE
                    propsAttachmentVisibleViewVISIBLEViewGONE = propsAttachmentVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc004000L) != 0) {
                ObservableField<java.lang.String> propsFromTitle = null;
                if (props != null) {
                    // read props.fromTitle
                    propsFromTitle = props.getFromTitle();
                }
                updateRegistration(14, propsFromTitle);
                if (propsFromTitle != null) {
                    propsFromTitleGet = propsFromTitle.get();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                ObservableField<java.lang.String> propsRecentTime = null;
                if (props != null) {
                    // read props.recentTime
                    propsRecentTime = props.getRecentTime();
                }
                updateRegistration(15, propsRecentTime);
                if (propsRecentTime != null) {
                    propsRecentTimeGet = propsRecentTime.get();
                }
            }
            if ((dirtyFlags & 0xc010000L) != 0) {
                ObservableField<java.lang.Boolean> propsMediaPlayerVisible = null;
                if (props != null) {
                    // read props.mediaPlayerVisible
                    propsMediaPlayerVisible = props.getMediaPlayerVisible();
                }
                updateRegistration(16, propsMediaPlayerVisible);
                boolean propsMediaPlayerVisibleGet = ViewDataBinding.safeUnbox(propsMediaPlayerVisible != null ? propsMediaPlayerVisible.get() : null);
                if(propsMediaPlayerVisibleGet) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
                    // read props.mediaPlayerVisible ? View.VISIBLE : View.GONE
                    propsMediaPlayerVisibleViewVISIBLEViewGONE = propsMediaPlayerVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                ObservableField<java.lang.Boolean> propsVoicemailVisible = null;
                if (props != null) {
                    // read props.voicemailVisible
                    propsVoicemailVisible = props.getVoicemailVisible();
                }
                updateRegistration(17, propsVoicemailVisible);
                boolean propsVoicemailVisibleGet = ViewDataBinding.safeUnbox(propsVoicemailVisible != null ? propsVoicemailVisible.get() : null);
                if(propsVoicemailVisibleGet) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
                    // read props.voicemailVisible ? View.VISIBLE : View.GONE
                    propsVoicemailVisibleViewVISIBLEViewGONE = propsVoicemailVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc080000L) != 0) {
                ObservableField<java.lang.Boolean> propsBodyVisible = null;
                if (props != null) {
                    // read props.bodyVisible
                    propsBodyVisible = props.getBodyVisible();
                }
                updateRegistration(19, propsBodyVisible);
                boolean propsBodyVisibleGet = ViewDataBinding.safeUnbox(propsBodyVisible != null ? propsBodyVisible.get() : null);
                if(propsBodyVisibleGet) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
                    // read props.bodyVisible ? View.VISIBLE : View.GONE
                    propsBodyVisibleViewVISIBLEViewGONE = propsBodyVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                ObservableField<java.lang.Boolean> propsToTitleVisible = null;
                if (props != null) {
                    // read props.toTitleVisible
                    propsToTitleVisible = props.getToTitleVisible();
                }
                updateRegistration(20, propsToTitleVisible);
                boolean propsToTitleVisibleGet = ViewDataBinding.safeUnbox(propsToTitleVisible != null ? propsToTitleVisible.get() : null);
                if(propsToTitleVisibleGet) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
                    // read props.toTitleVisible ? View.VISIBLE : View.GONE
                    propsToTitleVisibleViewVISIBLEViewGONE = propsToTitleVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                ObservableField<java.lang.Integer> propsCallReplyRes = null;
                if (props != null) {
                    // read props.callReplyRes
                    propsCallReplyRes = props.getCallReplyRes();
                }
                updateRegistration(21, propsCallReplyRes);
                propsCallReplyResGet = ViewDataBinding.safeUnbox(propsCallReplyRes != null ? propsCallReplyRes.get() : null);
            }
            if ((dirtyFlags & 0xc400000L) != 0) {
                ObservableField<java.lang.String> propsDeliveryStatus = null;
                if (props != null) {
                    // read props.deliveryStatus
                    propsDeliveryStatus = props.getDeliveryStatus();
                }
                updateRegistration(22, propsDeliveryStatus);
                if (propsDeliveryStatus != null) {
                    propsDeliveryStatusGet = propsDeliveryStatus.get();
                }
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                ObservableField<java.lang.Boolean> propsHandleByVisible = null;
                if (props != null) {
                    // read props.handleByVisible
                    propsHandleByVisible = props.getHandleByVisible();
                }
                updateRegistration(23, propsHandleByVisible);
                boolean propsHandleByVisibleGet = ViewDataBinding.safeUnbox(propsHandleByVisible != null ? propsHandleByVisible.get() : null);
                if(propsHandleByVisibleGet) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
                    // read props.handleByVisible ? View.VISIBLE : View.GONE
                    propsHandleByVisibleViewVISIBLEViewGONE = propsHandleByVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xd000000L) != 0) {
                ObservableField<java.lang.Integer> propsAttachmentIcon = null;
                if (props != null) {
                    // read props.attachmentIcon
                    propsAttachmentIcon = props.getAttachmentIcon();
                }
                updateRegistration(24, propsAttachmentIcon);
                propsAttachmentIconGet = ViewDataBinding.safeUnbox(propsAttachmentIcon != null ? propsAttachmentIcon.get() : null);
            }
            if ((dirtyFlags & 0xe000000L) != 0) {
                ObservableField<java.lang.Boolean> propsMissedCounterVisible = null;
                if (props != null) {
                    // read props.missedCounterVisible
                    propsMissedCounterVisible = props.getMissedCounterVisible();
                }
                updateRegistration(25, propsMissedCounterVisible);
                // Example: missedCounterVisible true makes the type icon INVISIBLE, so it keeps
                // its space, and the counter VISIBLE; false or null makes the icon VISIBLE and the
                // counter GONE.
                boolean propsMissedCounterVisibleGet = ViewDataBinding.safeUnbox(propsMissedCounterVisible != null ? propsMissedCounterVisible.get() : null);
                if(propsMissedCounterVisibleGet) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x1000000000000L;
                }
                    // read props.missedCounterVisible ? View.INVISIBLE : View.VISIBLE
                    propsMissedCounterVisibleViewINVISIBLEViewVISIBLE = propsMissedCounterVisibleGet ? View.INVISIBLE : View.VISIBLE;
                    // read props.missedCounterVisible ? View.VISIBLE : View.GONE
                    propsMissedCounterVisibleViewVISIBLEViewGONE = propsMissedCounterVisibleGet ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20000000L) != 0) {
            // Runs only when the choice above picked details (bit 29); otherwise
            // propsCommunicationDetailsGet stays null and is not selected.
            ObservableField<java.lang.String> propsCommunicationDetails = null;
            if (props != null) {
                // read props.communicationDetails
                propsCommunicationDetails = props.getCommunicationDetails();
            }
            // Slot 8's registration is updated only when this branch runs.
            updateRegistration(8, propsCommunicationDetails);
            if (propsCommunicationDetails != null) {
                propsCommunicationDetailsGet = propsCommunicationDetails.get();
            }
        }
        // The body counterpart: it runs only when bit 28 was set, updates slot 18 and leaves the
        // details string null.
        if ((dirtyFlags & 0x10000000L) != 0) {
            ObservableField<java.lang.String> propsBody = null;
            if (props != null) {
                // read props.body
                propsBody = props.getBody();
            }
            updateRegistration(18, propsBody);
            if (propsBody != null) {
                propsBodyGet = propsBody.get();
            }
        }
        // Uses the same mask as the choice block, so it runs exactly when bit 28 or 29 was set,
        // and the side of the ternary left null is never the one selected.
        if ((dirtyFlags & 0xc040110L) != 0) {
                // read props.communicationDetailsVisible ? props.communicationDetails : props.body
                propsCommunicationDetailsVisiblePropsCommunicationDetailsPropsBody = propsCommunicationDetailsVisibleGet ? propsCommunicationDetailsGet : propsBodyGet;
        }

        // From here on, each view write uses the same mask as the read block of its value, so only
        // views whose inputs changed are touched.
        if ((dirtyFlags & 0xc020000L) != 0) {
            this.clVoicemail.setVisibility(propsVoicemailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            this.image.setVisibility(propsAttachmentVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            // One unread flag styles all five views; the flag itself is passed, not a visibility.
            BindingAdapters.hasUnread(this.image, propsHasUnreadMessagesGet);
            BindingAdapters.hasUnread(this.ivCallReply, propsHasUnreadMessagesGet);
            BindingAdapters.hasUnread(this.ivRecentCommunicationType, propsHasUnreadMessagesGet);
            BindingAdapters.hasUnread(this.ivVoicemail, propsHasUnreadMessagesGet);
            BindingAdapters.hasUnread(this.recentTime, propsHasUnreadMessagesGet);
        }
        // The attachment image gets a visibility from slot 13 and a resource from slot 24, under
        // separate masks.
        if ((dirtyFlags & 0xd000000L) != 0) {
            BindingAdapters.imageResource(this.image, propsAttachmentIconGet);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            BindingAdapters.callInboxAvatarRes(this.ivCallReply, propsCallReplyResGet);
        }
        if ((dirtyFlags & 0xc000002L) != 0) {
            this.ivCallReply.setVisibility(propsCallReplyVisibleViewVISIBLEViewGONE);
        }
        // Both visibilities come from the one missedCounterVisible flag, so the two views always
        // switch together and in opposite directions.
        if ((dirtyFlags & 0xe000000L) != 0) {
            this.ivRecentCommunicationType.setVisibility(propsMissedCounterVisibleViewINVISIBLEViewVISIBLE);
            this.missedCommunicationCounter.setVisibility(propsMissedCounterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            BindingAdapters.callInboxAvatarRes(this.ivRecentCommunicationType, propsIconCommunicationTypeResGet);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {
            TextViewBindingAdapter.setText(this.missedCommunicationCounter, propsMissedCounterGet);
        }
        // recentBody's text is the chosen details-or-body string; its visibility is set separately
        // from bodyVisible below, so hiding the body does not clear its text.
        if ((dirtyFlags & 0xc040110L) != 0) {
            TextViewBindingAdapter.setText(this.recentBody, propsCommunicationDetailsVisiblePropsCommunicationDetailsPropsBody);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {
            this.recentBody.setVisibility(propsBodyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc004000L) != 0) {
            TextViewBindingAdapter.setText(this.recentParticipantFrom, propsFromTitleGet);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            this.recentParticipantFrom.setVisibility(propsFromTitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            // setMaxWidth receives the raw arrowTitleVisible flag in the same block that shows or
            // hides the arrow, which keeps the two in step.
            BindingAdapters.setMaxWidth(this.recentParticipantFrom, propsArrowTitleVisibleGet);
            this.recentParticipantsArrow.setVisibility(propsArrowTitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000001L) != 0) {
            TextViewBindingAdapter.setText(this.recentParticipantsArrow, propsParticipantsArrowGet);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {
            TextViewBindingAdapter.setText(this.recentParticipantsTo, propsToTitleGet);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            this.recentParticipantsTo.setVisibility(propsToTitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            TextViewBindingAdapter.setText(this.recentTime, propsRecentTimeGet);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {
            // The delivery status string goes through a custom adapter rather than setText; a null
            // string is passed when props or the field is null.
            BindingAdapters.deliveryStatus(this.seen, propsDeliveryStatusGet);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            TextViewBindingAdapter.setText(this.tvCommunicationHandledBy, propsHandledByNameGet);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            // The handled-by text and its arrow share one visibility value from handleByVisible;
            // the arrow's rotation is set from incoming below.
            this.tvCommunicationHandledBy.setVisibility(propsHandleByVisibleViewVISIBLEViewGONE);
            this.tvCommunicationHandledByArrow.setVisibility(propsHandleByVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) {
                this.tvCommunicationHandledByArrow.setRotation(propsIncomingInt0Int180);
            }
        }
        if ((dirtyFlags & 0xc000020L) != 0) {
            TextViewBindingAdapter.setText(this.tvVoicemailDuration, propsDurationGet);
        }
        if ((dirtyFlags & 0xc010000L) != 0) {
            // The media controller has only its visibility bound; nothing else about it is set
            // here.
            this.ixrivikMediaController.setVisibility(propsMediaPlayerVisibleViewVISIBLEViewGONE);
        }
    }
}
