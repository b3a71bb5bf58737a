/*
 * Typed view holder for the edit_x1_object layout. It holds a header with save and cancel text
 * views, a progress bar, a scroll view with its linear layout, one name input and a
 * telecom-address editor. Inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind overloads attach to an existing root, passing
 * DataBindingUtil's default component when none is supplied. The concrete subclass gives the views
 * to the protected constructor, which stores each in a final field.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.view.EditorTelecomAddresses;

public abstract class EditX1ObjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView editAddressableCancel;

  @NonNull
  public final TextView editAddressableSave;

  @NonNull
  public final LinearLayout editLinearLayout;

  @NonNull
  public final ScrollView editScrollbar;

  @NonNull
  public final TextView editX1ObjectHeader;

  @NonNull
  public final EditText etEditX1ObjectName;

  @NonNull
  public final ProgressBar pbSaveX1Object;

  @NonNull
  public final EditorTelecomAddresses vTelecomAddresses;

  /**
   * Parameters follow alphabetical field order, so editScrollbar comes before editX1ObjectHeader.
   * The three TextView parameters are interchangeable to the compiler, and each must get its
   * matching view.
   */
  protected EditX1ObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editAddressableCancel, TextView editAddressableSave, LinearLayout editLinearLayout,
      ScrollView editScrollbar, TextView editX1ObjectHeader, EditText etEditX1ObjectName,
      ProgressBar pbSaveX1Object, EditorTelecomAddresses vTelecomAddresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAddressableCancel = editAddressableCancel;
    this.editAddressableSave = editAddressableSave;
    this.editLinearLayout = editLinearLayout;
    this.editScrollbar = editScrollbar;
    this.editX1ObjectHeader = editX1ObjectHeader;
    this.etEditX1ObjectName = etEditX1ObjectName;
    this.pbSaveX1Object = pbSaveX1Object;
    this.vTelecomAddresses = vTelecomAddresses;
  }

  @NonNull
  public static EditX1ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding whether or not the layout is attached to root; with attachToRoot false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditX1ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditX1ObjectBinding>inflateInternal(inflater, R.layout.edit_x1_object, root, attachToRoot, component);
  }

  @NonNull
  public static EditX1ObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's XML layout parameters are not applied until the view is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditX1ObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditX1ObjectBinding>inflateInternal(inflater, R.layout.edit_x1_object, null, false, component);
  }

  public static EditX1ObjectBinding bind(@NonNull View view) {
    // view must be the root of an inflated edit_x1_object layout; the binding uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditX1ObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id R.layout.edit_x1_object decides which binding is produced, so the result can
    // be cast to this class.
    return (EditX1ObjectBinding)bind(component, view, R.layout.edit_x1_object);
  }
}
