/*
 * Implements the tablet main-screen binding on the same pattern as the phone binding, with one
 * extra observed value: the right-hand title TextView shows navProps.getTabletTitleRight(), an
 * ObservableField<String>. The constructor maps 15 view slots and registers both drawer headers as
 * children. Setters and header changes set bits in mDirtyFlags. executeBindings takes those bits
 * under the lock, moves the observer to the current title field, pushes the changed values into
 * the headers and the title, and then runs the headers' bindings.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class ActivityMainTabletBindingImpl extends ActivityMainTabletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are the left and right NavigationViews, whose included headers go to slots
        // 4 and 5. Slot 1 is the right title TextView and slot 0 the root DrawerLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2, 
            new String[] {"nav_header_settings"},
            new int[] {4},
            new int[] {com.ixrivik.android.R.layout.nav_header_settings});
        sIncludes.setIncludes(3, 
            new String[] {"nav_header_main"},
            new int[] {5},
            new int[] {com.ixrivik.android.R.layout.nav_header_main});
        // Views matched by id fill slots 6 to 14, completing the 15 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myCoordinatorLayout, 6);
        sViewsWithIds.put(R.id.back_to_calls, 7);
        sViewsWithIds.put(R.id.tvActiveCalls, 8);
        sViewsWithIds.put(R.id.calendar_bar_fragment_inbox, 9);
        sViewsWithIds.put(R.id.activity_left_fragment_container, 10);
        sViewsWithIds.put(R.id.command_bar_fragment, 11);
        sViewsWithIds.put(R.id.calendar_bar_fragment, 12);
        sViewsWithIds.put(R.id.activity_main_fragment_container, 13);
        sViewsWithIds.put(R.id.activity_right_fragment_container, 14);
    }

    public ActivityMainTabletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainTabletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields: 0 is the left header, 1 the title ObservableField
        // and 2 the right header. Slot 1 starts empty and is filled by updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (com.ixrivik.android.databinding.NavHeaderSettingsBinding) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[3]
            , (com.ixrivik.android.databinding.NavHeaderMainBinding) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.drawerLayout.setTag(null);
        this.navLeft.setTag(null);
        setContainedBinding(this.navLeftHeaderSettings);
        this.navRight.setTag(null);
        setContainedBinding(this.navRightHeader);
        this.tvTabletRightTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the catch-all bit and appears in all three masks used in executeBindings
                // (0x2a, 0x30, 0x28). The next pass therefore recomputes the title and pushes both
                // values to the headers.
                mDirtyFlags = 0x20L;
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
        // The same ids as the phone binding: 11 for navProps and 4 for capabilityPrefs; any other
        // id returns false.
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
        this.mNavProps = NavProps;
        synchronized(this) {
            // navProps uses 0x8 here, not the phone binding's 0x4, because 0x2 belongs to the
            // title field; the masks in executeBindings depend on this numbering.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setCapabilityPrefs(@Nullable com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs) {
        this.mCapabilityPrefs = capabilityPrefs;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        // localFieldId follows the slots used by the child registrations and by
        // updateRegistration. fieldId 0 means the whole observed object changed; for the
        // ObservableField, that means its value was set.
        switch (localFieldId) {
            case 0 :
                return onChangeNavLeftHeaderSettings((com.ixrivik.android.databinding.NavHeaderSettingsBinding) object, fieldId);
            case 1 :
                return onChangeNavPropsTabletTitleRight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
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
    private boolean onChangeNavPropsTabletTitleRight(androidx.databinding.ObservableField<java.lang.String> NavPropsTabletTitleRight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Worked case: with dirtyFlags 0x2, only the two 0x2a tests in executeBindings
                    // pass. The title is re-read and set, and neither header receives new values.
                    mDirtyFlags |= 0x2L;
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
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrivik.android.props.NavSettingsProps navProps = mNavProps;
        androidx.databinding.ObservableField<java.lang.String> navPropsTabletTitleRight = null;
        com.ixrivik.android.preferences.CapabilityPrefs capabilityPrefs = mCapabilityPrefs;
        java.lang.String navPropsTabletTitleRightGet = null;

        // Runs when the title field's value changed (0x2), navProps was replaced (0x8) or
        // everything was invalidated (0x20).
        if ((dirtyFlags & 0x2aL) != 0) {
                if (navProps != null) {
                    // read navProps.tabletTitleRight
                    navPropsTabletTitleRight = navProps.getTabletTitleRight();
                }
                // Called even when the field is null: null drops the observer on any old title
                // field, and a new field moves the observer to it, so its later set() calls reach
                // onChangeNavPropsTabletTitleRight.
                updateRegistration(1, navPropsTabletTitleRight);

                // If navProps or its title field is null, the text value stays null.
                if (navPropsTabletTitleRight != null) {
                    // read navProps.tabletTitleRight.get()
                    navPropsTabletTitleRightGet = navPropsTabletTitleRight.get();
                }
        }
        // 0x30 is capabilityPrefs (0x10) plus the catch-all bit.
        if ((dirtyFlags & 0x30L) != 0) {
            this.navLeftHeaderSettings.setCapabilityPrefs(capabilityPrefs);
        }
        // 0x28 is navProps (0x8) plus the catch-all bit, so a title-only change does not resend
        // navProps to the headers.
        if ((dirtyFlags & 0x28L) != 0) {
            this.navLeftHeaderSettings.setProps(navProps);
            this.navRightHeader.setProps(navProps);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTabletRightTitle, navPropsTabletTitleRightGet);
        }
        // The headers run their own pending bindings on every pass, which applies work flagged
        // only by 0x1 or 0x4.
        executeBindingsOn(navLeftHeaderSettings);
        executeBindingsOn(navRightHeader);
    }
    /**
     * All ones at first; the constructor's invalidateAll replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navLeftHeaderSettings
        flag 1 (0x2L): navPropsTabletTitleRight
        flag 2 (0x4L): navRightHeader
        flag 3 (0x8L): navProps
        flag 4 (0x10L): capabilityPrefs
        flag 5 (0x20L): null
    flag mapping end*/
}
