/*
 * Typed holder for the layout_download_attachment layout, exposing four views: an ImageView, a
 * ShapeableImageView, a ProgressBar and a TextView. The two-argument inflate and one-argument bind
 * fill in DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those overloads
 * use ViewDataBinding.inflateInternal or bind with R.layout.layout_download_attachment. No
 * variables are declared, so callers drive the views directly through the final fields.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixrivik.android.R;

public abstract class LayoutDownloadAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDownloadAttachment;

  /**
   * ShapeableImageView comes from the Material components library, not the platform widgets.
   */
  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final ProgressBar pbDownloadingAttachment;

  @NonNull
  public final TextView tvAttachmentSize;

  /**
   * The four views are assigned in the declared parameter order, and each field is final from here
   * on.
   */
  protected LayoutDownloadAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnDownloadAttachment, ShapeableImageView ivThumbnail,
      ProgressBar pbDownloadingAttachment, TextView tvAttachmentSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownloadAttachment = btnDownloadAttachment;
    this.ivThumbnail = ivThumbnail;
    this.pbDownloadingAttachment = pbDownloadingAttachment;
    this.tvAttachmentSize = tvAttachmentSize;
  }

  @NonNull
  public static LayoutDownloadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards root unchanged, so attachToRoot decides whether the inflated view joins root or
    // only takes its LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDownloadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDownloadAttachmentBinding>inflateInternal(inflater, R.layout.layout_download_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDownloadAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDownloadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: a null parent and false, so the result must be added to a hierarchy by
    // the caller.
    return ViewDataBinding.<LayoutDownloadAttachmentBinding>inflateInternal(inflater, R.layout.layout_download_attachment, null, false, component);
  }

  @NonNull
  public static LayoutDownloadAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDownloadAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from layout_download_attachment, since that is the layout
    // id passed with the cast.
    return (LayoutDownloadAttachmentBinding)bind(component, view, R.layout.layout_download_attachment);
  }
}
