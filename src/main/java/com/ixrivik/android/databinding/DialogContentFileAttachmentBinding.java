/*
 * Gives typed handles to the dialog_content_file_attachment layout: a comment EditText, a preview
 * ImageView and an IxrivikMediaController2 view from the chat view package. Static factories
 * inflate the layout or bind to an existing instance of it. The overloads without a component
 * supply DataBindingUtil's default and forward to the deprecated overloads, which call
 * ViewDataBinding with R.layout.dialog_content_file_attachment.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.feature.chat.view.IxrivikMediaController2;

public abstract class DialogContentFileAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFileAttachmentComment;
    @NonNull
    public final ImageView ivFileAttachmentPreview;
    @NonNull
    public final IxrivikMediaController2 ixrivikMediaController;

    /**
     * The concrete binding supplies the three views already found in the inflated tree, and they
     * are kept as they are. ixrivikMediaController is typed as the app's own view class rather
     * than as a framework widget.
     */
    protected DialogContentFileAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etFileAttachmentComment, ImageView ivFileAttachmentPreview, IxrivikMediaController2 ixrivikMediaController) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFileAttachmentComment = etFileAttachmentComment;
        this.ivFileAttachmentPreview = ivFileAttachmentPreview;
        this.ixrivikMediaController = ixrivikMediaController;
    }

    @NonNull
    public static DialogContentFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        // Fills in the default component and keeps root and attachToRoot as given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root,
                                                             boolean attachToRoot,
                                                             @Nullable Object component) {
        // Inflation goes through ViewDataBinding, so the returned object is the binding the
        // library builds for this layout id, cast to this type.
        return (DialogContentFileAttachmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_file_attachment, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContentFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // The layout is inflated with a null parent and attachToRoot false, so the result is
        // detached.
        return (DialogContentFileAttachmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_content_file_attachment, null, false, component);
    }

    @NonNull
    public static DialogContentFileAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogContentFileAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout, so nothing new is inflated.
        return (DialogContentFileAttachmentBinding) bind(component, view, R.layout.dialog_content_file_attachment);
    }
}
