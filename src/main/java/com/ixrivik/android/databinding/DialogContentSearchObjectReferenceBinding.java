/*
 * Exposes the object-reference search dialog: a filter EditText, the three RadioButtons rbEmailTo,
 * rbEmailCc and rbEmailBcc, and a RecyclerView for results. Instances come from inflate, using
 * R.layout.dialog_content_search_object_reference, or from bind on an already inflated tree. Both
 * routes end in ViewDataBinding, and the overloads without a component supply the default one.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivik.android.R;

public abstract class DialogContentSearchObjectReferenceBinding extends ViewDataBinding {
  public final EditText etDialogSearchObjectFilter;

  /**
   * One of three radio buttons for To, Cc and Bcc; whether they form one group is decided by the
   * layout, and nothing in this class links them.
   */
  public final RadioButton rbEmailBcc;

  public final RadioButton rbEmailCc;

  public final RadioButton rbEmailTo;

  public final RecyclerView rvSearchResults;

  /**
   * Parameters follow alphabetical field order, not on-screen order, so a subclass must pass the
   * filter first and the results list last.
   */
  protected DialogContentSearchObjectReferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etDialogSearchObjectFilter, RadioButton rbEmailBcc,
      RadioButton rbEmailCc, RadioButton rbEmailTo, RecyclerView rvSearchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDialogSearchObjectFilter = etDialogSearchObjectFilter;
    this.rbEmailBcc = rbEmailBcc;
    this.rbEmailCc = rbEmailCc;
    this.rbEmailTo = rbEmailTo;
    this.rvSearchResults = rvSearchResults;
  }

  public static DialogContentSearchObjectReferenceBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, and the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentSearchObjectReferenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogContentSearchObjectReferenceBinding>inflateInternal(inflater, R.layout.dialog_content_search_object_reference, root, attachToRoot, component);
  }

  public static DialogContentSearchObjectReferenceBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentSearchObjectReferenceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<DialogContentSearchObjectReferenceBinding>inflateInternal(inflater, R.layout.dialog_content_search_object_reference, null, false, component);
  }

  public static DialogContentSearchObjectReferenceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogContentSearchObjectReferenceBinding bind(View view,
      Object component) {
    // Looks up the binding for a view inflated from this layout and casts it to this type.
    return (DialogContentSearchObjectReferenceBinding)bind(component, view, R.layout.dialog_content_search_object_reference);
  }
}
