/*
 * Gives typed access to the seven views of the provisioning_error dialog layout: a header
 * ConstraintLayout, title and subtitle labels, two plain views and two further labels. The binding
 * is obtained through static factories that inflate R.layout.dialog_provisioning_error or bind a
 * view already inflated from it. Overloads without a component pass DataBindingUtil's default
 * component on to the overloads that take one. The view fields are final and assigned once in the
 * constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogProvisioningErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogHeader;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineEnd;

  @NonNull
  public final TextView withActiveCalls;

  @NonNull
  public final TextView withSomeoneElse;

  /**
   * A concrete subclass supplies the views in this parameter order; each is stored as given, and
   * _localFieldCount is handed to ViewDataBinding.
   */
  protected DialogProvisioningErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dialogHeader, TextView subtitle, TextView title,
      View viewLine, View viewLineEnd, TextView withActiveCalls, TextView withSomeoneElse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogHeader = dialogHeader;
    this.subtitle = subtitle;
    this.title = title;
    this.viewLine = viewLine;
    this.viewLineEnd = viewLineEnd;
    this.withActiveCalls = withActiveCalls;
    this.withSomeoneElse = withSomeoneElse;
  }

  @NonNull
  public static DialogProvisioningErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProvisioningErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards every argument to inflateInternal with this layout id; when root is null,
    // attachToRoot has no effect.
    return (DialogProvisioningErrorBinding)ViewDataBinding.<DialogProvisioningErrorBinding>inflateInternal(inflater, R.layout.dialog_provisioning_error, root, attachToRoot, component);
  }

  @NonNull
  public static DialogProvisioningErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogProvisioningErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: without a parent, the root's XML layout parameters are not applied, and
    // the caller has to add the view to a container.
    return (DialogProvisioningErrorBinding)ViewDataBinding.<DialogProvisioningErrorBinding>inflateInternal(inflater, R.layout.dialog_provisioning_error, null, false, component);
  }

  public static DialogProvisioningErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogProvisioningErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_provisioning_error.
    return (DialogProvisioningErrorBinding)bind(component, view, R.layout.dialog_provisioning_error);
  }
}
