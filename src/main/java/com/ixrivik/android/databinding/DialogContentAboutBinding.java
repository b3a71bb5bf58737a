/*
 * Exposes four TextViews from dialog_content_about, named for API version, app version, app
 * version code and server version, plus static helpers that produce a binding for that layout.
 * Every helper ends in a ViewDataBinding call with R.layout.dialog_content_about, and the
 * overloads without a component argument pass DataBindingUtil's default one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogContentAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialogAboutApiVersion;
    @NonNull
    public final TextView dialogAboutAppVersion;
    @NonNull
    public final TextView dialogAboutAppVersionCode;
    @NonNull
    public final TextView dialogAboutServerVersion;

    /**
     * Only stores the four views and forwards the root and field count. No text is set here.
     */
    protected DialogContentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dialogAboutApiVersion, TextView dialogAboutAppVersion, TextView dialogAboutAppVersionCode, TextView dialogAboutServerVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogAboutApiVersion = dialogAboutApiVersion;
        this.dialogAboutAppVersion = dialogAboutAppVersion;
        this.dialogAboutAppVersionCode = dialogAboutAppVersionCode;
        this.dialogAboutServerVersion = dialogAboutServerVersion;
    }

    @NonNull
    public static DialogContentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Delegates using the default component rather than one chosen by the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentAboutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot false and a non-null root, the new view takes layout parameters from
        // root without being added to it.
        return (DialogContentAboutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_about, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentAboutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null parent means the view is inflated without a container's layout parameters.
        return (DialogContentAboutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_about, null, false, component);
    }

    @NonNull
    public static DialogContentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an existing view tree from dialog_content_about and returns its binding.
        return (DialogContentAboutBinding) bind(component, view, R.layout.dialog_content_about);
    }
}
