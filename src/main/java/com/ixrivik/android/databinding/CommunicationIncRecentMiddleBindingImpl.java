/*
 * Keeps the views of one recent-communication row in step with a GlobalCommunicationProps object
 * whose values sit in 23 ObservableFields. setProps or invalidateAll mark bits in the mDirtyFlags
 * mask and request a rebind. A change to any registered field reaches onFieldChange, which sets
 * the one bit for that field. executeBindings later takes and clears the mask under the object
 * lock, re-reads only the fields whose bits are set, re-registers listeners on them, and pushes
 * text, visibility and drawable values into the views. The recentBody text is chosen between two
 * fields by a further pair of bits set during that same pass.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

/**
 * Binds one variable, props with id 13, to the views passed up through the superclass constructor.
 * The mutable state here is the inherited mProps and the mDirtyFlags mask.
 */
public class CommunicationIncRecentMiddleBindingImpl extends CommunicationIncRecentMiddleBinding  {

    /**
     * No other layouts are included, so the lookup gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots of the bindings array for views that have an id but no binding
     * expression. They take slots 16 to 20, after the root at 0 and the bound views at 1 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCommunicationTypeTodo, 16);
        sViewsWithIds.put(R.id.ivCommunicationTypeStatus, 17);
        sViewsWithIds.put(R.id.clTitle, 18);
        sViewsWithIds.put(R.id.llIcons, 19);
        // Slot 20 is the highest slot used, which is why mapBindings is asked for 21 slots.
        sViewsWithIds.put(R.id.tvVoicemail, 20);
    }
    /**
     * The root view is kept here rather than passed to the superclass, and only its tag is touched
     * after construction.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public CommunicationIncRecentMiddleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 21 view slots, indices
        // 0 to 20. The private constructor then casts those slots into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private CommunicationIncRecentMiddleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the number of observable local field ids, 0 to 22, that onFieldChange and
        // updateRegistration use. Each slot's cast must match the type the superclass constructor
        // expects at that position, or a ClassCastException is thrown at run time.
        super(bindingComponent, root, 23
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (com.ixrivik.android.feature.chat.view.IxrivikMediaController2) bindings[15]
            );
        // The bound views carried tags that mapBindings used to find them. Once the views are in
        // fields, the tags are cleared so each view starts with no tag.
        this.clCallReply.setTag(null);
        this.clVoicemail.setTag(null);
        this.image.setTag(null);
        this.ivCallReply.setTag(null);
        this.ivRecentCommunicationType.setTag(null);
        this.ivVoicemail.setTag(null);
        // Slot 0 holds the layout root.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.missedCommunicationCounter.setTag(null);
        this.recentBody.setTag(null);
        this.recentParticipantFrom.setTag(null);
        this.recentParticipantsArrow.setTag(null);
        this.recentParticipantsTo.setTag(null);
        this.recentTime.setTag(null);
        this.seen.setTag(null);
        this.tvVoicemailDuration.setTag(null);
        this.ixrivikMediaController.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass of executeBindings fills every view, even
        // before setProps is called. With no props, each field reads as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so only flag 24 remains. That is enough because every test
        // in executeBindings includes 0x1000000, so the next pass redoes every view.
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // pass runs share one pass.
        requestRebind();
    }

    /**
     * Returns true from the moment setProps, invalidateAll or a field change sets a bit until
     * executeBindings clears the mask.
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
        // Only variable id 13 belongs to this layout. The value is cast to
        // GlobalCommunicationProps, so a value of another type throws ClassCastException, while
        // null is accepted and clears the props.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.GlobalCommunicationProps) variable);
        }
        else {
            // Returning false tells the caller the variable does not belong to this layout, and
            // nothing is changed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.GlobalCommunicationProps Props) {
        // Stores the new props, then sets flag 23 (0x800000). Every test in executeBindings
        // includes that bit, so a new or null props makes the next pass read all 23 fields again
        // and move each registration to the new field objects.
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // Reports the change under the same id 13 that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, 0 to 22, and it picks the handler.
        // Any other id falls through to false, and a false result asks for no rebind.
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
                return onChangePropsCommunicationDetails((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePropsFromTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePropsToTitle((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 10 :
                return onChangePropsIconCommunicationTypeRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangePropsAttachmentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangePropsFromTitle((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 13 :
                return onChangePropsRecentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangePropsMediaPlayerVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangePropsVoicemailVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangePropsBody((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 17 :
                return onChangePropsBodyVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangePropsToTitleVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangePropsCallReplyRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangePropsDeliveryStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangePropsAttachmentIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangePropsMissedCounterVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below has this shape. For fieldId 0, the id for a change of the whole value, it
     * sets bit 1 << localFieldId (here 0x1L) under the lock and returns true; any other fieldId is
     * ignored. Example: a new participantsArrow string sets 0x1. The next pass then passes the
     * test 0x1800001, re-reads the string and sets it on recentParticipantsArrow.
     */
    private boolean onChangePropsParticipantsArrow(androidx.databinding.ObservableField<java.lang.String> PropsParticipantsArrow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsCallReplyVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsCallReplyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsHasUnreadMessages(androidx.databinding.ObservableField<java.lang.Boolean> PropsHasUnreadMessages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsArrowTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsArrowTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 decides which text recentBody shows, so the next pass runs the 0x1810090 block,
     * re-reads this Boolean and then reads only the chosen text field.
     */
    private boolean onChangePropsCommunicationDetailsVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsCommunicationDetailsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsDuration(androidx.databinding.ObservableField<java.lang.String> PropsDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsMissedCounter(androidx.databinding.ObservableField<java.lang.String> PropsMissedCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds only the recentBody text test 0x1810090. That test also re-reads
     * communicationDetailsVisible to decide whether this string or body is shown.
     */
    private boolean onChangePropsCommunicationDetails(androidx.databinding.ObservableField<java.lang.String> PropsCommunicationDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsFromTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsFromTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 9 maps to 0x200. The next pass sees it in the 0x1800200 test and sets the new
     * SpannableString on recentParticipantsTo.
     */
    private boolean onChangePropsToTitle(androidx.databinding.ObservableField<android.text.SpannableString> PropsToTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsIconCommunicationTypeRes(androidx.databinding.ObservableField<java.lang.Integer> PropsIconCommunicationTypeRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAttachmentVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsAttachmentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsFromTitle(androidx.databinding.ObservableField<android.text.SpannableString> PropsFromTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsRecentTime(androidx.databinding.ObservableField<java.lang.String> PropsRecentTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsMediaPlayerVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsMediaPlayerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsVoicemailVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsVoicemailVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 belongs to the same test, 0x1810090. A body change therefore also re-evaluates
     * which of body and communicationDetails is shown, and if the details are visible the new body
     * is not read at all.
     */
    private boolean onChangePropsBody(androidx.databinding.ObservableField<android.text.SpannableString> PropsBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsBodyVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsBodyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsToTitleVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsToTitleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsCallReplyRes(androidx.databinding.ObservableField<java.lang.Integer> PropsCallReplyRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsDeliveryStatus(androidx.databinding.ObservableField<java.lang.String> PropsDeliveryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsAttachmentIcon(androidx.databinding.ObservableField<java.lang.Integer> PropsAttachmentIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId 22 maps to bit 0x400000, the highest per-field bit. 0x800000 is kept for props
     * itself and 0x1000000 for invalidateAll.
     */
    private boolean onChangePropsMissedCounterVisible(androidx.databinding.ObservableField<java.lang.Boolean> PropsMissedCounterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the requested rebind happens. It snapshots the dirty bits and then works in two
     * stages. First, it reads each dirty field into a local, turning Booleans into View.VISIBLE or
     * View.GONE. Second, it writes each local into its view under the same bit test. Views whose
     * bits are clear are left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask under the lock means a change that arrives while this pass runs sets a
        // fresh bit and leads to another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // props is read once, and all later reads go through this local, so the whole pass uses
        // one props object even if setProps runs meanwhile.
        com.ixrivik.android.props.GlobalCommunicationProps props = mProps;
        // These defaults are what the views get when props or a field is null: null text, 0
        // resource ids and false booleans, which hide the views bound to visibility with GONE.
        java.lang.String propsParticipantsArrowGet = null;
        int callReplyVisibility = 0;
        boolean hasUnreadMessages = false;
        boolean arrowTitleVisible = false;
        int participantsArrowVisibility = 0;
        boolean communicationDetailsVisible = false;
        java.lang.String propsDurationGet = null;
        java.lang.String propsMissedCounterGet = null;
        int fromTitleVisibility = 0;
        android.text.SpannableString propsToTitleGet = null;
        int iconCommunicationTypeRes = 0;
        int attachmentVisibility = 0;
        android.text.SpannableString propsFromTitleGet = null;
        java.lang.String propsRecentTimeGet = null;
        int mediaPlayerVisibility = 0;
        int voicemailVisibility = 0;
        int bodyVisibility = 0;
        int toTitleVisibility = 0;
        int callReplyRes = 0;
        java.lang.String propsDeliveryStatusGet = null;
        int attachmentIconRes = 0;
        int communicationTypeVisibility = 0;
        int missedCounterVisibility = 0;
        java.lang.String propsCommunicationDetailsGet = null;
        android.text.SpannableString propsBodyGet = null;
        java.lang.CharSequence recentBodyText = null;

        // Mask 0x1ffffff covers flags 0 to 24, which are all the bits this class sets in
        // mDirtyFlags. The branch bits 25 and 26 are set only on the local copy inside this block.
        if ((dirtyFlags & 0x1ffffffL) != 0) {

            // Each block tests its own field bit together with 0x1800000 (props replaced or
            // invalidate all), so it runs when that field, the props object or everything has
            // changed.
            if ((dirtyFlags & 0x1800001L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> propsParticipantsArrow = null;
                if (props != null) {
                    // read props.participantsArrow
                    propsParticipantsArrow = props.getParticipantsArrow();
                }
                // Id 0 ties later changes of this field to case 0 of onFieldChange. When props or
                // its field is null, the registration for id 0 is cleared, so no listener is left
                // on an old field.
                updateRegistration(0, propsParticipantsArrow);

                if (propsParticipantsArrow != null) {
                    propsParticipantsArrowGet = propsParticipantsArrow.get();
                }
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsCallReplyVisible = null;
                java.lang.Boolean propsCallReplyVisibleGet = null;
                if (props != null) {
                    // read props.callReplyVisible
                    propsCallReplyVisible = props.getCallReplyVisible();
                }
                updateRegistration(1, propsCallReplyVisible);

                if (propsCallReplyVisible != null) {
                    propsCallReplyVisibleGet = propsCallReplyVisible.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing callReplyVisible hides
                // clCallReply with GONE.
                boolean callReplyVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsCallReplyVisibleGet);
                if((dirtyFlags & 0x1800002L) != 0) {
                    if(callReplyVisible) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                callReplyVisibility = (callReplyVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsHasUnreadMessages = null;
                java.lang.Boolean propsHasUnreadMessagesGet = null;
                if (props != null) {
                    // read props.hasUnreadMessages
                    propsHasUnreadMessages = props.getHasUnreadMessages();
                }
                updateRegistration(2, propsHasUnreadMessages);

                if (propsHasUnreadMessages != null) {
                    propsHasUnreadMessagesGet = propsHasUnreadMessages.get();
                }

                // This value is kept as a boolean rather than turned into a visibility, because it
                // is passed to the hasUnread adapter for five views.
                hasUnreadMessages = androidx.databinding.ViewDataBinding.safeUnbox(propsHasUnreadMessagesGet);
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsArrowTitleVisible = null;
                java.lang.Boolean propsArrowTitleVisibleGet = null;
                if (props != null) {
                    // read props.arrowTitleVisible
                    propsArrowTitleVisible = props.getArrowTitleVisible();
                }
                updateRegistration(3, propsArrowTitleVisible);

                if (propsArrowTitleVisible != null) {
                    propsArrowTitleVisibleGet = propsArrowTitleVisible.get();
                }

                arrowTitleVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsArrowTitleVisibleGet);
                if((dirtyFlags & 0x1800008L) != 0) {
                    if(arrowTitleVisible) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }

                // arrowTitleVisible is used twice: here as the arrow's visibility, and unchanged
                // as the flag passed to setMaxWidth for recentParticipantFrom.
                participantsArrowVisibility = (arrowTitleVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The test also includes bits 0x80 and 0x10000 (communicationDetails and body). Which
            // of those two is shown depends on this visibility, so it must be read again whenever
            // either text changes.
            if ((dirtyFlags & 0x1810090L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsCommunicationDetailsVisible = null;
                java.lang.Boolean propsCommunicationDetailsVisibleGet = null;
                if (props != null) {
                    // read props.communicationDetailsVisible
                    propsCommunicationDetailsVisible = props.getCommunicationDetailsVisible();
                }
                updateRegistration(4, propsCommunicationDetailsVisible);

                if (propsCommunicationDetailsVisible != null) {
                    propsCommunicationDetailsVisibleGet = propsCommunicationDetailsVisible.get();
                }

                communicationDetailsVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsCommunicationDetailsVisibleGet);
                if((dirtyFlags & 0x1810090L) != 0) {
                    // Records the chosen branch in the local copy. Bit 0x4000000 makes the code
                    // below read communicationDetails, and bit 0x2000000 makes it read body, so
                    // only one of the two fields is read and registered per pass.
                    if(communicationDetailsVisible) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> propsDuration = null;
                if (props != null) {
                    // read props.duration
                    propsDuration = props.getDuration();
                }
                updateRegistration(5, propsDuration);

                if (propsDuration != null) {
                    propsDurationGet = propsDuration.get();
                }
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> propsMissedCounter = null;
                if (props != null) {
                    // read props.missedCounter
                    propsMissedCounter = props.getMissedCounter();
                }
                updateRegistration(6, propsMissedCounter);

                if (propsMissedCounter != null) {
                    propsMissedCounterGet = propsMissedCounter.get();
                }
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsFromTitleVisible = null;
                java.lang.Boolean propsFromTitleVisibleGet = null;
                if (props != null) {
                    // read props.fromTitleVisible
                    propsFromTitleVisible = props.getFromTitleVisible();
                }
                // The registration ids in this chain skip 7 and 16. Those two are registered
                // further down, and only for the branch that is shown.
                updateRegistration(8, propsFromTitleVisible);

                if (propsFromTitleVisible != null) {
                    propsFromTitleVisibleGet = propsFromTitleVisible.get();
                }

                boolean fromTitleVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsFromTitleVisibleGet);
                if((dirtyFlags & 0x1800100L) != 0) {
                    if(fromTitleVisible) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                fromTitleVisibility = (fromTitleVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                androidx.databinding.ObservableField<android.text.SpannableString> propsToTitle = null;
                if (props != null) {
                    // read props.toTitle
                    propsToTitle = props.getToTitle();
                }
                updateRegistration(9, propsToTitle);

                if (propsToTitle != null) {
                    propsToTitleGet = propsToTitle.get();
                }
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> propsIconCommunicationTypeRes = null;
                java.lang.Integer propsIconCommunicationTypeResGet = null;
                if (props != null) {
                    // read props.iconCommunicationTypeRes
                    propsIconCommunicationTypeRes = props.getIconCommunicationTypeRes();
                }
                updateRegistration(10, propsIconCommunicationTypeRes);

                if (propsIconCommunicationTypeRes != null) {
                    propsIconCommunicationTypeResGet = propsIconCommunicationTypeRes.get();
                }

                // A resource id defaults to 0 when the field or its value is null, and that 0 is
                // passed straight to callInboxAvatarRes.
                iconCommunicationTypeRes = androidx.databinding.ViewDataBinding.safeUnbox(propsIconCommunicationTypeResGet);
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsAttachmentVisible = null;
                java.lang.Boolean propsAttachmentVisibleGet = null;
                if (props != null) {
                    // read props.AttachmentVisible
                    propsAttachmentVisible = props.getAttachmentVisible();
                }
                updateRegistration(11, propsAttachmentVisible);

                if (propsAttachmentVisible != null) {
                    propsAttachmentVisibleGet = propsAttachmentVisible.get();
                }

                boolean attachmentVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsAttachmentVisibleGet);
                if((dirtyFlags & 0x1800800L) != 0) {
                    if(attachmentVisible) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                attachmentVisibility = (attachmentVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                androidx.databinding.ObservableField<android.text.SpannableString> propsFromTitle = null;
                if (props != null) {
                    // read props.fromTitle
                    propsFromTitle = props.getFromTitle();
                }
                updateRegistration(12, propsFromTitle);

                if (propsFromTitle != null) {
                    propsFromTitleGet = propsFromTitle.get();
                }
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> propsRecentTime = null;
                if (props != null) {
                    // read props.recentTime
                    propsRecentTime = props.getRecentTime();
                }
                updateRegistration(13, propsRecentTime);

                if (propsRecentTime != null) {
                    propsRecentTimeGet = propsRecentTime.get();
                }
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsMediaPlayerVisible = null;
                java.lang.Boolean propsMediaPlayerVisibleGet = null;
                if (props != null) {
                    // read props.mediaPlayerVisible
                    propsMediaPlayerVisible = props.getMediaPlayerVisible();
                }
                updateRegistration(14, propsMediaPlayerVisible);

                if (propsMediaPlayerVisible != null) {
                    propsMediaPlayerVisibleGet = propsMediaPlayerVisible.get();
                }

                boolean mediaPlayerVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsMediaPlayerVisibleGet);
                if((dirtyFlags & 0x1804000L) != 0) {
                    if(mediaPlayerVisible) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                mediaPlayerVisibility = (mediaPlayerVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsVoicemailVisible = null;
                java.lang.Boolean propsVoicemailVisibleGet = null;
                if (props != null) {
                    // read props.voicemailVisible
                    propsVoicemailVisible = props.getVoicemailVisible();
                }
                updateRegistration(15, propsVoicemailVisible);

                if (propsVoicemailVisible != null) {
                    propsVoicemailVisibleGet = propsVoicemailVisible.get();
                }

                boolean voicemailVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsVoicemailVisibleGet);
                if((dirtyFlags & 0x1808000L) != 0) {
                    if(voicemailVisible) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }

                voicemailVisibility = (voicemailVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsBodyVisible = null;
                java.lang.Boolean propsBodyVisibleGet = null;
                if (props != null) {
                    // read props.bodyVisible
                    propsBodyVisible = props.getBodyVisible();
                }
                updateRegistration(17, propsBodyVisible);

                if (propsBodyVisible != null) {
                    propsBodyVisibleGet = propsBodyVisible.get();
                }

                boolean bodyVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsBodyVisibleGet);
                if((dirtyFlags & 0x1820000L) != 0) {
                    if(bodyVisible) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                bodyVisibility = (bodyVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1840000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsToTitleVisible = null;
                java.lang.Boolean propsToTitleVisibleGet = null;
                if (props != null) {
                    // read props.toTitleVisible
                    propsToTitleVisible = props.getToTitleVisible();
                }
                updateRegistration(18, propsToTitleVisible);

                if (propsToTitleVisible != null) {
                    propsToTitleVisibleGet = propsToTitleVisible.get();
                }

                boolean toTitleVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsToTitleVisibleGet);
                if((dirtyFlags & 0x1840000L) != 0) {
                    if(toTitleVisible) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }

                toTitleVisibility = (toTitleVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> propsCallReplyRes = null;
                java.lang.Integer propsCallReplyResGet = null;
                if (props != null) {
                    // read props.callReplyRes
                    propsCallReplyRes = props.getCallReplyRes();
                }
                updateRegistration(19, propsCallReplyRes);

                if (propsCallReplyRes != null) {
                    propsCallReplyResGet = propsCallReplyRes.get();
                }

                // callReplyRes and iconCommunicationTypeRes both reach callInboxAvatarRes, one on
                // ivCallReply and the other on ivRecentCommunicationType.
                callReplyRes = androidx.databinding.ViewDataBinding.safeUnbox(propsCallReplyResGet);
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> propsDeliveryStatus = null;
                if (props != null) {
                    // read props.deliveryStatus
                    propsDeliveryStatus = props.getDeliveryStatus();
                }
                updateRegistration(20, propsDeliveryStatus);

                if (propsDeliveryStatus != null) {
                    propsDeliveryStatusGet = propsDeliveryStatus.get();
                }
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> propsAttachmentIcon = null;
                java.lang.Integer propsAttachmentIconGet = null;
                if (props != null) {
                    // read props.AttachmentIcon
                    propsAttachmentIcon = props.getAttachmentIcon();
                }
                updateRegistration(21, propsAttachmentIcon);

                if (propsAttachmentIcon != null) {
                    propsAttachmentIconGet = propsAttachmentIcon.get();
                }

                attachmentIconRes = androidx.databinding.ViewDataBinding.safeUnbox(propsAttachmentIconGet);
            }
            // Test 0x1c00000 is bit 22 plus the props and invalidate bits. This single Boolean
            // yields two visibilities below.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> propsMissedCounterVisible = null;
                java.lang.Boolean propsMissedCounterVisibleGet = null;
                if (props != null) {
                    // read props.missedCounterVisible
                    propsMissedCounterVisible = props.getMissedCounterVisible();
                }
                updateRegistration(22, propsMissedCounterVisible);

                if (propsMissedCounterVisible != null) {
                    propsMissedCounterVisibleGet = propsMissedCounterVisible.get();
                }

                // When true, missedCommunicationCounter is shown and ivRecentCommunicationType
                // becomes INVISIBLE. When false, the counter is hidden with GONE and the icon is
                // shown.
                boolean missedCounterVisible = androidx.databinding.ViewDataBinding.safeUnbox(propsMissedCounterVisibleGet);
                if((dirtyFlags & 0x1c00000L) != 0) {
                    if(missedCounterVisible) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                // the counter takes the place of the communication type icon
                communicationTypeVisibility = (missedCounterVisible) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // The icon uses INVISIBLE rather than GONE, so it keeps its space in the layout
                // while hidden. The counter uses GONE and takes no space when hidden.
                missedCounterVisibility = (missedCounterVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Runs only when bit 0x4000000 was set above, that is, when communicationDetailsVisible is
        // true in this pass. Registration id 7 is renewed only here, so a new props object's
        // communicationDetails field gets its listener only once the details are visible.
        if ((dirtyFlags & 0x4000000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> propsCommunicationDetails = null;
                if (props != null) {
                    // read props.communicationDetails
                    propsCommunicationDetails = props.getCommunicationDetails();
                }
                updateRegistration(7, propsCommunicationDetails);

                if (propsCommunicationDetails != null) {
                    propsCommunicationDetailsGet = propsCommunicationDetails.get();
                }
        }
        // Counterpart of the block above for the false branch: it reads body and renews
        // registration id 16.
        if ((dirtyFlags & 0x2000000L) != 0) {
                androidx.databinding.ObservableField<android.text.SpannableString> propsBody = null;
                if (props != null) {
                    // read props.body
                    propsBody = props.getBody();
                }
                updateRegistration(16, propsBody);

                if (propsBody != null) {
                    propsBodyGet = propsBody.get();
                }
        }
        // Example: body changes while the details are visible. Bit 0x10000 passes the 0x1810090
        // test, the visibility reads true and bit 0x4000000 is set. recentBody then gets the
        // details string again, and body itself is not read.
        if ((dirtyFlags & 0x1810090L) != 0) {
                // communication details replace the body when visible
                recentBodyText = (communicationDetailsVisible) ? propsCommunicationDetailsGet : propsBodyGet;
        }

        // This starts the second stage. Each write repeats the test of the block that computed its
        // value, so a view is touched only when its input was re-read in this pass.
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.clCallReply.setVisibility(callReplyVisibility);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            this.clVoicemail.setVisibility(voicemailVisibility);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            this.image.setVisibility(attachmentVisibility);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            // The same hasUnreadMessages flag goes to five views: image, the three icons and
            // recentTime. What the flag changes on them is defined by BindingAdapters.hasUnread.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.hasUnread(this.image, hasUnreadMessages);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.hasUnread(this.ivCallReply, hasUnreadMessages);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.hasUnread(this.ivRecentCommunicationType, hasUnreadMessages);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.hasUnread(this.ivVoicemail, hasUnreadMessages);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.hasUnread(this.recentTime, hasUnreadMessages);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            // attachmentIconRes is 0 when the AttachmentIcon field or its value is null.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.imageResource(this.image, attachmentIconRes);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarRes(this.ivCallReply, callReplyRes);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            // Both views are set from the one missedCounterVisible value, so they always switch
            // together.
            this.ivRecentCommunicationType.setVisibility(communicationTypeVisibility);
            this.missedCommunicationCounter.setVisibility(missedCounterVisibility);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            // The visibility and the drawable of ivRecentCommunicationType are driven by different
            // bits, 0x400000 and 0x400, so either may change without the other.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.callInboxAvatarRes(this.ivRecentCommunicationType, iconCommunicationTypeRes);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.missedCommunicationCounter, propsMissedCounterGet);
        }
        if ((dirtyFlags & 0x1810090L) != 0) {
            // The text comes from either communicationDetails or body. The visibility below is
            // governed separately by bodyVisible, so recentBody can be hidden even while
            // communicationDetails is selected.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentBody, recentBodyText);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            this.recentBody.setVisibility(bodyVisibility);
        }
        if ((dirtyFlags & 0x1801000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentParticipantFrom, propsFromTitleGet);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            this.recentParticipantFrom.setVisibility(fromTitleVisibility);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            // setMaxWidth receives the arrow's visibility flag, so recentParticipantFrom is
            // adjusted again whenever the arrow is shown or hidden.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setMaxWidth(this.recentParticipantFrom, arrowTitleVisible);
            this.recentParticipantsArrow.setVisibility(participantsArrowVisibility);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentParticipantsArrow, propsParticipantsArrowGet);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentParticipantsTo, propsToTitleGet);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.recentParticipantsTo.setVisibility(toTitleVisibility);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentTime, propsRecentTimeGet);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            // deliveryStatus receives the raw string, which is null when props or the field is
            // missing.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.deliveryStatus(this.seen, propsDeliveryStatusGet);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVoicemailDuration, propsDurationGet);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            // Only the visibility of the media controller is bound, and nothing else on it is set
            // here.
            this.ixrivikMediaController.setVisibility(mediaPlayerVisibility);
        }
    }
    /**
     * Starts with every bit set, though the constructor's invalidateAll replaces it with flag 24
     * before any pass runs. Every access takes the lock on this object, and executeBindings works
     * on a copy that it may extend with branch bits.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): props.participantsArrow
        flag 1 (0x2L): props.callReplyVisible
        flag 2 (0x4L): props.hasUnreadMessages
        flag 3 (0x8L): props.arrowTitleVisible
        flag 4 (0x10L): props.communicationDetailsVisible
        flag 5 (0x20L): props.duration
        flag 6 (0x40L): props.missedCounter
        flag 7 (0x80L): props.communicationDetails
        flag 8 (0x100L): props.fromTitleVisible
        flag 9 (0x200L): props.toTitle
        flag 10 (0x400L): props.iconCommunicationTypeRes
        flag 11 (0x800L): props.AttachmentVisible
        flag 12 (0x1000L): props.fromTitle
        flag 13 (0x2000L): props.recentTime
        flag 14 (0x4000L): props.mediaPlayerVisible
        flag 15 (0x8000L): props.voicemailVisible
        flag 16 (0x10000L): props.body
        flag 17 (0x20000L): props.bodyVisible
        flag 18 (0x40000L): props.toTitleVisible
        flag 19 (0x80000L): props.callReplyRes
        flag 20 (0x100000L): props.deliveryStatus
        flag 21 (0x200000L): props.AttachmentIcon
        flag 22 (0x400000L): props.missedCounterVisible
        flag 23 (0x800000L): props
        flag 24 (0x1000000L): invalidate all
        flag 25 (0x2000000L): props.communicationDetailsVisible.get() is false, read props.body
        flag 26 (0x4000000L): props.communicationDetailsVisible.get() is true, read props.communicationDetails
        flags 27 and up: branch taken by each visibility expression
    flag mapping end*/
}
