/*
 * Wires the phone main-screen layout to its two drawer headers. The constructor maps the inflated
 * views into an 11-slot array, hands them to the ActivityMainBinding fields and registers both
 * header bindings as children. Setting navProps or capabilityPrefs stores the value, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the lock, pushes only the changed values into the headers, then runs the headers' own bindings.
 * Changes reported by either header also mark this binding dirty through onFieldChange.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the left NavigationView) includes nav_header_settings, whose binding lands in
        // slot 3. Slot 2 (the right NavigationView) includes nav_header_main in slot 4. The 11
        // must match the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"nav_header_settings"},
            new int[] {3},
            new int[] {com.ixrivik.android.R.layout.nav_header_settings});
        sIncludes.setIncludes(2, 
            new String[] {"nav_header_main"},
            new int[] {4},
            new int[] {com.ixrivik.android.R.layout.nav_header_main});
        // Views found by id take slots 5 to 10, so every slot from 0 to 10 is filled; slot 0 is
        // the root DrawerLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myCoordinatorLayout, 5);
        sViewsWithIds.put(R.id.back_to_calls, 6);
        sViewsWithIds.put(R.id.tvActiveCalls, 7);
        sViewsWithIds.put(R.id.calendar_bar_fragment, 8);
        sViewsWithIds.put(R.id.activity_main_fragment_container, 9);
        sViewsWithIds.put(R.id.command_bar_fragment, 10);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the views and included bindings, indexed
        // as the two static tables describe; the private constructor then casts each slot to its
        // field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the left header binding and
        // field 1 the right one, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            , (com.ixrivik.android.databinding.NavHeaderSettingsBinding) bindings[3]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (com.ixrivik.android.databinding.NavHeaderMainBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.drawerLayout.setTag(null);
        this.navLeft.setTag(null);
        // Registering an included binding makes it a child of this one, so its changes reach
        // onFieldChange and its pending work runs inside executeBindings.
        setContainedBinding(this.navLeftHeaderSettings);
        this.navRight.setTag(null);
        setContainedBinding(this.navRightHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and is part of both masks tested in executeBindings
                // (0x18 and 0x14), so the next pass pushes both capabilityPrefs and navProps.
                // Assigning rather than ORing also replaces the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        navLeftHeaderSettings.invalidateAll();
        navRightHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navLeftHeaderSettings.hasPendingBindings()) {
            return true;
        }
        if (navRightHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 and 4 are the binding ids for navProps and capabilityPrefs; any other id returns
        // false so the caller knows it was not taken. A value of the wrong type fails the cast
        // with a ClassCastException.
        if (11 == variableId) {
            setNavProps((com.ixrivik.android.props.NavSettingsProps) variable);
        }
        else if (4 == variableId) {
            setCapabilityPrefs((com.ixrivik.android.preferences.CapabilityPrefs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNavProps(@Nullable com.ixrivik.android.props.NavSettingsProps NavProps) {
        // Only the flag update is synchronized; executeBindings reads whatever value the field
        // holds when it runs.
        this.mNavProps = NavProps;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs) {
        this.mCapabilityPrefs = capabilityPrefs;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navLeftHeaderSettings.setLifecycleOwner(lifecycleOwner);
        navRightHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // fieldId 0 means the whole header binding changed. Each handler sets a bit and
            // returns true, which keeps this binding pending. executeBindings tests neither 0x1
            // nor 0x2, because it runs both headers' bindings on every pass.
            case 0 :
                return onChangeNavLeftHeaderSettings((com.ixrivik.android.databinding.NavHeaderSettingsBinding) object, fieldId);
            case 1 :
                return onChangeNavRightHeader((com.ixrivik.android.databinding.NavHeaderMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavLeftHeaderSettings(com.ixrivik.android.databinding.NavHeaderSettingsBinding NavLeftHeaderSettings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNavRightHeader(com.ixrivik.android.databinding.NavHeaderMainBinding NavRightHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit, which the next pass picks up instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.android.props.NavSettingsProps navProps = mNavProps;
        com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs = mCapabilityPrefs;

        // Worked case: after only setNavProps, dirtyFlags is 0x4. 0x4 & 0x18 is 0, so
        // capabilityPrefs is skipped; 0x4 & 0x14 is 0x4, so navProps goes to both headers.
        if ((dirtyFlags & 0x18L) != 0) {
            this.navLeftHeaderSettings.setCapabilityPrefs(capabilityPrefs);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.navLeftHeaderSettings.setProps(navProps);
            this.navRightHeader.setProps(navProps);
        }
        // The child bindings run whatever the flags are, so header changes flagged only by 0x1 or
        // 0x2 still get applied.
        executeBindingsOn(navLeftHeaderSettings);
        executeBindingsOn(navRightHeader);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navLeftHeaderSettings
        flag 1 (0x2L): navRightHeader
        flag 2 (0x4L): navProps
        flag 3 (0x8L): capabilityPrefs
        flag 4 (0x10L): null
    flag mapping end*/
}
