/*
 * Wraps the dialog_content_base layout, whose only exposed view is the dialogMessage TextView, and
 * supplies static inflate and bind entry points. Overloads without a component use
 * DataBindingUtil's default and forward to the deprecated ones, which call ViewDataBinding with
 * R.layout.dialog_content_base.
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

public abstract class DialogContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialogMessage;

    /**
     * Stores the message view handed over by the concrete binding, and passes the field count
     * straight to ViewDataBinding.
     */
    protected DialogContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dialogMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogMessage = dialogMessage;
    }

    @NonNull
    public static DialogContentBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only sized against
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return (DialogContentBaseBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_base, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates with no parent, leaving it to the caller to attach the root view.
        return (DialogContentBaseBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_base, null, false, component);
    }

    @NonNull
    public static DialogContentBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view instead of inflating one. The cast assumes that view came from
        // dialog_content_base.
        return (DialogContentBaseBinding) bind(component, view, R.layout.dialog_content_base);
    }
}
