/*
 * Holds the two views of the detail_participant layout, a name text view and a remove icon, and
 * declares no bindable variables. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal with R.layout.detail_participant. The bind overloads wrap a view
 * already inflated from that layout.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DetailParticipantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRemoveParticipant;

  @NonNull
  public final TextView tvParticipantName;

  /**
   * Stores the remove icon and name view found in the inflated tree; _localFieldCount tells the
   * base how many observable fields it tracks.
   */
  protected DetailParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRemoveParticipant, TextView tvParticipantName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRemoveParticipant = ivRemoveParticipant;
    this.tvParticipantName = tvParticipantName;
  }

  /**
   * Passes the default DataBindingComponent, which is null unless one was registered. root only
   * lends layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static DetailParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It hands R.layout.detail_participant and the component to inflateInternal
   * and returns the result typed as this class.
   */
  @NonNull
  @Deprecated
  public static DetailParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailParticipantBinding>inflateInternal(inflater, R.layout.detail_participant, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row view gets no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static DetailParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailParticipantBinding>inflateInternal(inflater, R.layout.detail_participant, null, false, component);
  }

  /**
   * Wraps an existing view from detail_participant. The cast in the next overload holds only for a
   * view from that layout.
   */
  public static DetailParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailParticipantBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailParticipantBinding)bind(component, view, R.layout.detail_participant);
  }
}
