/*
 * Binds a scroll view whose inner linear layout holds three included preference rows and a back
 * button, and passes each binding lifecycle call on to the three child bindings. The static tables
 * let mapBindings fill a six-slot array, and the private constructor hands those slots to the base
 * class. mDirtyFlags is a bitmask: a child change sets one bit and requestRebind schedules a pass.
 * executeBindings clears the mask and then runs each child's pending bindings.
 */
package com.ixrivik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixrivik.android.R;

public class DetailPreferencesLogsBindingImpl extends DetailPreferencesLogsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The six slots are: 0 the ScrollView root, 1 the LinearLayout, 2 to 4 the includes, and 5
        // the back button. setIncludes(1, ...) places the three includes inside slot 1, and its
        // parallel arrays pair each layout name with its slot and resource, so slot 4 is
        // preference_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"preference_layout_other_settings", "preference_layout_other_settings", "preference_layout"},
                new int[]{2, 3, 4},
                new int[]{R.layout.preference_layout_other_settings, R.layout.preference_layout_other_settings, R.layout.preference_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 5);
    }

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * The bits are 0x1 for a deleteLogs change, 0x2 for pushLogs, 0x4 for sendLogs and 0x8 for a
     * full invalidation. Starting at -1L sets every bit.
     */
    @SuppressWarnings("unused")
    private long mDirtyFlags = -1L;

    public DetailPreferencesLogsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DetailPreferencesLogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, one per included binding, matching ids 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[5]
                , (com.ixrivik.android.databinding.PreferenceLayoutOtherSettingsBinding) bindings[3]
                , (com.ixrivik.android.databinding.PreferenceLayoutBinding) bindings[4]
                , (com.ixrivik.android.databinding.PreferenceLayoutOtherSettingsBinding) bindings[2]
        );
        // Each included binding is registered as contained in this one, so the library routes its
        // rebind requests through this binding.
        setContainedBinding(this.deleteLogs);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.pushLogs);
        setContainedBinding(this.sendLogs);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR, because executeBindings tests no
            // single bit and each child is invalidated directly below.
            mDirtyFlags = 0x8L;
        }
        sendLogs.invalidateAll();
        deleteLogs.invalidateAll();
        pushLogs.invalidateAll();
        requestRebind();
    }

    /**
     * @return true if the data has been updated since the last call to {@link #executeBindings()}.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sendLogs.hasPendingBindings()) {
            return true;
        }
        if (deleteLogs.hasPendingBindings()) {
            return true;
        }
        if (pushLogs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sendLogs.setLifecycleOwner(lifecycleOwner);
        deleteLogs.setLifecycleOwner(lifecycleOwner);
        pushLogs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is deleteLogs, 1 is pushLogs and 2 is sendLogs. Any other id returns
        // false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return onChangeDeleteLogs((com.ixrivik.android.databinding.PreferenceLayoutOtherSettingsBinding) object, fieldId);
            }
            case 1: {
                return onChangePushLogs((com.ixrivik.android.databinding.PreferenceLayoutBinding) object, fieldId);
            }
            case 2: {
                return onChangeSendLogs((com.ixrivik.android.databinding.PreferenceLayoutOtherSettingsBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeDeleteLogs(PreferenceLayoutOtherSettingsBinding DeleteLogs, int fieldId) {
        // fieldId 0 is the library's id for a change to the whole object. Other property ids are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePushLogs(PreferenceLayoutBinding PushLogs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSendLogs(PreferenceLayoutOtherSettingsBinding SendLogs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // For example, with flags at 0, a whole-object change on sendLogs arrives as
                // onFieldChange(2, binding, 0) and leaves mDirtyFlags at 0x4, so
                // hasPendingBindings returns true.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the children run, so a change reported during the pass
            // sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(sendLogs);
        executeBindingsOn(deleteLogs);
        executeBindingsOn(pushLogs);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
