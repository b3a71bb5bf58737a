/*
 * Binds one chat attachment row by keeping a chat item's metadata and props, tracking what changed
 * in a bit mask, and pushing text, colours, backgrounds and visibilities into the row's views on
 * rebind. The setters and the observed delivery-status field only set bits and request a rebind.
 * executeBindings later reads and clears the mask under the object lock and updates only the view
 * groups whose bits are set. Metadata drives the direction-dependent styling and the text fields.
 * Props supply an observable delivery status that is re-registered on each props change, so later
 * updates to it also rebind the row.
 */
package com.ixrivik.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.feature.chat.props.ChatItemMetadata;
import com.ixrivik.android.feature.chat.props.ChatItemProps;
import com.ixrivik.android.feature.chat.view.DownloadAttachmentView;

public class ListItemChatAttachmentBindingImpl extends ListItemChatAttachmentBinding  {

    /**
     * No layouts are included in this row, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id land in binding slots 8 to 14. Slot 0 is the root, and slots 1 to 7
        // are the views reached through binding tags and cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spaceStart, 8);
        sViewsWithIds.put(R.id.spaceEnd, 9);
        sViewsWithIds.put(R.id.spaceHeader, 10);
        sViewsWithIds.put(R.id.spaceFooter, 11);
        sViewsWithIds.put(R.id.vAttachmentThumbnail, 12);
        sViewsWithIds.put(R.id.cardAttachmentContent, 13);
        sViewsWithIds.put(R.id.cardFooter, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Collects the row's views into a 15-slot array, one slot per view in this layout, and hands
     * it to the private constructor.
     */
    public ListItemChatAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListItemChatAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch. Its only slot, 0, is
        // used for props.deliveryStatus, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[13]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (Space) bindings[9]
            , (Space) bindings[11]
            , (Space) bindings[10]
            , (Space) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (DownloadAttachmentView) bindings[12]
            );
        // Once the views are located, their binding tags are cleared. Only the root keeps a tag,
        // set by setRootTag, so the binding can be found again from the root view.
        this.cardCommunicationContent.setTag(null);
        this.ivCommunicationDeliveryStatus.setTag(null);
        this.ivCommunicationType.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommunicationMessage.setTag(null);
        this.tvCommunicationTimestamp.setTag(null);
        this.tvFrom.setTag(null);
        this.tvRepliedMessage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes all bound views even before metadata or
        // props are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 alone matches both the 0xd
                // and 0xa masks in executeBindings, so all three update blocks run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by variable id. Any other id leaves the value unused and returns false,
        // so the caller knows it was not taken.
        boolean variableSet = true;
        // 10 is the metadata variable id, 13 the props variable id
        if (10 == variableId) {
            setMetadata((ChatItemMetadata) variable);
        }
        else if (13 == variableId) {
            setProps((ChatItemProps) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the metadata, sets bit 0x2, notifies observers of property 10 and schedules a rebind.
     * The views change only later, in executeBindings.
     */
    public void setMetadata(@Nullable ChatItemMetadata Metadata) {
        this.mMetadata = Metadata;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls only in the 0xd mask, so a new props object reruns just the delivery-status
     * path. Text, colours and backgrounds stay as they are.
     */
    public void setProps(@Nullable ChatItemProps Props) {
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registration this binding makes, so any other id is ignored
        // and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePropsDeliveryStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsDeliveryStatus(ObservableField<String> PropsDeliveryStatus, int fieldId) {
        // Field id 0 signals that the observable's value as a whole changed. Only then is bit 0x1
        // set and true returned, so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change arriving while the views are
        // being written then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a variable is null. With null metadata the row is styled as
        // outgoing, with null texts and those text views hidden.
        String propsDeliveryStatusGet = null;
        Drawable cardCommunicationContentAndroidBackgroundCardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem = null;
        int ivCommunicationTypeAndroidColorWhiteChatOutgoingTint = 0;
        ChatItemProps props = mProps;
        SpannableString metadataRepliedMessage = null;
        SpannableString metadataBodyText = null;
        int tvCommunicationMessageAndroidColorWhiteChatOutgoingTextColor = 0;
        ChatItemMetadata metadata = mMetadata;
        int ivCommunicationDeliveryStatusVisibility = 0;
        int tvCommunicationMessageVisibility = 0;
        int tvFromVisibility = 0;
        int tvRepliedMessageVisibility = 0;
        int tvCommunicationTimestampAndroidColorWhiteChatOutgoingTint = 0;
        boolean metadataIsIncoming = false;
        String metadataTimestamp = null;
        String metadataAuthor = null;
        int metadataItemTypeIcon = 0;
        int tvFromAndroidColorWhiteChatOutgoingTextColor = 0;

        // 0xd is 0x1, 0x4 and 0x8 together, so a change inside the delivery status, a new props
        // object or a full refresh all re-read the status.
        if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> propsDeliveryStatus = null;
                if (props != null) {
                    // read props.deliveryStatus
                    propsDeliveryStatus = props.getDeliveryStatus();
                }
                // observe props.deliveryStatus so later changes trigger a rebind
                updateRegistration(0, propsDeliveryStatus);
                if (propsDeliveryStatus != null) {
                    // read props.deliveryStatus.get()
                    propsDeliveryStatusGet = propsDeliveryStatus.get();
                }
        }
        // 0xa is the metadata bit 0x2 plus the invalidate-all bit 0x8. With null metadata every
        // read is skipped and isIncoming stays false. For example, all three presence checks below
        // come out false, so the replied-message, body and author views are set to GONE and the
        // outgoing colours and background are used.
        if ((dirtyFlags & 0xaL) != 0) {
                if (metadata != null) {
                    // read metadata.isIncoming
                    metadataIsIncoming = metadata.isIncoming();
                    // read metadata.repliedMessage
                    metadataRepliedMessage = metadata.getRepliedMessage();
                    // read metadata.timestamp
                    metadataTimestamp = metadata.getTimestamp();
                    // read metadata.bodyText
                    metadataBodyText = metadata.getBodyText();
                    // read metadata.author
                    metadataAuthor = metadata.getAuthor();
                    // read metadata.itemTypeIcon
                    metadataItemTypeIcon = metadata.getItemTypeIcon();
                }


                // read metadata.repliedMessage != null
                boolean metadataRepliedMessageJavaLangObjectNull = (metadataRepliedMessage) != (null);
                // read metadata.bodyText != null
                boolean metadataBodyTextJavaLangObjectNull = (metadataBodyText) != (null);
                // read metadata.author != null
                boolean metadataAuthorJavaLangObjectNull = (metadataAuthor) != (null);
            // Each direction sets its own group of six bits in the local copy of the mask, the
            // same count as the six direction-dependent values computed below.
            if((dirtyFlags & 0xaL) != 0) {
                if(metadataIsIncoming) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            // Replied-message presence picks one of two bits, the same pattern as the body and
            // author checks that follow.
            if((dirtyFlags & 0xaL) != 0) {
                if(metadataRepliedMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(metadataBodyTextJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(metadataAuthorJavaLangObjectNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // metadata.isIncoming ? R.color.white : R.color.chat_outgoing_tint
                ivCommunicationTypeAndroidColorWhiteChatOutgoingTint = ((metadataIsIncoming) ? (getColorFromResource(ivCommunicationType, R.color.white)) : (getColorFromResource(ivCommunicationType, R.color.chat_outgoing_tint)));
                // metadata.isIncoming ? R.drawable.bg_inc_communication_item : R.drawable.bg_out_communication_item
                cardCommunicationContentAndroidBackgroundCardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem = AppCompatResources.getDrawable(cardCommunicationContent.getContext(), ((metadataIsIncoming) ? (R.drawable.bg_inc_communication_item) : (R.drawable.bg_out_communication_item)));
                // metadata.isIncoming ? R.color.white : R.color.chat_outgoing_text_color
                tvCommunicationMessageAndroidColorWhiteChatOutgoingTextColor = ((metadataIsIncoming) ? (getColorFromResource(tvCommunicationMessage, R.color.white)) : (getColorFromResource(tvCommunicationMessage, R.color.chat_outgoing_text_color)));
                // delivery status is gone for incoming items and invisible for outgoing ones
                ivCommunicationDeliveryStatusVisibility = ((metadataIsIncoming) ? (View.GONE) : (View.INVISIBLE));
                // metadata.isIncoming ? R.color.white : R.color.chat_outgoing_tint
                tvCommunicationTimestampAndroidColorWhiteChatOutgoingTint = ((metadataIsIncoming) ? (getColorFromResource(tvCommunicationTimestamp, R.color.white)) : (getColorFromResource(tvCommunicationTimestamp, R.color.chat_outgoing_tint)));
                // metadata.isIncoming ? R.color.white : R.color.chat_outgoing_text_color
                tvFromAndroidColorWhiteChatOutgoingTextColor = ((metadataIsIncoming) ? (getColorFromResource(tvFrom, R.color.white)) : (getColorFromResource(tvFrom, R.color.chat_outgoing_text_color)));
                // Each optional text view is shown only when its text is non-null. An empty but
                // non-null text still leaves the view VISIBLE.
                tvCommunicationMessageVisibility = ((metadataBodyTextJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                tvRepliedMessageVisibility = ((metadataRepliedMessageJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                tvFromVisibility = ((metadataAuthorJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Views are written only when metadata or a full refresh is pending, so a props-only
        // change leaves these views untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setImageTint(this.ivCommunicationType, ivCommunicationTypeAndroidColorWhiteChatOutgoingTint);
            // The icon id comes straight from metadata and is 0 when metadata is null.
            BindingAdapters.imageResource(this.ivCommunicationType, metadataItemTypeIcon);
            ViewBindingAdapter.setBackground(this.cardCommunicationContent, cardCommunicationContentAndroidBackgroundCardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem);
                // This visibility depends on direction alone. When both masks match, the
                // delivery-status adapter below runs after it within the same pass.
                this.ivCommunicationDeliveryStatus.setVisibility(ivCommunicationDeliveryStatusVisibility);
                TextViewBindingAdapter.setText(this.tvCommunicationMessage, metadataBodyText);
                this.tvCommunicationMessage.setTextColor(tvCommunicationMessageAndroidColorWhiteChatOutgoingTextColor);
            this.tvCommunicationMessage.setVisibility(tvCommunicationMessageVisibility);
                TextViewBindingAdapter.setText(this.tvCommunicationTimestamp, metadataTimestamp);
                this.tvCommunicationTimestamp.setTextColor(tvCommunicationTimestampAndroidColorWhiteChatOutgoingTint);
                TextViewBindingAdapter.setText(this.tvFrom, metadataAuthor);
                this.tvFrom.setTextColor(tvFromAndroidColorWhiteChatOutgoingTextColor);
            this.tvFrom.setVisibility(tvFromVisibility);
            // Text is set even when null, which clears any text left from an earlier binding; the
            // next line hides the view in that case.
            TextViewBindingAdapter.setText(this.tvRepliedMessage, metadataRepliedMessage);
                this.tvRepliedMessage.setVisibility(tvRepliedMessageVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // Receives null when props or its delivery status is null, because
                // propsDeliveryStatusGet then keeps its default.
                BindingAdapters.deliveryStatus(this.ivCommunicationDeliveryStatus, propsDeliveryStatusGet);
        }
    }
    // dirty flag bits: 0x1 props.deliveryStatus, 0x2 metadata, 0x4 props, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
