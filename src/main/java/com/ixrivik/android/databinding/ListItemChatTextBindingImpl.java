/*
 * Binds one text chat row. Two variables, metadata and props, feed the row's views, and a bitmask
 * of pending changes decides which views executeBindings rewrites. Bit 0x1 marks a change inside
 * the props delivery-status observable, 0x2 a new metadata, 0x4 new props and 0x8 a full
 * invalidation. The setters and the observable callback only set bits and request a rebind.
 * executeBindings later takes and clears the mask, reads metadata for the texts, colours, icon and
 * layout, and reads props only for the delivery-status icon, so the two variables are refreshed
 * independently.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Every read and write of mDirtyFlags happens inside synchronized(this), so setters, the
 * observable callback and the binding pass each see a whole mask.
 */
public class ListItemChatTextBindingImpl extends ListItemChatTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns the four spacer views, looked up by id, to slots 8 to 11 of the bindings array;
        // the other views fill slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spaceStart, 8);
        sViewsWithIds.put(R.id.spaceEnd, 9);
        sViewsWithIds.put(R.id.spaceHeader, 10);
        sViewsWithIds.put(R.id.spaceFooter, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the row's views into an array of 12 slots, indexes 0 to 11, and hands it to the
     * private constructor.
     */
    public ListItemChatTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemChatTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can listen to; slot 0 is the props
        // delivery-status field registered in executeBindings. The array slots are passed in the
        // order of the parent constructor's parameters, so a change in one must be mirrored in the
        // other.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.legacy.widget.Space) bindings[9]
            , (androidx.legacy.widget.Space) bindings[11]
            , (androidx.legacy.widget.Space) bindings[10]
            , (androidx.legacy.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the mapped views; only the root keeps a tag, set by setRootTag below.
        this.cardCommunicationContent.setTag(null);
        this.ivCommunicationDeliveryStatus.setTag(null);
        this.ivCommunicationType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommunicationMessage.setTag(null);
        this.tvCommunicationTimestamp.setTag(null);
        this.tvFrom.setTag(null);
        this.tvRepliedMessage.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; invalidateAll replaces the all-ones initial mask with
        // 0x8.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x8 instead of OR-ing it. 0x8 passes both the metadata test (0xa) and the
     * props test (0xd) in executeBindings, so every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from construction until a pass clears the mask, and again after any setter call or
     * observable change.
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

    /**
     * Dispatches by the ids the setters pass to notifyPropertyChanged: 10 for metadata, 13 for
     * props. Any other id returns false and changes nothing, while a value of the wrong type for a
     * known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setMetadata((com.ixrivik.android.feature.chat.props.ChatItemMetadata) variable);
        }
        else if (13 == variableId) {
            setProps((com.ixrivik.android.feature.chat.props.ChatItemProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the metadata, marks 0x2 and notifies id 10 before asking for a rebind. Null is
     * accepted and binds the row with the outgoing styling and with the message, author and reply
     * views hidden.
     */
    @Override
    public void setMetadata(@Nullable com.ixrivik.android.feature.chat.props.ChatItemMetadata Metadata) {
        this.mMetadata = Metadata;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Stores the props and marks 0x4; the next pass re-reads props.getDeliveryStatus() and moves
     * the slot 0 listener to the returned observable.
     */
    @Override
    public void setProps(@Nullable com.ixrivik.android.feature.chat.props.ChatItemProps Props) {
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; only local slot 0 exists, so any other slot
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePropsDeliveryStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1 only for field id 0, the whole-value change an ObservableField reports when set.
     * Returning true is what makes the base class schedule a rebind.
     */
    private boolean onChangePropsDeliveryStatus(androidx.databinding.ObservableField<java.lang.String> PropsDeliveryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Rewrites views by the mask taken at the start. For example, a delivery-status change leaves
     * 0x1, which fails the 0xa test and passes 0xd, so only the status icon adapter runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change arriving while views are being
        // updated sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int itemTypeIcon = 0;
        android.text.SpannableString repliedMessage = null;
        android.text.SpannableString bodyText = null;
        java.lang.String timestamp = null;
        boolean incoming = false;
        java.lang.String author = null;
        boolean hasRepliedMessage = false;
        boolean hasBodyText = false;
        boolean hasAuthor = false;
        com.ixrivik.android.feature.chat.props.ChatItemMetadata metadata = mMetadata;
        com.ixrivik.android.feature.chat.props.ChatItemProps props = mProps;
        androidx.databinding.ObservableField<java.lang.String> propsDeliveryStatus = null;
        java.lang.String propsDeliveryStatusGet = null;
        android.graphics.drawable.Drawable cardCommunicationContentBackground = null;
        int bottomConstraintId = 0;
        int deliveryStatusVisibility = 0;
        int ivCommunicationTypeTint = 0;
        int tvCommunicationMessageTextColor = 0;
        int tvCommunicationMessageVisibility = 0;
        int tvCommunicationTimestampTextColor = 0;
        int tvFromTextColor = 0;
        int tvFromVisibility = 0;
        int repliedMessageVisibility = 0;

        // Runs for a new metadata (0x2) or a full invalidation (0x8). With null metadata every
        // local keeps its default: incoming stays false and selects the outgoing colours and
        // background, the texts are null and their views hidden, the icon resource is 0 and the
        // card hangs below the type icon.
        if ((dirtyFlags & 0xaL) != 0) {


            if (metadata != null) {
                // read metadata.itemTypeIcon
                itemTypeIcon = metadata.getItemTypeIcon();
                // read metadata.repliedMessage
                repliedMessage = metadata.getRepliedMessage();
                // read metadata.bodyText
                bodyText = metadata.getBodyText();
                // read metadata.timestamp
                timestamp = metadata.getTimestamp();
                // read metadata.isIncoming()
                incoming = metadata.isIncoming();
                // read metadata.author
                author = metadata.getAuthor();
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(incoming) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
            }


            // read metadata.repliedMessage != null
            hasRepliedMessage = repliedMessage != null;
            // read metadata.bodyText != null
            hasBodyText = bodyText != null;
            // Each colour is resolved through the view it is applied to: white for incoming rows,
            // the outgoing tint or outgoing text colour otherwise.
            ivCommunicationTypeTint = incoming ? getColorFromResource(this.ivCommunicationType, R.color.white) : getColorFromResource(this.ivCommunicationType, R.color.chat_outgoing_tint);
            // Loads the incoming or outgoing bubble drawable with the card's own context.
            cardCommunicationContentBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(cardCommunicationContent.getContext(), incoming ? R.drawable.bg_inc_communication_item : R.drawable.bg_out_communication_item);
            tvCommunicationMessageTextColor = incoming ? getColorFromResource(this.tvCommunicationMessage, R.color.white) : getColorFromResource(this.tvCommunicationMessage, R.color.chat_outgoing_text_color);
            // the delivery status is only shown for outgoing messages
            deliveryStatusVisibility = incoming ? android.view.View.GONE : android.view.View.INVISIBLE;
            tvCommunicationTimestampTextColor = incoming ? getColorFromResource(this.tvCommunicationTimestamp, R.color.white) : getColorFromResource(this.tvCommunicationTimestamp, R.color.chat_outgoing_tint);
            tvFromTextColor = incoming ? getColorFromResource(this.tvFrom, R.color.white) : getColorFromResource(this.tvFrom, R.color.chat_outgoing_text_color);
            // read metadata.author != null
            hasAuthor = author != null;
        if((dirtyFlags & 0xaL) != 0) {
            if(hasRepliedMessage) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(hasBodyText) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(hasAuthor) {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
            }
        }


            // Visibility depends only on null versus non-null, so an empty body, author or reply
            // text still leaves its view visible.
            tvCommunicationMessageVisibility = hasBodyText ? android.view.View.VISIBLE : android.view.View.GONE;
            tvFromVisibility = hasAuthor ? android.view.View.VISIBLE : android.view.View.GONE;
            repliedMessageVisibility = hasRepliedMessage ? android.view.View.VISIBLE : android.view.View.GONE;
            // the card hangs below the author when there is one, otherwise below the type icon
            bottomConstraintId = hasAuthor ? R.id.tvFrom : R.id.ivCommunicationType;
        }

        // Runs for a delivery-status change (0x1), new props (0x4) or a full invalidation (0x8),
        // but never for a metadata change alone.
        if ((dirtyFlags & 0xdL) != 0) {



                if (props != null) {
                    // read props.deliveryStatus
                    propsDeliveryStatus = props.getDeliveryStatus();
                }
                // Moves the slot 0 listener to the current observable. When props or its field is
                // null, null is passed and the old listener is dropped, so a replaced props object
                // no longer triggers rebinds.
                updateRegistration(0, propsDeliveryStatus);


                // A null observable leaves the status string null, and that null is still passed
                // to the adapter below.
                if (propsDeliveryStatus != null) {
                    // read props.deliveryStatus.get()
                    propsDeliveryStatusGet = propsDeliveryStatus.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardCommunicationContent, cardCommunicationContentBackground);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.changeBottomConstraint(this.cardCommunicationContent, bottomConstraintId);
            this.ivCommunicationDeliveryStatus.setVisibility(deliveryStatusVisibility);
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setImageTint(this.ivCommunicationType, ivCommunicationTypeTint);
            // The icon resource comes straight from metadata and is 0 when metadata is null.
            com.ixrivik.android.dialer.viewmodel.BindingAdapters.imageResource(this.ivCommunicationType, itemTypeIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunicationMessage, bodyText);
            this.tvCommunicationMessage.setTextColor(tvCommunicationMessageTextColor);
            this.tvCommunicationMessage.setVisibility(tvCommunicationMessageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunicationTimestamp, timestamp);
            this.tvCommunicationTimestamp.setTextColor(tvCommunicationTimestampTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrom, author);
            this.tvFrom.setTextColor(tvFromTextColor);
            this.tvFrom.setVisibility(tvFromVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRepliedMessage, repliedMessage);
            this.tvRepliedMessage.setVisibility(repliedMessageVisibility);
        }
        // The status icon depends only on the status string, so a new metadata leaves it as last
        // bound.
        if ((dirtyFlags & 0xdL) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.deliveryStatus(this.ivCommunicationDeliveryStatus, propsDeliveryStatusGet);
        }
    }
}
