/*
 * Exposes the create-conference dialog's views: title and subtitle, withActiveCalls and
 * withSomeoneElse, button3 and button4 each with a plain View line, and cancel. inflate builds the
 * tree from R.layout.dialog_create_conference, and bind wraps a tree already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that do the work.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

public abstract class DialogCreateConferenceBinding extends ViewDataBinding {
  public final TextView button3;

  /**
   * Typed as View rather than a widget, so only generic View calls such as setVisibility apply;
   * the same holds for button4Line.
   */
  public final View button3Line;

  public final TextView button4;

  public final View button4Line;

  public final TextView cancel;

  public final TextView subtitle;

  public final TextView title;

  public final TextView withActiveCalls;

  public final TextView withSomeoneElse;

  /**
   * Nine views arrive in alphabetical field order; a subclass that swapped two TextView arguments
   * would still compile but would wire the wrong views into these fields.
   */
  protected DialogCreateConferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button3, View button3Line, TextView button4, View button4Line,
      TextView cancel, TextView subtitle, TextView title, TextView withActiveCalls,
      TextView withSomeoneElse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button3 = button3;
    this.button3Line = button3Line;
    this.button4 = button4;
    this.button4Line = button4Line;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.withActiveCalls = withActiveCalls;
    this.withSomeoneElse = withSomeoneElse;
  }

  public static DialogCreateConferenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateConferenceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogCreateConferenceBinding>inflateInternal(inflater, R.layout.dialog_create_conference, root, attachToRoot, component);
  }

  public static DialogCreateConferenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateConferenceBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and attachToRoot false: the returned root is detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<DialogCreateConferenceBinding>inflateInternal(inflater, R.layout.dialog_create_conference, null, false, component);
  }

  public static DialogCreateConferenceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCreateConferenceBinding bind(View view, Object component) {
    return (DialogCreateConferenceBinding)bind(component, view, R.layout.dialog_create_conference);
  }
}
