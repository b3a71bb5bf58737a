/*
 * Drives the visibility of four menu containers from a CapabilityPrefs variable, using the usual
 * data binding cycle. The constructor maps the inflated views into a slot array, clears their
 * binding tags and calls invalidateAll. setCapabilityPrefs and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock, and runs the visibility pass only when a bit is set and the preferences are
 * non-null, so a null variable leaves every container as it already was. No observable fields are
 * watched, so only setting the variable or invalidating starts a pass.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.BR;
import com.ixrivik.android.R;
import com.ixrivik.android.enums.Feature;
import com.ixrivik.android.preferences.CapabilityPrefs;

/**
 * Binding of the layout nav_actions_buttons_layout: the navigation buttons of the side menu; the
 * statistics, to-do, favourites and video call buttons are shown only when their feature is
 * available in the capability preferences.
 */
public class NavActionsButtonsLayoutBindingImpl extends NavActionsButtonsLayoutBinding {

    /**
     * No other layouts are included, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that take part in no expression are found by id and get fixed slots 5 to 7. The
        // root takes slot 0 and the four tagged containers take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.presenceContainer, 5);
        sViewsWithIds.put(R.id.callsContainer, 6);
        sViewsWithIds.put(R.id.settingsContainer, 7);
    }

    // the root container
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // flag 0 (0x1L): capabilityPrefs
    // flag 1 (0x2L): null (invalidate all)
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Eight slots cover the root, the four tagged containers and the three id-only containers; the
     * count must be the highest slot index plus one.
     */
    public NavActionsButtonsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NavActionsButtonsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding registers, which is why
        // onFieldChange has no case to handle.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
        );
        // Clearing the tag that mapBindings used to find the view frees the tag for ordinary use.
        this.favouritesContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statsContainer.setTag(null);
        this.todoContainer.setTag(null);
        this.videoCallsContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the invalidate bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough here because 0x2 alone already passes the 0x3 test in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
        // Only capabilityPrefs belongs to this layout; any other id returns false and stores
        // nothing.
        if (BR.capabilityPrefs == variableId) {
            setCapabilityPrefs((CapabilityPrefs) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCapabilityPrefs(@Nullable CapabilityPrefs capabilityPrefs) {
        this.mCapabilityPrefs = capabilityPrefs;
        synchronized(this) {
            // Bit 0x1 records that the variable changed; OR keeps any bits already waiting for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.capabilityPrefs);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CapabilityPrefs capabilityPrefs = mCapabilityPrefs;

        // the availability of a feature is only known once the capability preferences are set
        if ((dirtyFlags & 0x3L) != 0 && capabilityPrefs != null) {
            // read Feature.X.isAvailable(capabilityPrefs) ? View.VISIBLE : View.GONE
            int statsVisibility = Feature.WALLBOARDS.isAvailable(capabilityPrefs) ? View.VISIBLE : View.GONE;
            int todoVisibility = Feature.TODO.isAvailable(capabilityPrefs) ? View.VISIBLE : View.GONE;
            int favouritesVisibility = Feature.FAVORITES.isAvailable(capabilityPrefs) ? View.VISIBLE : View.GONE;
            int videoCallsVisibility = Feature.VIDEO_CALL.isAvailable(capabilityPrefs) ? View.VISIBLE : View.GONE;

            // Example: after construction the flags are 0x2, and 0x2 & 0x3 is non-zero. So once
            // the preferences are non-null, each container becomes VISIBLE or GONE. With null
            // preferences no setVisibility call is made at all.
            this.statsContainer.setVisibility(statsVisibility);
            this.todoContainer.setVisibility(todoVisibility);
            this.favouritesContainer.setVisibility(favouritesVisibility);
            this.videoCallsContainer.setVisibility(videoCallsVisibility);
        }
    }
}
