/*
 * Concrete binding for communication_input. Its public constructor walks the inflated view tree
 * once with mapBindings into a 23-slot array: slot 0 holds the root and slots 1 to 22 hold the
 * views listed in sViewsWithIds. It then passes those slots to the base constructor, which fills
 * the typed fields. Nothing here is bound to data, so the dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears mDirtyFlags and writes nothing to any
 * view.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class CommunicationInputBindingImpl extends CommunicationInputBinding  {

    /**
     * Null, so mapBindings treats no child view as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.btnSend maps to
        // 11, so bindings[11] is that view and ends up in the btnSend field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvIsTyping, 1);
        sViewsWithIds.put(R.id.cardReplyTo, 2);
        sViewsWithIds.put(R.id.guidelineReplyTo, 3);
        sViewsWithIds.put(R.id.tvMessageToReplyTo, 4);
        sViewsWithIds.put(R.id.btnCancelReplyTo, 5);
        sViewsWithIds.put(R.id.cardCommunicationInput, 6);
        sViewsWithIds.put(R.id.btnToggleKeyboard, 7);
        sViewsWithIds.put(R.id.etCommunicationInput, 8);
        sViewsWithIds.put(R.id.btnAttachment, 9);
        sViewsWithIds.put(R.id.btnCamera, 10);
        sViewsWithIds.put(R.id.btnSend, 11);
        sViewsWithIds.put(R.id.pbSending, 12);
        sViewsWithIds.put(R.id.cardAttachmentTypes, 13);
        sViewsWithIds.put(R.id.btnAttachContact, 14);
        sViewsWithIds.put(R.id.btnAttachAppointment, 15);
        sViewsWithIds.put(R.id.btnAttachPhoto, 16);
        sViewsWithIds.put(R.id.btnAttachFile, 17);
        sViewsWithIds.put(R.id.btnAttachLocation, 18);
        sViewsWithIds.put(R.id.btnAttachAudioRecording, 19);
        sViewsWithIds.put(R.id.chronometerAudioRecording, 20);
        sViewsWithIds.put(R.id.ivAudioRecordingState, 21);
        sViewsWithIds.put(R.id.smsParticipantsView, 22);
    }

    /**
     * The 23 slots are the root plus the 22 mapped ids. Adding an id to sViewsWithIds without
     * raising this count would place a slot past the end of the array.
     */
    public CommunicationInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private CommunicationInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Chronometer) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ixrivik.android.view.IxrivikEditText) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ProgressBar) bindings[12]
            , (com.ixrivik.android.view.CommunicationParticipantsView) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's plain tag, which carried the layout marker used while mapping.
        this.clParent.setTag(null);
        // Records this binding on the root view, so a DataBindingUtil lookup from that view
        // returns it.
        setRootTag(root);
        // Sets the dirty flags to 0x1 and requests a rebind; the resulting executeBindings only
        // clears them again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, so an invalidation cannot interleave with
        // the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but field initializers run before the constructor body, so
     * invalidateAll replaces this with 0x1 before construction finishes.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
