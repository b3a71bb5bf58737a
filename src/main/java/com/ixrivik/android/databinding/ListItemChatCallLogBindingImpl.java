/*
 * Binds one CallLogItemMetadata object to a chat call-log list item whose layout is mapped into
 * nineteen view slots. setMetadata stores the object and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2; both only request a rebind. executeBindings later takes and clears the flags under
 * the object's lock, reads every metadata property once, and pushes text, icons, tints,
 * backgrounds and visibilities onto the views. The isIncoming flag picks one of two styles: white
 * colors with the "inc" backgrounds, or the outgoing colors with the "out" backgrounds. The
 * setters and the binding pass share mDirtyFlags, so every access to it is guarded by
 * synchronized(this).
 */
package com.ixrivik.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.BindingAdapters;
import com.ixrivik.android.feature.chat.props.CallLogItemMetadata;

public class ListItemChatCallLogBindingImpl extends ListItemChatCallLogBinding {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no bound expression to their slots in the bindings
     * array. Slots 0 to 13 hold the views that carry bound expressions; mapBindings finds those
     * through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index cast in the private constructor. For example,
        // 14 lands in the spaceStart parameter and 18 in the IxrivikMediaController2 parameter.
        sViewsWithIds.put(R.id.spaceStart, 14);
        sViewsWithIds.put(R.id.spaceEnd, 15);
        sViewsWithIds.put(R.id.spaceHeader, 16);
        sViewsWithIds.put(R.id.spaceFooter, 17);
        sViewsWithIds.put(R.id.vAudioData, 18);
    }
    /**
     * Root ConstraintLayout from slot 0. The base class does not expose it, so only this class
     * keeps a reference.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemChatCallLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 19 slots, indices 0 to
        // 18, which the private constructor then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ListItemChatCallLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched. The casts must
        // follow the base constructor's parameter order, not the slot order; for example, slot 15
        // (spaceEnd) comes before slot 17 (spaceFooter).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (androidx.legacy.widget.Space) bindings[15]
            , (androidx.legacy.widget.Space) bindings[17]
            , (androidx.legacy.widget.Space) bindings[16]
            , (androidx.legacy.widget.Space) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.ixrivik.android.feature.chat.view.IxrivikMediaController2) bindings[18]
            );
        // Clears the tags that mapBindings used to locate each bound view, which leaves the views'
        // tags empty once the binding exists.
        this.cardCommunicationContent.setTag(null);
        this.cardCommunicationFooter.setTag(null);
        this.cardCommunicationHeader.setTag(null);
        this.ivCommunicationFooterIcon.setTag(null);
        this.ivCommunicationHandledBy.setTag(null);
        this.ivCommunicationHeaderIcon.setTag(null);
        this.ivCommunicationMessageIcon.setTag(null);
        this.ivCommunicationType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommunicationFooterMessage.setTag(null);
        this.tvCommunicationHandledBy.setTag(null);
        this.tvCommunicationHeaderMessage.setTag(null);
        this.tvCommunicationMessage.setTag(null);
        this.tvCommunicationTimestamp.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // Forces a first full pass even before any metadata is set. With metadata still null,
        // every text is null and hidden, and the outgoing style is used because isIncoming
        // defaults to false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of the invalidate bit 0x2, which is separate from the metadata
                // bit 0x1. executeBindings tests the mask 0x3, so either bit triggers the same
                // full pass.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1, 0x2 or the all-ones start value, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is routed to setMetadata and is the same id that setMetadata passes to
        // notifyPropertyChanged. setVariable(10, m) returns true; any other id returns false and
        // changes nothing. A non-null value of the wrong type fails at the cast.
        if (10 == variableId) {
            setMetadata((com.ixrivik.android.feature.chat.props.CallLogItemMetadata) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and later clears all text and hides the optional parts. The order is: store
     * the reference, mark bit 0x1, notify listeners of property 10, then request the rebind that
     * actually updates the views.
     */
    public void setMetadata(@Nullable com.ixrivik.android.feature.chat.props.CallLogItemMetadata Metadata) {
        this.mMetadata = Metadata;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // this pass then sets a new bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when metadata is null: null text, icon 0, and
        // the outgoing branch because isIncoming is false.
        int metadataBodyTextIconTint = 0;
        boolean metadataIsIncoming = false;
        SpannableString metadataBodyText = null;
        int ivCommunicationMessageIconVisibility = 0;
        int tvCommunicationMessageVisibility = 0;
        int ivCommunicationHandledByVisibility = 0;
        int cardCommunicationFooterVisibility = 0;
        int cardCommunicationHeaderVisibility = 0;
        String metadataHeaderText = null;
        String metadataFooterText = null;
        String metadataTimestamp = null;
        String metadataHandledByName = null;
        int metadataBodyTextIcon = 0;
        int metadataFooterIcon = 0;
        int metadataHeaderIcon = 0;
        int metadataItemTypeIcon = 0;
        Drawable cardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem = null;
        Drawable cardCommunicationHeaderContextDrawableBgOutCommunicationItemHeaderCardCommunicationHeaderContextDrawableBgIncCommunicationItemHeader = null;
        Drawable cardCommunicationFooterContextDrawableBgOutCommunicationItemFooterCardCommunicationFooterContextDrawableBgIncCommunicationItemFooter = null;
        int ivCommunicationTypeTint = 0;
        int ivCommunicationHeaderIconTint = 0;
        int ivCommunicationFooterIconTint = 0;
        int tvCommunicationHandledByColor = 0;
        int tvCommunicationMessageTvCommunicationMessageGetColorFromResourceTvCommunicationMessageColorChatOutgoingTextColor = 0;
        int tvCommunicationHeaderMessageColor = 0;
        int tvCommunicationTimestampColor = 0;
        int tvCommunicationFooterMessageColor = 0;

        // Reads the field once into a local variable, so the whole pass uses a single object even
        // if setMetadata runs meanwhile.
        CallLogItemMetadata metadata = mMetadata;

        // 0x3 covers both the metadata bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
                if (metadata != null) {
                    // read metadata.headerText
                    metadataHeaderText = metadata.getHeaderText();
                    // read metadata.bodyTextIcon
                    metadataBodyTextIcon = metadata.getBodyTextIcon();
                    // read metadata.itemTypeIcon
                    metadataItemTypeIcon = metadata.getItemTypeIcon();
                    // read metadata.footerIcon
                    metadataFooterIcon = metadata.getFooterIcon();
                    // read metadata.bodyTextIconTint
                    metadataBodyTextIconTint = metadata.getBodyTextIconTint();
                    // read metadata.bodyText
                    metadataBodyText = metadata.getBodyText();
                    // read metadata.timestamp
                    metadataTimestamp = metadata.getTimestamp();
                    // read metadata.isIncoming
                    metadataIsIncoming = metadata.isIncoming();
                    // read metadata.handledByName
                    metadataHandledByName = metadata.getHandledByName();
                    // read metadata.isIncoming
                    metadataIsIncoming = metadata.isIncoming();
                    // read metadata.footerText
                    metadataFooterText = metadata.getFooterText();
                    // read metadata.headerIcon
                    metadataHeaderIcon = metadata.getHeaderIcon();
                }

            // parts without content are hidden
            cardCommunicationHeaderVisibility = (metadataHeaderText != null) ? View.VISIBLE : View.GONE;
            // An icon resource of 0 counts as "no icon". For example, bodyTextIcon 0 gives GONE,
            // while any non-zero id gives VISIBLE.
            ivCommunicationMessageIconVisibility = (metadataBodyTextIcon != 0) ? View.VISIBLE : View.GONE;
            // This one visibility value is applied both to the handled-by icon and to the
            // handled-by text further down, so the two are always shown or hidden together.
            ivCommunicationHandledByVisibility = (metadataHandledByName != null) ? View.VISIBLE : View.GONE;
            cardCommunicationFooterVisibility = (metadataFooterText != null) ? View.VISIBLE : View.GONE;
            tvCommunicationMessageVisibility = (metadataBodyText != null) ? View.VISIBLE : View.GONE;

            // In the incoming style, every color, including the body text color, is white, and the
            // three containers take the "inc" backgrounds.
            if(metadataIsIncoming) {
                ivCommunicationTypeTint = getColorFromResource(ivCommunicationType, R.color.white);
                tvCommunicationHandledByColor = getColorFromResource(tvCommunicationHandledBy, R.color.white);
                cardCommunicationHeaderContextDrawableBgOutCommunicationItemHeaderCardCommunicationHeaderContextDrawableBgIncCommunicationItemHeader = AppCompatResources.getDrawable(cardCommunicationHeader.getContext(), R.drawable.bg_inc_communication_item_header);
                tvCommunicationFooterMessageColor = getColorFromResource(tvCommunicationFooterMessage, R.color.white);
                tvCommunicationHeaderMessageColor = getColorFromResource(tvCommunicationHeaderMessage, R.color.white);
                cardCommunicationFooterContextDrawableBgOutCommunicationItemFooterCardCommunicationFooterContextDrawableBgIncCommunicationItemFooter = AppCompatResources.getDrawable(cardCommunicationFooter.getContext(), R.drawable.bg_inc_communication_item_footer);
                tvCommunicationTimestampColor = getColorFromResource(tvCommunicationTimestamp, R.color.white);
                ivCommunicationHeaderIconTint = getColorFromResource(ivCommunicationHeaderIcon, R.color.white);
                cardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem = AppCompatResources.getDrawable(cardCommunicationContent.getContext(), R.drawable.bg_inc_communication_item);
                tvCommunicationMessageTvCommunicationMessageGetColorFromResourceTvCommunicationMessageColorChatOutgoingTextColor = getColorFromResource(tvCommunicationMessage, R.color.white);
                ivCommunicationFooterIconTint = getColorFromResource(ivCommunicationFooterIcon, R.color.white);
            }
            else {
                // In the outgoing style, the body text uses chat_outgoing_text_color while every
                // other text and icon uses chat_outgoing_tint. The three containers take the "out"
                // backgrounds.
                ivCommunicationTypeTint = getColorFromResource(ivCommunicationType, R.color.chat_outgoing_tint);
                tvCommunicationHandledByColor = getColorFromResource(tvCommunicationHandledBy, R.color.chat_outgoing_tint);
                cardCommunicationHeaderContextDrawableBgOutCommunicationItemHeaderCardCommunicationHeaderContextDrawableBgIncCommunicationItemHeader = AppCompatResources.getDrawable(cardCommunicationHeader.getContext(), R.drawable.bg_out_communication_item_header);
                tvCommunicationFooterMessageColor = getColorFromResource(tvCommunicationFooterMessage, R.color.chat_outgoing_tint);
                tvCommunicationHeaderMessageColor = getColorFromResource(tvCommunicationHeaderMessage, R.color.chat_outgoing_tint);
                cardCommunicationFooterContextDrawableBgOutCommunicationItemFooterCardCommunicationFooterContextDrawableBgIncCommunicationItemFooter = AppCompatResources.getDrawable(cardCommunicationFooter.getContext(), R.drawable.bg_out_communication_item_footer);
                tvCommunicationTimestampColor = getColorFromResource(tvCommunicationTimestamp, R.color.chat_outgoing_tint);
                ivCommunicationHeaderIconTint = getColorFromResource(ivCommunicationHeaderIcon, R.color.chat_outgoing_tint);
                cardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem = AppCompatResources.getDrawable(cardCommunicationContent.getContext(), R.drawable.bg_out_communication_item);
                tvCommunicationMessageTvCommunicationMessageGetColorFromResourceTvCommunicationMessageColorChatOutgoingTextColor = getColorFromResource(tvCommunicationMessage, R.color.chat_outgoing_text_color);
                ivCommunicationFooterIconTint = getColorFromResource(ivCommunicationFooterIcon, R.color.chat_outgoing_tint);
            }
        }
        // Uses the same mask as the computation block, so the views only receive values that were
        // computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // Header, content and footer each receive a direction-specific background, even when
            // the header or footer is hidden.
            ViewBindingAdapter.setBackground(this.cardCommunicationContent, cardCommunicationContentContextDrawableBgIncCommunicationItemCardCommunicationContentContextDrawableBgOutCommunicationItem);
            ViewBindingAdapter.setBackground(this.cardCommunicationFooter, cardCommunicationFooterContextDrawableBgOutCommunicationItemFooterCardCommunicationFooterContextDrawableBgIncCommunicationItemFooter);
            this.cardCommunicationFooter.setVisibility(cardCommunicationFooterVisibility);
            ViewBindingAdapter.setBackground(this.cardCommunicationHeader, cardCommunicationHeaderContextDrawableBgOutCommunicationItemHeaderCardCommunicationHeaderContextDrawableBgIncCommunicationItemHeader);
            this.cardCommunicationHeader.setVisibility(cardCommunicationHeaderVisibility);
            // The footer, header and type icons are tinted with the direction color chosen above.
            BindingAdapters.setImageTint(this.ivCommunicationFooterIcon, ivCommunicationFooterIconTint);
            BindingAdapters.imageResource(this.ivCommunicationFooterIcon, metadataFooterIcon);
            this.ivCommunicationHandledBy.setVisibility(ivCommunicationHandledByVisibility);
            BindingAdapters.setImageTint(this.ivCommunicationHeaderIcon, ivCommunicationHeaderIconTint);
            BindingAdapters.imageResource(this.ivCommunicationHeaderIcon, metadataHeaderIcon);
            this.ivCommunicationMessageIcon.setVisibility(ivCommunicationMessageIconVisibility);
            BindingAdapters.imageResource(this.ivCommunicationMessageIcon, metadataBodyTextIcon);
            // The message icon is tinted with the metadata's own bodyTextIconTint, not with the
            // direction color, and it uses imageTint rather than setImageTint.
            BindingAdapters.imageTint(this.ivCommunicationMessageIcon, metadataBodyTextIconTint);
            BindingAdapters.setImageTint(this.ivCommunicationType, ivCommunicationTypeTint);
            BindingAdapters.imageResource(this.ivCommunicationType, metadataItemTypeIcon);
            TextViewBindingAdapter.setText(this.tvCommunicationFooterMessage, metadataFooterText);
            this.tvCommunicationFooterMessage.setTextColor(tvCommunicationFooterMessageColor);
            TextViewBindingAdapter.setText(this.tvCommunicationHandledBy, metadataHandledByName);
            this.tvCommunicationHandledBy.setTextColor(tvCommunicationHandledByColor);
            // Reuses the handled-by icon visibility, so a null handledByName hides both the name
            // and its icon.
            this.tvCommunicationHandledBy.setVisibility(ivCommunicationHandledByVisibility);
            TextViewBindingAdapter.setText(this.tvCommunicationHeaderMessage, metadataHeaderText);
            this.tvCommunicationHeaderMessage.setTextColor(tvCommunicationHeaderMessageColor);
            // The body is a SpannableString and is passed to setText as it is.
            TextViewBindingAdapter.setText(this.tvCommunicationMessage, metadataBodyText);
            this.tvCommunicationMessage.setTextColor(tvCommunicationMessageTvCommunicationMessageGetColorFromResourceTvCommunicationMessageColorChatOutgoingTextColor);
            this.tvCommunicationMessage.setVisibility(tvCommunicationMessageVisibility);
            TextViewBindingAdapter.setText(this.tvCommunicationTimestamp, metadataTimestamp);
            this.tvCommunicationTimestamp.setTextColor(tvCommunicationTimestampColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
