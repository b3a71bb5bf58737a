/*
 * Finds the 42 id-bearing views of the settings screen in one walk of the inflated tree and hands
 * them, in the parent's parameter order, to SettingsFragmentBinding. The layout has no variables,
 * no includes and no observed fields. Its dirty-flag cycle is therefore only a single bit, set by
 * invalidateAll and cleared by executeBindings, which changes no view. The binding exists so
 * screens can reach views through typed fields rather than lookups by id.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id-bearing view a fixed slot from 1 to 42, with slot 0 kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clMyProfile, 1);
        sViewsWithIds.put(R.id.tvMyProfileTitle, 2);
        sViewsWithIds.put(R.id.tvMyProfileDesc, 3);
        sViewsWithIds.put(R.id.cvAvatarContainer, 4);
        sViewsWithIds.put(R.id.avatarImageView, 5);
        sViewsWithIds.put(R.id.statusIconView, 6);
        sViewsWithIds.put(R.id.tvStatusTitle, 7);
        sViewsWithIds.put(R.id.ivStatusSquare, 8);
        sViewsWithIds.put(R.id.tvStatusMessage, 9);
        sViewsWithIds.put(R.id.tvParticipateTitle, 10);
        sViewsWithIds.put(R.id.tvParticipateDesc, 11);
        sViewsWithIds.put(R.id.tvActivePhonesTitle, 12);
        sViewsWithIds.put(R.id.tvActivePhonesDesc, 13);
        sViewsWithIds.put(R.id.tvWorkScheduleTitle, 14);
        sViewsWithIds.put(R.id.tvWorkScheduleDesc, 15);
        sViewsWithIds.put(R.id.tvCallFlow, 16);
        sViewsWithIds.put(R.id.tvMissedCallsTitle, 17);
        sViewsWithIds.put(R.id.tvMissedCallsDesc, 18);
        sViewsWithIds.put(R.id.clOtherExtensions, 19);
        sViewsWithIds.put(R.id.spaceManage, 20);
        sViewsWithIds.put(R.id.tvManageExtTitle, 21);
        sViewsWithIds.put(R.id.tvManageExtDesc, 22);
        sViewsWithIds.put(R.id.rvIdentities, 23);
        sViewsWithIds.put(R.id.clAndroidAppOptions, 24);
        sViewsWithIds.put(R.id.spaceManageAAO, 25);
        sViewsWithIds.put(R.id.ivAndroidAppOptions, 26);
        sViewsWithIds.put(R.id.tvAndroidAppOptionsTitle, 27);
        sViewsWithIds.put(R.id.tvAndroidAppOptionsDesc, 28);
        sViewsWithIds.put(R.id.cbDefaultDialer, 29);
        sViewsWithIds.put(R.id.inCallProximity, 30);
        sViewsWithIds.put(R.id.automaticDialing, 31);
        sViewsWithIds.put(R.id.displayModeTitle, 32);
        sViewsWithIds.put(R.id.darkModeSpinner, 33);
        sViewsWithIds.put(R.id.tvVoiceCommands, 34);
        sViewsWithIds.put(R.id.clCustomerSupport, 35);
        sViewsWithIds.put(R.id.spaceManageCS, 36);
        sViewsWithIds.put(R.id.ivCustomerSupport, 37);
        sViewsWithIds.put(R.id.tvCustomerSupportTitle, 38);
        sViewsWithIds.put(R.id.tvAbout, 39);
        sViewsWithIds.put(R.id.tvPushLogs, 40);
        sViewsWithIds.put(R.id.tvSendFeedback, 41);
        sViewsWithIds.put(R.id.tvHelp, 42);
    }
    /**
     * Root ScrollView from slot 0. It is a different type from the ConstraintLayout containers
     * inside it.
     */
    @NonNull
    private final ScrollView mboundView0;

    public SettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 43 is the 42 id slots plus the root, and the array must be at least that long for
        // the indexes below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing can be registered for observation. Slots are
        // matched by position, not by number: the first parameter, automaticDialing, comes from
        // slot 31, and avatarImageView comes from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.CheckBox) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.ixrivik.android.view.spinner.SpinnerDarkMode) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.Space) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
        setRootTag(root);
        // Sets bit 1 so the first pass runs. With nothing to bind, that pass only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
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
        // No fields are ever registered, so no change can reach this method with work to do, and
        // it always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only resets the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Although written last, this initializer runs right after the super constructor call and
     * before the rest of the constructor body. The constructor's call to invalidateAll then sets
     * the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
