/*
 * Declares the view handles for the dialog_base layout and static ways to get a binding for it,
 * either by inflating a new view tree or by binding one that already exists. The constructor
 * stores only the views a subclass passes in. The shorter inflate overloads and the one-argument
 * bind fill in DataBindingUtil's default component and forward to the component-taking overloads,
 * which call into ViewDataBinding with R.layout.dialog_base.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button dialogButtonNegative;
    @NonNull
    public final Button dialogButtonNeutral;
    @NonNull
    public final Button dialogButtonPositive;
    @NonNull
    public final LinearLayout dialogContent;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final ImageView dialogTitleCloseIcon;
    @NonNull
    public final ImageView dialogTitleIcon;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches, and it
     * goes straight to ViewDataBinding. Each view is stored exactly as given.
     */
    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button dialogButtonNegative, Button dialogButtonNeutral, Button dialogButtonPositive, LinearLayout dialogContent, TextView dialogTitle, ImageView dialogTitleCloseIcon, ImageView dialogTitleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogButtonNegative = dialogButtonNegative;
        this.dialogButtonNeutral = dialogButtonNeutral;
        this.dialogButtonPositive = dialogButtonPositive;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
        this.dialogTitleCloseIcon = dialogTitleCloseIcon;
        this.dialogTitleIcon = dialogTitleIcon;
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        // The result is the binding the library creates for dialog_base, cast to this type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root supplies only layout parameters and the new view is not
        // added to it.
        return (DialogBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_base, root,
                attachToRoot, component);
    }

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root takes no layout parameters from a container and
        // is left detached.
        return (DialogBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_base, null,
                false, component);
    }

    @NonNull
    public static DialogBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated, which is expected to be the root of
        // dialog_base.
        return (DialogBaseBinding) bind(component, view, R.layout.dialog_base);
    }
}
