/*
 * Keeps one call list row in step with a props object that exposes 28 observable fields. Each
 * field gets a local id from 0 to 27 and a matching bit, 1<<id, in mDirtyFlags. Bit 28
 * (0x10000000) marks a new props object and bit 29 (0x20000000) marks a full refresh. A change to
 * a field reaches onFieldChange, which sets that field's bit; setProps and invalidateAll set their
 * own bits and request a rebind directly. executeBindings then takes and clears the flags under
 * the lock, re-reads only the dirty fields, re-registers their listeners and pushes the new values
 * into the matching views.
 */
package com.ixrivik.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixrivik.android.R;
import com.ixrivik.android.dialer.model.CallError;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.dialer.viewmodel.IxrivikCallProps;
import com.ixrivik.android.util.media.image.AvatarSource;

/**
 * Keeps its own references only to the root and three inner layouts. None of these four is handed
 * to the superclass constructor; every other mapped view is passed up there.
 */
public class CallListItemBindingImpl extends CallListItemBinding {

    /**
     * No included layouts are described, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by resource id are given slots 32 to 48 of the bindings array. Slots 0 to 31
        // are the ones not listed here, which makes 49 slots in all, the count passed to
        // mapBindings. Several of these id-only slots are still handed to the superclass, for
        // example 39 and 38 for the backgrounds, but none of them is touched again in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnHangUp, 32);
        sViewsWithIds.put(R.id.ivHangUp, 33);
        sViewsWithIds.put(R.id.tvHangUp, 34);
        sViewsWithIds.put(R.id.llHoldButton, 35);
        sViewsWithIds.put(R.id.ivTransfer, 36);
        sViewsWithIds.put(R.id.tvTransfer, 37);
        sViewsWithIds.put(R.id.backgroundLeft, 38);
        sViewsWithIds.put(R.id.background, 39);
        sViewsWithIds.put(R.id.tvParkCall, 40);
        sViewsWithIds.put(R.id.tvConference, 41);
        sViewsWithIds.put(R.id.tvInformColeague, 42);
        sViewsWithIds.put(R.id.tvReportCall, 43);
        sViewsWithIds.put(R.id.tvAddTodo, 44);
        sViewsWithIds.put(R.id.tvAlternatives, 45);
        sViewsWithIds.put(R.id.etToDoInput, 46);
        sViewsWithIds.put(R.id.ivTodoClear, 47);
        sViewsWithIds.put(R.id.ivTodoSend, 48);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout alternativesLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout moreLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout todoLayout;

    // General variables.
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor ends with invalidateAll, which
     * replaces them with 0x20000000 and 0 before any binding runs.
     */
    private long mDirtyFlags2 = 0xffffffffffffffffL;

    /**
     * Maps the 49 view slots from the inflated root in one pass. It then hands the array to the
     * private constructor, which casts the slots, clears their tags and schedules the first bind.
     */
    public CallListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private CallListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 28 is the number of observable fields this binding can track, matching the local ids 0
        // to 27 used by updateRegistration and onFieldChange. Each argument casts one slot of the
        // mapped array to the type the superclass expects. A slot index that points at a view of
        // another type fails here with a ClassCastException, so slot numbers and layout must
        // change together.
        super(bindingComponent, root, 28
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[19]
                , (android.view.View) bindings[39]
                , (android.view.View) bindings[38]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.EditText) bindings[46]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[17]
        );
        // Clears the tag on each bound view once the slot lookup is done, so the view no longer
        // carries the mapping marker.
        this.answerCall.setTag(null);
        this.answerControlsLayout.setTag(null);
        this.avatarImageView.setTag(null);
        this.btnHold.setTag(null);
        this.btnMore.setTag(null);
        this.btnTransfer.setTag(null);
        this.clWrapUp.setTag(null);
        this.containerCall.setTag(null);
        this.containerCallControls.setTag(null);
        this.cvAvatar.setTag(null);
        this.declineCall.setTag(null);
        this.ivAlternativeCall.setTag(null);
        this.ivAlternativeChat.setTag(null);
        this.ivAlternativeSMS.setTag(null);
        this.ivHoldResume.setTag(null);
        this.ivMore.setTag(null);
        this.llTransferOptions.setTag(null);
        // The root and the three inner layouts are cast and stored here, because the superclass
        // does not receive them. Their slots are 0, 25, 27 and 31.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        this.moreLayout.setTag(null);
        this.alternativesLayout = (android.widget.LinearLayout) bindings[27];
        this.alternativesLayout.setTag(null);
        this.todoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[31];
        this.todoLayout.setTag(null);
        this.tvAddAddressBook.setTag(null);
        this.tvAlternativesAnswerLayout.setTag(null);
        this.tvCallError.setTag(null);
        this.tvCallTime.setTag(null);
        this.tvHoldResume.setTag(null);
        this.tvHoldTime.setTag(null);
        this.tvMore.setTag(null);
        this.tvPos.setTag(null);
        this.tvRemoteName.setTag(null);
        this.tvRemoteNumber.setTag(null);
        this.tvWrapUpTime.setTag(null);
        // Tags the root with this binding, so the binding can later be fetched again from the
        // view.
        setRootTag(root);
        // Marks everything for the first bind. No view receives a value until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 29, the full-refresh bit, and drops any field bits that were pending.
        // Nothing is lost by this, because every mask tested in executeBindings includes
        // 0x20000000. The next pass therefore re-reads all 28 fields and updates every view.
        synchronized (this) {
            mDirtyFlags = 0x20000000L;
            mDirtyFlags2 = 0x0L;
        }
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both words under the same lock the writers take, so a bit set on another thread is
        // seen. Any nonzero word means a pass is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, which tells the caller that this layout declares no such
        // variable.
        boolean variableSet = true;
        // 13 is the id of the "props" variable
        if (13 == variableId) {
            // A value of another type throws ClassCastException here. Null is passed through, and
            // the next bind then treats every field as absent.
            setProps((IxrivikCallProps) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new props and sets bit 28 (0x10000000). Like the full-refresh bit, bit 28 appears
     * in every mask in executeBindings, so a new object, or null, forces all 28 fields to be read
     * again from it. Those reads also move each listener registration onto the new object's
     * fields. The property change uses id 13, the same id setVariable accepts for props.
     */
    @Override
    public void setProps(@Nullable IxrivikCallProps Props) {
        this.mProps = Props;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Local field ids come from the updateRegistration calls in executeBindings, and id n names
     * the same props getter there and here; for example, 11 is the on-hold flag. Each case casts
     * the observable to that field's type and delegates to its handler. An id outside 0 to 27
     * returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePropsAnswerLayoutAvatarVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangePropsDeclineCallWeight((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangePropsIncoming((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangePropsAlternativesOpened((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangePropsCallStatus((androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.IxrivikCallProps.Status>) object, fieldId);
            case 5:
                return onChangePropsBackgroundRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangePropsChatAvaiable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangePropsCallError((androidx.databinding.ObservableField<com.ixrivik.android.dialer.model.CallError>) object, fieldId);
            case 8:
                return onChangePropsMoreState((androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.IxrivikCallProps.MoreState>) object, fieldId);
            case 9:
                return onChangePropsTransferAvailable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangePropsWrapUpVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangePropsCallOnHold((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangePropsAvatarSource((androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource>) object, fieldId);
            case 13:
                return onChangePropsIsUnknownAddressable((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangePropsMoreOpened((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15:
                return onChangePropsWrapUpDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16:
                return onChangePropsCallDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17:
                return onChangePropsRemoteNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18:
                return onChangePropsPosition((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19:
                return onChangePropsTransferOpened((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 20:
                return onChangePropsTodoOpen((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 21:
                return onChangePropsHideNumber((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 22:
                return onChangePropsAnswerLayoutVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 23:
                return onChangePropsDeclineCallButtonBackgroundRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 24:
                return onChangePropsRemoteName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25:
                return onChangePropsCollapsed((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 26:
                return onChangePropsHoldDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27:
                return onChangePropsAlternativesVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * A field id of 0 means the whole value changed, which is what a set on an ObservableField
     * reports. In that case this handler sets bit 0x1 (local id 0) and returns true so a rebind is
     * scheduled. Any other field id returns false and leaves the flags alone. All 28 handlers
     * below follow this pattern, each with its own bit.
     */
    private boolean onChangePropsAnswerLayoutAvatarVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAnswerLayoutAvatarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1 sets bit 0x2. Only the decline button's weight depends on it.
     */
    private boolean onChangePropsDeclineCallWeight(androidx.databinding.ObservableField<java.lang.Boolean> PropsDeclineCallWeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 sets bit 0x4. executeBindings uses it to show or hide the answer button.
     */
    private boolean onChangePropsIncoming(androidx.databinding.ObservableField<java.lang.Boolean> PropsIncoming, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsAlternativesOpened(androidx.databinding.ObservableField<java.lang.Boolean> PropsAlternativesOpened, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 4 sets bit 0x10. The call status goes unchanged to both the hold button and the
     * call controls container.
     */
    private boolean onChangePropsCallStatus(androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.IxrivikCallProps.Status> PropsCallStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsBackgroundRes(androidx.databinding.ObservableField<java.lang.Integer> PropsBackgroundRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsChatAvaiable(androidx.databinding.ObservableField<java.lang.Boolean> PropsChatAvaiable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7 sets bit 0x80. This bit updates only the error text view's content; that view's
     * visibility follows the wrap-up flag instead.
     */
    private boolean onChangePropsCallError(androidx.databinding.ObservableField<com.ixrivik.android.dialer.model.CallError> PropsCallError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsMoreState(androidx.databinding.ObservableField<com.ixrivik.android.dialer.viewmodel.IxrivikCallProps.MoreState> PropsMoreState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsTransferAvailable(androidx.databinding.ObservableField<java.lang.Boolean> PropsTransferAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsWrapUpVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsWrapUpVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 sets bit 0x800 (1<<11). executeBindings tests it with mask 0x30000800 to redo
     * the hold button's colour, icon, text, weights and timer visibility together.
     */
    private boolean onChangePropsCallOnHold(androidx.databinding.ObservableField<java.lang.Boolean> PropsCallOnHold, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsAvatarSource(androidx.databinding.ObservableField<com.ixrivik.android.util.media.image.AvatarSource> PropsAvatarSource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 13 sets bit 0x2000. It drives only the add-to-address-book label.
     */
    private boolean onChangePropsIsUnknownAddressable(androidx.databinding.ObservableField<java.lang.Boolean> PropsIsUnknownAddressable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsMoreOpened(androidx.databinding.ObservableField<java.lang.Boolean> PropsMoreOpened, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsWrapUpDuration(androidx.databinding.ObservableField<java.lang.String> PropsWrapUpDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsCallDuration(androidx.databinding.ObservableField<java.lang.String> PropsCallDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsRemoteNumber(androidx.databinding.ObservableField<java.lang.String> PropsRemoteNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsPosition(androidx.databinding.ObservableField<java.lang.String> PropsPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsTransferOpened(androidx.databinding.ObservableField<java.lang.Boolean> PropsTransferOpened, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsTodoOpen(androidx.databinding.ObservableField<java.lang.Boolean> PropsTodoOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 21 sets bit 0x200000 (1<<21). It drives only whether the remote number is shown;
     * the number text has its own bit, 0x20000.
     */
    private boolean onChangePropsHideNumber(androidx.databinding.ObservableField<java.lang.Boolean> PropsHideNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsAnswerLayoutVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAnswerLayoutVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsDeclineCallButtonBackgroundRes(androidx.databinding.ObservableField<java.lang.Integer> PropsDeclineCallButtonBackgroundRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePropsRemoteName(androidx.databinding.ObservableField<java.lang.String> PropsRemoteName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 25 sets bit 0x2000000. It drives the expansion state of the call container.
     */
    private boolean onChangePropsCollapsed(androidx.databinding.ObservableField<java.lang.Boolean> PropsCollapsed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 26 sets bit 0x4000000. It updates the hold timer's text only; the timer's
     * visibility comes from the on-hold bit.
     */
    private boolean onChangePropsHoldDuration(androidx.databinding.ObservableField<java.lang.String> PropsHoldDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 27 maps to 0x8000000, the highest field bit. It sits just below bit 28 (new props)
     * and bit 29 (full refresh).
     */
    private boolean onChangePropsAlternativesVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAlternativesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs as two phases. The first phase computes a local value for each dirty field. The second
     * phase pushes each value into its views under the same mask that guarded the computation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A field that changes while views are
        // being updated then sets a fresh bit and is handled by the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags2 = 0;
        }
        // mProps is read once, so every field below comes from the same object even if setProps
        // runs meanwhile. setProps sets bit 28, so any newer object is picked up on the next pass.
        IxrivikCallProps props = mProps;
        // Used as the hold timer's weight when the call is not on hold.
        float noWeight = 0.0f;
        int backgroundRes;
        int holdButtonColor;
        int transferButtonColor;
        boolean answerLayoutVisible;
        boolean declineCallWeight;
        int alternativesOpenedVisibility;
        CallError callError;
        IxrivikCallProps.Status callStatus;
        String holdResumeText;
        int transferAvailableVisibility;
        int holdTimeVisibility;
        int alternativesVisibleVisibility;
        float holdTimeWeight;
        Drawable holdResumeDrawable;
        AvatarSource avatarSource;
        boolean answerLayoutAvatarVisible;
        int unknownAddressableVisibility;
        int moreOpenedVisibility;
        String callDuration;
        String remoteNumber;
        String position;
        String wrapUpDuration;
        int transferOpenedVisibility;
        int todoOpenVisibility;
        int hideNumberVisibility;
        int declineCallButtonBackgroundRes;
        String remoteName;
        String holdDuration;
        int incomingVisibility;
        float holdResumeWeight;
        boolean collapsed;
        boolean wrapUpVisible;
        int chatAvailableVisibility;
        IxrivikCallProps.MoreState moreState;

        // any of the props related flags is dirty
        if ((dirtyFlags & 0x3fffffffL) != 0) {
            // Each block tests its own field bit together with bits 28 and 29. For example, if
            // only the avatar-visible field changed, dirty is 0x1, and 0x1 & 0x30000001 is
            // nonzero. Every other block then sees zero and keeps a default that is never applied.
            if ((dirtyFlags & 0x30000001L) != 0) {
                ObservableField<Boolean> propsAnswerLayoutAvatarVisible;
                if (props != null) {
                    propsAnswerLayoutAvatarVisible = props.getAnswerLayoutAvatarVisible();
                } else {
                    propsAnswerLayoutAvatarVisible = null;
                }
                // Registers a listener on this field under local id 0, replacing whatever
                // observable that id held before. With null props the registration is removed.
                // This matters after setProps, when the getter may return a different
                // ObservableField than the one being watched.
                updateRegistration(0, propsAnswerLayoutAvatarVisible);
                // safeUnbox turns a missing Boolean into false. A null props or an unset field
                // therefore hides the avatar card instead of throwing.
                answerLayoutAvatarVisible = ViewDataBinding.safeUnbox(propsAnswerLayoutAvatarVisible != null
                        ? propsAnswerLayoutAvatarVisible.get() : null);
            } else {
                // This default never reaches a view, because the cvAvatar update below uses the
                // same mask.
                answerLayoutAvatarVisible = false;
            }
            if ((dirtyFlags & 0x30000002L) != 0) {
                ObservableField<Boolean> propsDeclineCallWeight;
                if (props != null) {
                    propsDeclineCallWeight = props.getDeclineCallWeight();
                } else {
                    propsDeclineCallWeight = null;
                }
                updateRegistration(1, propsDeclineCallWeight);
                declineCallWeight = ViewDataBinding.safeUnbox(propsDeclineCallWeight != null
                        ? propsDeclineCallWeight.get() : null);
            } else {
                declineCallWeight = false;
            }
            long incomingDirty = dirtyFlags & 0x30000004L;
            if (incomingDirty != 0) {
                ObservableField<Boolean> propsIncoming;
                if (props != null) {
                    propsIncoming = props.getIncoming();
                } else {
                    propsIncoming = null;
                }
                updateRegistration(2, propsIncoming);
                boolean incoming = ViewDataBinding.safeUnbox(propsIncoming != null ? propsIncoming.get() : null);
                if (incomingDirty != 0) {
                    dirtyFlags |= incoming ? 0x8000000000000L : 0x4000000000000L;
                }
                // True shows the answer button. False uses GONE rather than INVISIBLE, so the
                // hidden button takes no space in the layout.
                incomingVisibility = incoming ? View.VISIBLE : View.GONE;
            } else {
                // 0 equals View.VISIBLE, but it is only a placeholder: answerCall is updated only
                // under this field's mask.
                incomingVisibility = 0;
            }
            long alternativesOpenedDirty = dirtyFlags & 0x30000008L;
            if (alternativesOpenedDirty != 0) {
                ObservableField<Boolean> propsAlternativesOpened;
                if (props != null) {
                    propsAlternativesOpened = props.getAlternativesOpened();
                } else {
                    propsAlternativesOpened = null;
                }
                updateRegistration(3, propsAlternativesOpened);
                boolean alternativesOpened = ViewDataBinding.safeUnbox(propsAlternativesOpened != null
                        ? propsAlternativesOpened.get() : null);
                if (alternativesOpenedDirty != 0) {
                    dirtyFlags |= alternativesOpened ? 0x20000000000L : 0x10000000000L;
                }
                alternativesOpenedVisibility = alternativesOpened ? View.VISIBLE : View.GONE;
            } else {
                alternativesOpenedVisibility = 0;
            }
            // The status is read as an object and may stay null. It is passed on without any check
            // here.
            if ((dirtyFlags & 0x30000010L) != 0) {
                ObservableField<IxrivikCallProps.Status> propsCallStatus;
                if (props != null) {
                    propsCallStatus = props.getCallStatus();
                } else {
                    propsCallStatus = null;
                }
                updateRegistration(4, propsCallStatus);
                if (propsCallStatus != null) {
                    callStatus = propsCallStatus.get();
                } else {
                    callStatus = null;
                }
            } else {
                callStatus = null;
            }
            if ((dirtyFlags & 0x30000020L) != 0) {
                ObservableField<Integer> propsBackgroundRes;
                if (props != null) {
                    propsBackgroundRes = props.getBackgroundRes();
                } else {
                    propsBackgroundRes = null;
                }
                updateRegistration(5, propsBackgroundRes);
                // A missing resource id becomes 0 via safeUnbox. That value goes to the More
                // button's background adapter.
                backgroundRes = ViewDataBinding.safeUnbox(propsBackgroundRes != null ? propsBackgroundRes.get() : null);
            } else {
                backgroundRes = 0;
            }
            long chatAvailableDirty = dirtyFlags & 0x30000040L;
            if (chatAvailableDirty != 0) {
                ObservableField<Boolean> propsChatAvaiable;
                if (props != null) {
                    propsChatAvaiable = props.getChatAvaiable();
                } else {
                    propsChatAvaiable = null;
                }
                updateRegistration(6, propsChatAvaiable);
                // One flag controls the visibility of three icons: call, chat and SMS.
                boolean chatAvailable = ViewDataBinding.safeUnbox(propsChatAvaiable != null
                        ? propsChatAvaiable.get() : null);
                if (chatAvailableDirty != 0) {
                    dirtyFlags |= chatAvailable ? 0x200000000L : 0x100000000L;
                }
                chatAvailableVisibility = chatAvailable ? View.VISIBLE : View.GONE;
            } else {
                chatAvailableVisibility = 0;
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                ObservableField<CallError> propsCallError;
                if (props != null) {
                    propsCallError = props.getCallError();
                } else {
                    propsCallError = null;
                }
                updateRegistration(7, propsCallError);
                // The error stays null when the field is absent. The error adapter below receives
                // it as is.
                if (propsCallError != null) {
                    callError = propsCallError.get();
                } else {
                    callError = null;
                }
            } else {
                callError = null;
            }
            if ((dirtyFlags & 0x30000100L) != 0) {
                ObservableField<IxrivikCallProps.MoreState> propsMoreState;
                if (props != null) {
                    propsMoreState = props.getMoreState();
                } else {
                    propsMoreState = null;
                }
                updateRegistration(8, propsMoreState);
                if (propsMoreState != null) {
                    moreState = propsMoreState.get();
                } else {
                    moreState = null;
                }
            } else {
                moreState = null;
            }
            long transferAvailableDirty = dirtyFlags & 0x30000200L;
            if (transferAvailableDirty != 0) {
                ObservableField<Boolean> propsTransferAvailable;
                if (props != null) {
                    propsTransferAvailable = props.getTransferAvailable();
                } else {
                    propsTransferAvailable = null;
                }
                updateRegistration(9, propsTransferAvailable);
                boolean transferAvailable = ViewDataBinding.safeUnbox(propsTransferAvailable != null
                        ? propsTransferAvailable.get() : null);
                // True shows the transfer button and false removes it. Whether the transfer
                // options list is open is a separate flag.
                if (transferAvailableDirty != 0) {
                    dirtyFlags |= transferAvailable ? 0x2000000000000000L : 0x1000000000000000L;
                }
                transferAvailableVisibility = transferAvailable ? View.VISIBLE : View.GONE;
            } else {
                transferAvailableVisibility = 0;
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                ObservableField<Boolean> propsWrapUpVisible;
                if (props != null) {
                    propsWrapUpVisible = props.getWrapUpVisible();
                } else {
                    propsWrapUpVisible = null;
                }
                updateRegistration(10, propsWrapUpVisible);
                // Kept as a boolean and handed to changeVisibility for two views. It is not turned
                // into a visibility constant here.
                wrapUpVisible = ViewDataBinding.safeUnbox(propsWrapUpVisible != null ? propsWrapUpVisible.get() : null);
            } else {
                wrapUpVisible = false;
            }
            long callOnHoldDirty = dirtyFlags & 0x30000800L;
            if (callOnHoldDirty != 0) {
                ObservableField<Boolean> propsCallOnHold;
                if (props != null) {
                    propsCallOnHold = props.getCallOnHold();
                } else {
                    propsCallOnHold = null;
                }
                updateRegistration(11, propsCallOnHold);
                // Everything about the hold button follows from this one flag. On hold: the text
                // is resume, the timer shows, the icon and timer weights are 5 and 5, the colour
                // is wallboard_green and the icon is hold_active_white. Off hold: the text is
                // hold, the timer is GONE, the weights are 10 and 0, the colour is grey and the
                // icon is inactive. Either way the two weights add up to 10.
                boolean callOnHold = ViewDataBinding.safeUnbox(propsCallOnHold != null ? propsCallOnHold.get() : null);
                if (callOnHoldDirty != 0) {
                    if (callOnHold) {
                        dirtyFlags |= 0x80000000L | 0x80000000000L | 0x200000000000L | 0x800000000000L
                                | 0x80000000000000L | 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x40000000L | 0x40000000000L | 0x100000000000L | 0x400000000000L
                                | 0x40000000000000L | 0x400000000000000L;
                    }
                }
                // The string is resolved through the text view's own Resources, so it follows that
                // view's configuration.
                holdResumeText = tvHoldResume.getResources().getString(callOnHold ? R.string.resume : R.string.hold);
                holdTimeVisibility = callOnHold ? View.VISIBLE : View.GONE;
                holdResumeWeight = callOnHold ? 5.0f : 10.0f;
                holdTimeWeight = callOnHold ? 5.0f : noWeight;
                // Resolves a colour value from the button's context. The update below wraps that
                // colour in a drawable before setting it as the background.
                holdButtonColor = getColorFromResource(btnHold,
                        callOnHold ? R.color.wallboard_green : R.color.ixrivikCallControlsGrey);
                // AppCompatResources is used so the vector icons load on older API levels as well.
                holdResumeDrawable = AppCompatResources.getDrawable(ivHoldResume.getContext(),
                        callOnHold ? R.drawable.hold_active_white : R.drawable.hold_inactive_white);
            } else {
                // Placeholders only: the hold block below runs under this same mask, so these
                // values are never applied.
                holdResumeWeight = 0.0f;
                holdTimeWeight = 0.0f;
                holdButtonColor = 0;
                holdResumeDrawable = null;
                holdResumeText = null;
                holdTimeVisibility = 0;
            }
            if ((dirtyFlags & 0x30001000L) != 0) {
                ObservableField<AvatarSource> propsAvatarSource;
                if (props != null) {
                    propsAvatarSource = props.getAvatarSource();
                } else {
                    propsAvatarSource = null;
                }
                updateRegistration(12, propsAvatarSource);
                if (propsAvatarSource != null) {
                    avatarSource = propsAvatarSource.get();
                } else {
                    avatarSource = null;
                }
            } else {
                avatarSource = null;
            }
            long unknownAddressableDirty = dirtyFlags & 0x30002000L;
            if (unknownAddressableDirty != 0) {
                ObservableField<Boolean> propsUnknownAddressable;
                if (props != null) {
                    propsUnknownAddressable = props.isUnknownAddressable();
                } else {
                    propsUnknownAddressable = null;
                }
                updateRegistration(13, propsUnknownAddressable);
                boolean unknownAddressable = ViewDataBinding.safeUnbox(propsUnknownAddressable != null
                        ? propsUnknownAddressable.get() : null);
                if (unknownAddressableDirty != 0) {
                    dirtyFlags |= unknownAddressable ? 0x800000000L : 0x400000000L;
                }
                // True shows the add-to-address-book label. Unknown or absent values hide it.
                unknownAddressableVisibility = unknownAddressable ? View.VISIBLE : View.GONE;
            } else {
                unknownAddressableVisibility = 0;
            }
            long moreOpenedDirty = dirtyFlags & 0x30004000L;
            if (moreOpenedDirty != 0) {
                ObservableField<Boolean> propsMoreOpened;
                if (props != null) {
                    propsMoreOpened = props.getMoreOpened();
                } else {
                    propsMoreOpened = null;
                }
                updateRegistration(14, propsMoreOpened);
                boolean moreOpened = ViewDataBinding.safeUnbox(propsMoreOpened != null ? propsMoreOpened.get() : null);
                if (moreOpenedDirty != 0) {
                    dirtyFlags |= moreOpened ? 0x8000000000L : 0x4000000000L;
                }
                // moreLayout is shown only while this flag is true.
                moreOpenedVisibility = moreOpened ? View.VISIBLE : View.GONE;
            } else {
                moreOpenedVisibility = 0;
            }
            if ((dirtyFlags & 0x30008000L) != 0) {
                ObservableField<String> propsWrapUpDuration;
                if (props != null) {
                    propsWrapUpDuration = props.getWrapUpDuration();
                } else {
                    propsWrapUpDuration = null;
                }
                updateRegistration(15, propsWrapUpDuration);
                // Duration strings are passed through unchanged and may be null.
                if (propsWrapUpDuration != null) {
                    wrapUpDuration = propsWrapUpDuration.get();
                } else {
                    wrapUpDuration = null;
                }
            } else {
                wrapUpDuration = null;
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                ObservableField<String> propsCallDuration;
                if (props != null) {
                    propsCallDuration = props.getCallDuration();
                } else {
                    propsCallDuration = null;
                }
                updateRegistration(16, propsCallDuration);
                if (propsCallDuration != null) {
                    callDuration = propsCallDuration.get();
                } else {
                    callDuration = null;
                }
            } else {
                callDuration = null;
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                ObservableField<String> propsRemoteNumber;
                if (props != null) {
                    propsRemoteNumber = props.getRemoteNumber();
                } else {
                    propsRemoteNumber = null;
                }
                updateRegistration(17, propsRemoteNumber);
                if (propsRemoteNumber != null) {
                    remoteNumber = propsRemoteNumber.get();
                } else {
                    remoteNumber = null;
                }
            } else {
                remoteNumber = null;
            }
            if ((dirtyFlags & 0x30040000L) != 0) {
                ObservableField<String> propsPosition;
                if (props != null) {
                    propsPosition = props.getPosition();
                } else {
                    propsPosition = null;
                }
                updateRegistration(18, propsPosition);
                if (propsPosition != null) {
                    position = propsPosition.get();
                } else {
                    position = null;
                }
            } else {
                position = null;
            }
            long transferOpenedDirty = dirtyFlags & 0x30080000L;
            if (transferOpenedDirty != 0) {
                ObservableField<Boolean> propsTransferOpened;
                if (props != null) {
                    propsTransferOpened = props.getTransferOpened();
                } else {
                    propsTransferOpened = null;
                }
                updateRegistration(19, propsTransferOpened);
                boolean transferOpened = ViewDataBinding.safeUnbox(propsTransferOpened != null
                        ? propsTransferOpened.get() : null);
                if (transferOpenedDirty != 0) {
                    if (transferOpened) {
                        dirtyFlags |= 0x2000000000L | 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L | 0x1000000000000L;
                    }
                }
                // Open options turn the transfer button both_black and show the options list.
                // Closed options turn the button grey and remove the list with GONE.
                transferButtonColor = getColorFromResource(btnTransfer,
                        transferOpened ? R.color.both_black : R.color.ixrivikCallControlsGrey);
                transferOpenedVisibility = transferOpened ? View.VISIBLE : View.GONE;
            } else {
                transferOpenedVisibility = 0;
                // Placeholders only, for the same reason as the hold defaults.
                transferButtonColor = 0;
            }
            long todoOpenDirty = dirtyFlags & 0x30100000L;
            if (todoOpenDirty != 0) {
                ObservableField<Boolean> propsTodoOpen;
                if (props != null) {
                    propsTodoOpen = props.getTodoOpen();
                } else {
                    propsTodoOpen = null;
                }
                updateRegistration(20, propsTodoOpen);
                boolean todoOpen = ViewDataBinding.safeUnbox(propsTodoOpen != null ? propsTodoOpen.get() : null);
                if (todoOpenDirty != 0) {
                    dirtyFlags |= todoOpen ? 0x8000000000000000L : 0x4000000000000000L;
                }
                todoOpenVisibility = todoOpen ? View.VISIBLE : View.GONE;
            } else {
                todoOpenVisibility = 0;
            }
            long hideNumberDirty = dirtyFlags & 0x30200000L;
            if (hideNumberDirty != 0) {
                ObservableField<Boolean> propsHideNumber;
                if (props != null) {
                    propsHideNumber = props.getHideNumber();
                } else {
                    propsHideNumber = null;
                }
                updateRegistration(21, propsHideNumber);
                boolean hideNumber = ViewDataBinding.safeUnbox(propsHideNumber != null ? propsHideNumber.get() : null);
                if (hideNumberDirty != 0) {
                    dirtyFlags |= hideNumber ? 0x200000000000000L : 0x100000000000000L;
                }
                // This mapping is inverted: hideNumber true gives GONE. It is the only flag here
                // whose true value hides its view.
                hideNumberVisibility = hideNumber ? View.GONE : View.VISIBLE;
            } else {
                hideNumberVisibility = 0;
            }
            if ((dirtyFlags & 0x30400000L) != 0) {
                ObservableField<Boolean> propsAnswerLayoutVisible;
                if (props != null) {
                    propsAnswerLayoutVisible = props.getAnswerLayoutVisible();
                } else {
                    propsAnswerLayoutVisible = null;
                }
                updateRegistration(22, propsAnswerLayoutVisible);
                // Passed to changeVisibility as a boolean, like the wrap-up and avatar flags.
                answerLayoutVisible = ViewDataBinding.safeUnbox(propsAnswerLayoutVisible != null
                        ? propsAnswerLayoutVisible.get() : null);
            } else {
                answerLayoutVisible = false;
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                ObservableField<Integer> propsDeclineCallButtonBackgroundRes;
                if (props != null) {
                    propsDeclineCallButtonBackgroundRes = props.getDeclineCallButtonBackgroundRes();
                } else {
                    propsDeclineCallButtonBackgroundRes = null;
                }
                updateRegistration(23, propsDeclineCallButtonBackgroundRes);
                // A missing value becomes 0 through safeUnbox before it reaches the decline
                // button's background adapter.
                declineCallButtonBackgroundRes = ViewDataBinding.safeUnbox(propsDeclineCallButtonBackgroundRes != null
                        ? propsDeclineCallButtonBackgroundRes.get() : null);
            } else {
                declineCallButtonBackgroundRes = 0;
            }
            if ((dirtyFlags & 0x31000000L) != 0) {
                ObservableField<String> propsRemoteName;
                if (props != null) {
                    propsRemoteName = props.getRemoteName();
                } else {
                    propsRemoteName = null;
                }
                updateRegistration(24, propsRemoteName);
                if (propsRemoteName != null) {
                    remoteName = propsRemoteName.get();
                } else {
                    remoteName = null;
                }
            } else {
                remoteName = null;
            }
            if ((dirtyFlags & 0x32000000L) != 0) {
                ObservableField<Boolean> propsCollapsed;
                if (props != null) {
                    propsCollapsed = props.getCollapsed();
                } else {
                    propsCollapsed = null;
                }
                updateRegistration(25, propsCollapsed);
                // Null or false both mean expanded, since safeUnbox yields false.
                collapsed = ViewDataBinding.safeUnbox(propsCollapsed != null ? propsCollapsed.get() : null);
            } else {
                collapsed = false;
            }
            if ((dirtyFlags & 0x34000000L) != 0) {
                ObservableField<String> propsHoldDuration;
                if (props != null) {
                    propsHoldDuration = props.getHoldDuration();
                } else {
                    propsHoldDuration = null;
                }
                updateRegistration(26, propsHoldDuration);
                if (propsHoldDuration != null) {
                    holdDuration = propsHoldDuration.get();
                } else {
                    holdDuration = null;
                }
            } else {
                holdDuration = null;
            }
            long alternativesVisibleDirty = dirtyFlags & 0x38000000L;
            if (alternativesVisibleDirty != 0) {
                ObservableField<Boolean> propsAlternativesVisible;
                if (props != null) {
                    propsAlternativesVisible = props.getAlternativesVisible();
                } else {
                    propsAlternativesVisible = null;
                }
                updateRegistration(27, propsAlternativesVisible);
                // Shows or hides the alternatives label in the answer layout. The alternatives
                // panel itself has its own opened flag.
                boolean alternativesVisible = ViewDataBinding.safeUnbox(propsAlternativesVisible != null
                        ? propsAlternativesVisible.get() : null);
                if (alternativesVisibleDirty != 0) {
                    dirtyFlags |= alternativesVisible ? 0x20000000000000L : 0x10000000000000L;
                }
                alternativesVisibleVisibility = alternativesVisible ? View.VISIBLE : View.GONE;
            } else {
                alternativesVisibleVisibility = 0;
            }
        } else {
            // Reached only when no bit in 0x3fffffff is set. These assignments exist only to
            // satisfy Java's definite-assignment rule, since every update below is skipped in this
            // case.
            holdTimeWeight = 0.0f;
            holdResumeWeight = 0.0f;
            holdTimeVisibility = 0;
            transferOpenedVisibility = 0;
            answerLayoutVisible = false;
            transferAvailableVisibility = 0;
            backgroundRes = 0;
            wrapUpVisible = false;
            incomingVisibility = 0;
            callStatus = null;
            holdResumeText = null;
            holdResumeDrawable = null;
            avatarSource = null;
            moreOpenedVisibility = 0;
            chatAvailableVisibility = 0;
            declineCallWeight = false;
            declineCallButtonBackgroundRes = 0;
            answerLayoutAvatarVisible = false;
            collapsed = false;
            holdButtonColor = 0;
            transferButtonColor = 0;
            alternativesOpenedVisibility = 0;
            todoOpenVisibility = 0;
            unknownAddressableVisibility = 0;
            alternativesVisibleVisibility = 0;
            hideNumberVisibility = 0;
            moreState = null;
            callError = null;
            callDuration = null;
            holdDuration = null;
            position = null;
            remoteName = null;
            remoteNumber = null;
            wrapUpDuration = null;
        }

        // Each view update repeats its field's mask. A view is therefore touched only when its
        // field, the props object or a full refresh is pending. For example, with dirty equal to
        // 0x800, only the hold block runs.
        if ((dirtyFlags & 0x30000004L) != 0) {
            answerCall.setVisibility(incomingVisibility);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {
            // The answer controls' visibility is decided inside BindingAdapters.changeVisibility
            // from the boolean.
            BindingAdapters.changeVisibility(answerControlsLayout, answerLayoutVisible);
        }
        if ((dirtyFlags & 0x30001000L) != 0) {
            BindingAdapters.callInboxAvatarAddr(avatarImageView, avatarSource);
        }
        // Every hold-related value comes from the single on-hold flag, so they are applied
        // together. This keeps the colour, icon, text and weights consistent with each other.
        if ((dirtyFlags & 0x30000800L) != 0) {
            ViewBindingAdapter.setBackground(btnHold, Converters.convertColorToDrawable(holdButtonColor));
            ImageViewBindingAdapter.setImageDrawable(ivHoldResume, holdResumeDrawable);
            BindingAdapters.setViewWeight(ivHoldResume, holdResumeWeight);
            TextViewBindingAdapter.setText(tvHoldResume, holdResumeText);
            // The timer's visibility is set here, while its text is set under the hold-duration
            // bit. The two can arrive in separate passes.
            tvHoldTime.setVisibility(holdTimeVisibility);
            BindingAdapters.setViewWeight(tvHoldTime, holdTimeWeight);
        }
        // The same status object goes to both the hold button and the controls container.
        if ((dirtyFlags & 0x30000010L) != 0) {
            BindingAdapters.callStatus(btnHold, callStatus);
            BindingAdapters.callStatus(containerCallControls, callStatus);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            BindingAdapters.setBackground(btnMore, backgroundRes);
        }
        // The button colour and the options list visibility both come from the transfer-opened
        // flag.
        if ((dirtyFlags & 0x30080000L) != 0) {
            ViewBindingAdapter.setBackground(btnTransfer, Converters.convertColorToDrawable(transferButtonColor));
            llTransferOptions.setVisibility(transferOpenedVisibility);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {
            btnTransfer.setVisibility(transferAvailableVisibility);
        }
        // The wrap-up flag drives both the wrap-up layout and the call error view. The error
        // content comes separately from bit 0x80.
        if ((dirtyFlags & 0x30000400L) != 0) {
            BindingAdapters.changeVisibility(clWrapUp, wrapUpVisible);
            BindingAdapters.changeVisibility(tvCallError, wrapUpVisible);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {
            BindingAdapters.motionLayoutExpansion(containerCall, collapsed);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {
            BindingAdapters.changeVisibility(cvAvatar, answerLayoutAvatarVisible);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {
            BindingAdapters.setBackground(declineCall, declineCallButtonBackgroundRes);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {
            BindingAdapters.declineCallWeight(declineCall, declineCallWeight);
        }
        // The call, chat and SMS icons always share one visibility.
        if ((dirtyFlags & 0x30000040L) != 0) {
            ivAlternativeCall.setVisibility(chatAvailableVisibility);
            ivAlternativeChat.setVisibility(chatAvailableVisibility);
            ivAlternativeSMS.setVisibility(chatAvailableVisibility);
        }
        // The same more-state value goes to both the icon and the label.
        if ((dirtyFlags & 0x30000100L) != 0) {
            BindingAdapters.moreState(ivMore, moreState);
            BindingAdapters.moreState(tvMore, moreState);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {
            moreLayout.setVisibility(moreOpenedVisibility);
        }
        if ((dirtyFlags & 0x30000008L) != 0) {
            alternativesLayout.setVisibility(alternativesOpenedVisibility);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {
            todoLayout.setVisibility(todoOpenVisibility);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {
            tvAddAddressBook.setVisibility(unknownAddressableVisibility);
        }
        // Only this label follows the alternatives-visible flag; alternativesLayout above follows
        // alternativesOpened.
        if ((dirtyFlags & 0x38000000L) != 0) {
            tvAlternativesAnswerLayout.setVisibility(alternativesVisibleVisibility);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            BindingAdapters.callError(tvCallError, callError);
        }
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one.
        if ((dirtyFlags & 0x30010000L) != 0) {
            TextViewBindingAdapter.setText(tvCallTime, callDuration);
        }
        if ((dirtyFlags & 0x34000000L) != 0) {
            TextViewBindingAdapter.setText(tvHoldTime, holdDuration);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            TextViewBindingAdapter.setText(tvPos, position);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {
            TextViewBindingAdapter.setText(tvRemoteName, remoteName);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            // The number text and its visibility are under different bits, so a new number alone
            // does not change whether it is shown.
            TextViewBindingAdapter.setText(tvRemoteNumber, remoteNumber);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            tvRemoteNumber.setVisibility(hideNumberVisibility);
        }
        // Last update of the pass. The wrap-up timer text changes only under its own bit, or when
        // props are replaced or everything is refreshed.
        if ((dirtyFlags & 0x30008000L) != 0) {
            TextViewBindingAdapter.setText(tvWrapUpTime, wrapUpDuration);
        }
    }
}
