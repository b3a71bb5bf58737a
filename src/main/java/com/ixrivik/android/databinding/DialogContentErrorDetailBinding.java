/*
 * Gives typed access to the views of dialog_content_error_detail: an ImageButton and a
 * LinearLayout named for error info, a message TextView, and three more TextViews for detail text,
 * a short throwable summary and a link. Callers get an instance through the static inflate or bind
 * methods. The ones without a component argument add DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call ViewDataBinding with
 * R.layout.dialog_content_error_detail.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogContentErrorDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton dialogErrorInfoButton;
    @NonNull
    public final LinearLayout dialogErrorInfoContainer;
    @NonNull
    public final TextView dialogMessage;
    @NonNull
    public final TextView errorDetailMessageView;
    @NonNull
    public final TextView errorShortThrowableInfoView;
    @NonNull
    public final TextView linkView;

    /**
     * The concrete binding passes the views it located in this parameter order. Swapping two of
     * the TextView arguments would still compile but would point the fields at the wrong views.
     */
    protected DialogContentErrorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton dialogErrorInfoButton, LinearLayout dialogErrorInfoContainer, TextView dialogMessage, TextView errorDetailMessageView, TextView errorShortThrowableInfoView, TextView linkView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogErrorInfoButton = dialogErrorInfoButton;
        this.dialogErrorInfoContainer = dialogErrorInfoContainer;
        this.dialogMessage = dialogMessage;
        this.errorDetailMessageView = errorDetailMessageView;
        this.errorShortThrowableInfoView = errorShortThrowableInfoView;
        this.linkView = linkView;
    }

    @NonNull
    public static DialogContentErrorDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentErrorDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot,
                                                          @Nullable Object component) {
        // root may be null. With attachToRoot true the new view is added to root; with false, root
        // is used only for layout parameters.
        return (DialogContentErrorDetailBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_error_detail, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContentErrorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentErrorDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // No parent is used and nothing is attached.
        return (DialogContentErrorDetailBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_error_detail, null, false, component);
    }

    @NonNull
    public static DialogContentErrorDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentErrorDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding over an existing view tree, which should be the root of
        // dialog_content_error_detail.
        return (DialogContentErrorDetailBinding) bind(component, view, R.layout.dialog_content_error_detail);
    }
}
