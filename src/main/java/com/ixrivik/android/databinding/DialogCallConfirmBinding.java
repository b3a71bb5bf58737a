/*
 * Holds the views of the dialog_call_confirm layout, where the negative and positive actions are
 * ImageViews and a single EditText, etNumber, takes input. Static factories either inflate that
 * layout or bind to one already inflated. The short overloads fill in DataBindingUtil's default
 * component and delegate to the deprecated ones, which call ViewDataBinding with
 * R.layout.dialog_call_confirm and cast the result.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogCallConfirmBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dialogButtonNegative;
    @NonNull
    public final ImageView dialogButtonPositive;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final ImageView dialogTitleCloseIcon;
    @NonNull
    public final ImageView dialogTitleIcon;
    @NonNull
    public final EditText etNumber;

    /**
     * Called by the concrete binding once it has located the views. Each argument is stored
     * unchanged, and the field count goes to ViewDataBinding.
     */
    protected DialogCallConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dialogButtonNegative, ImageView dialogButtonPositive, TextView dialogTitle, ImageView dialogTitleCloseIcon, ImageView dialogTitleIcon, EditText etNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogButtonNegative = dialogButtonNegative;
        this.dialogButtonPositive = dialogButtonPositive;
        this.dialogTitle = dialogTitle;
        this.dialogTitleCloseIcon = dialogTitleCloseIcon;
        this.dialogTitleIcon = dialogTitleIcon;
        this.etNumber = etNumber;
    }

    @NonNull
    public static DialogCallConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater: with attachToRoot true, the new view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // The library picks the binding type from the layout id, and the result is cast to this
        // class.
        return (DialogCallConfirmBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_call_confirm, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // The layout is inflated with no parent and is never attached.
        return (DialogCallConfirmBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_call_confirm, null, false, component);
    }

    @NonNull
    public static DialogCallConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogCallConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps a given view tree, expected to come from dialog_call_confirm, instead of inflating
        // a new one.
        return (DialogCallConfirmBinding) bind(component, view, R.layout.dialog_call_confirm);
    }
}
