/*
 * Exposes the two views of the edit_text_with_additional_text dialog layout, a TextView and an
 * EditText, and builds that binding either by inflating
 * R.layout.dialog_edit_text_with_additional_text or by binding a view already inflated from it.
 * The factory overloads without a component delegate to the overloads that take one, supplying
 * DataBindingUtil's default, and those end in ViewDataBinding.inflateInternal or bind. Both view
 * fields are final and are fixed when a subclass calls the constructor.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogEditTextWithAdditionalTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalText;

  @NonNull
  public final EditText dialogInput;

  /**
   * A concrete subclass passes in the views it has located, additionalText first and then
   * dialogInput, and each is stored unchanged.
   */
  protected DialogEditTextWithAdditionalTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView additionalText, EditText dialogInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalText = additionalText;
    this.dialogInput = dialogInput;
  }

  @NonNull
  public static DialogEditTextWithAdditionalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditTextWithAdditionalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogEditTextWithAdditionalTextBinding)ViewDataBinding.<DialogEditTextWithAdditionalTextBinding>inflateInternal(inflater, R.layout.dialog_edit_text_with_additional_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTextWithAdditionalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditTextWithAdditionalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached and its XML layout
    // parameters are not applied against any parent.
    return (DialogEditTextWithAdditionalTextBinding)ViewDataBinding.<DialogEditTextWithAdditionalTextBinding>inflateInternal(inflater, R.layout.dialog_edit_text_with_additional_text, null, false, component);
  }

  public static DialogEditTextWithAdditionalTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditTextWithAdditionalTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from dialog_edit_text_with_additional_text.
    return (DialogEditTextWithAdditionalTextBinding)bind(component, view, R.layout.dialog_edit_text_with_additional_text);
  }
}
