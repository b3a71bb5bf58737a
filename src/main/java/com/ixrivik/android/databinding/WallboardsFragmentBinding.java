/*
 * Holds typed references to every view of the wallboards screen, plus one bindable WallboardProps
 * value reached through setProps and getProps. The screen's views include add, delete and refresh
 * image buttons, a title, a loader, a SpinnerWallboard, two TableLayouts, two management texts and
 * nine numbered call-queue slots. Each slot is made of a FrameLayout, a value Button and a header
 * TextView. A concrete subclass supplies the views through the constructor and decides in setProps
 * how new props reach them. The static factories either inflate R.layout.wallboards_fragment or
 * bind to a view already inflated from it, filling in DataBindingUtil.getDefaultComponent() when
 * no component is passed.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.props.WallboardProps;
import com.ixrivik.android.view.spinner.SpinnerWallboard;

public abstract class WallboardsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addWallboardButton;

  /**
   * First of nine value buttons with suffixes 0 to 8. The shared suffix is the only link shown
   * between a button, the flCallQueue frame and the tvCallQueueHeaderText label of the same
   * number. Code that fills slots by index has to keep all three families aligned; for example,
   * slot 4 uses btCallQueueValue4, flCallQueue4 and tvCallQueueHeaderText4.
   */
  @NonNull
  public final Button btCallQueueValue0;

  @NonNull
  public final Button btCallQueueValue1;

  @NonNull
  public final Button btCallQueueValue2;

  @NonNull
  public final Button btCallQueueValue3;

  @NonNull
  public final Button btCallQueueValue4;

  @NonNull
  public final Button btCallQueueValue5;

  @NonNull
  public final Button btCallQueueValue6;

  @NonNull
  public final Button btCallQueueValue7;

  @NonNull
  public final Button btCallQueueValue8;

  @NonNull
  public final CardView cvBottom;

  @NonNull
  public final ImageView deleteWallboardButton;

  /**
   * Nine frames, numbered like the value buttons. Because they are separate fields rather than an
   * array, walking all slots means naming each of the nine.
   */
  @NonNull
  public final FrameLayout flCallQueue0;

  @NonNull
  public final FrameLayout flCallQueue1;

  @NonNull
  public final FrameLayout flCallQueue2;

  @NonNull
  public final FrameLayout flCallQueue3;

  @NonNull
  public final FrameLayout flCallQueue4;

  @NonNull
  public final FrameLayout flCallQueue5;

  @NonNull
  public final FrameLayout flCallQueue6;

  @NonNull
  public final FrameLayout flCallQueue7;

  @NonNull
  public final FrameLayout flCallQueue8;

  @NonNull
  public final CardView headerLayout;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout liManagerButtons;

  /**
   * Both this and wallboardTiles are TableLayouts, so rows added to the wrong one will not be
   * caught by type.
   */
  @NonNull
  public final TableLayout llListItemWallboardAgentTable;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ImageView refreshWallboardButton;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView title;

  /**
   * Header labels for the nine call-queue slots, using the same 0 to 8 numbering as the frames and
   * value buttons.
   */
  @NonNull
  public final TextView tvCallQueueHeaderText0;

  @NonNull
  public final TextView tvCallQueueHeaderText1;

  @NonNull
  public final TextView tvCallQueueHeaderText2;

  @NonNull
  public final TextView tvCallQueueHeaderText3;

  @NonNull
  public final TextView tvCallQueueHeaderText4;

  @NonNull
  public final TextView tvCallQueueHeaderText5;

  @NonNull
  public final TextView tvCallQueueHeaderText6;

  @NonNull
  public final TextView tvCallQueueHeaderText7;

  @NonNull
  public final TextView tvCallQueueHeaderText8;

  @NonNull
  public final TextView tvManageAgents;

  @NonNull
  public final TextView tvManageQueue;

  /**
   * The one view of an app-specific type. Its behaviour comes from SpinnerWallboard, not from this
   * binding.
   */
  @NonNull
  public final SpinnerWallboard wallboardSpinner;

  @NonNull
  public final TableLayout wallboardTiles;

  @Bindable
  protected WallboardProps mProps;

  /**
   * Parameters arrive in the same order as the fields are declared. Nine Buttons, nine
   * FrameLayouts and eleven TextViews share types, so a subclass call with a shifted argument
   * compiles but puts a view in the wrong field. Any added or reordered view must be changed in
   * both places.
   */
  protected WallboardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addWallboardButton, Button btCallQueueValue0, Button btCallQueueValue1,
      Button btCallQueueValue2, Button btCallQueueValue3, Button btCallQueueValue4,
      Button btCallQueueValue5, Button btCallQueueValue6, Button btCallQueueValue7,
      Button btCallQueueValue8, CardView cvBottom, ImageView deleteWallboardButton,
      FrameLayout flCallQueue0, FrameLayout flCallQueue1, FrameLayout flCallQueue2,
      FrameLayout flCallQueue3, FrameLayout flCallQueue4, FrameLayout flCallQueue5,
      FrameLayout flCallQueue6, FrameLayout flCallQueue7, FrameLayout flCallQueue8,
      CardView headerLayout, ImageView ivStar, LinearLayout liManagerButtons,
      TableLayout llListItemWallboardAgentTable, ProgressBar loader,
      ImageView refreshWallboardButton, ConstraintLayout relativeLayout2, TextView title,
      TextView tvCallQueueHeaderText0, TextView tvCallQueueHeaderText1,
      TextView tvCallQueueHeaderText2, TextView tvCallQueueHeaderText3,
      TextView tvCallQueueHeaderText4, TextView tvCallQueueHeaderText5,
      TextView tvCallQueueHeaderText6, TextView tvCallQueueHeaderText7,
      TextView tvCallQueueHeaderText8, TextView tvManageAgents, TextView tvManageQueue,
      SpinnerWallboard wallboardSpinner, TableLayout wallboardTiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWallboardButton = addWallboardButton;
    this.btCallQueueValue0 = btCallQueueValue0;
    this.btCallQueueValue1 = btCallQueueValue1;
    this.btCallQueueValue2 = btCallQueueValue2;
    this.btCallQueueValue3 = btCallQueueValue3;
    this.btCallQueueValue4 = btCallQueueValue4;
    this.btCallQueueValue5 = btCallQueueValue5;
    this.btCallQueueValue6 = btCallQueueValue6;
    this.btCallQueueValue7 = btCallQueueValue7;
    this.btCallQueueValue8 = btCallQueueValue8;
    this.cvBottom = cvBottom;
    this.deleteWallboardButton = deleteWallboardButton;
    this.flCallQueue0 = flCallQueue0;
    this.flCallQueue1 = flCallQueue1;
    this.flCallQueue2 = flCallQueue2;
    this.flCallQueue3 = flCallQueue3;
    this.flCallQueue4 = flCallQueue4;
    this.flCallQueue5 = flCallQueue5;
    this.flCallQueue6 = flCallQueue6;
    this.flCallQueue7 = flCallQueue7;
    this.flCallQueue8 = flCallQueue8;
    this.headerLayout = headerLayout;
    this.ivStar = ivStar;
    this.liManagerButtons = liManagerButtons;
    this.llListItemWallboardAgentTable = llListItemWallboardAgentTable;
    this.loader = loader;
    this.refreshWallboardButton = refreshWallboardButton;
    this.relativeLayout2 = relativeLayout2;
    this.title = title;
    this.tvCallQueueHeaderText0 = tvCallQueueHeaderText0;
    this.tvCallQueueHeaderText1 = tvCallQueueHeaderText1;
    this.tvCallQueueHeaderText2 = tvCallQueueHeaderText2;
    this.tvCallQueueHeaderText3 = tvCallQueueHeaderText3;
    this.tvCallQueueHeaderText4 = tvCallQueueHeaderText4;
    this.tvCallQueueHeaderText5 = tvCallQueueHeaderText5;
    this.tvCallQueueHeaderText6 = tvCallQueueHeaderText6;
    this.tvCallQueueHeaderText7 = tvCallQueueHeaderText7;
    this.tvCallQueueHeaderText8 = tvCallQueueHeaderText8;
    this.tvManageAgents = tvManageAgents;
    this.tvManageQueue = tvManageQueue;
    this.wallboardSpinner = wallboardSpinner;
    this.wallboardTiles = wallboardTiles;
  }

  /**
   * Left to the concrete subclass, which decides how the value is kept and which views refresh.
   * The annotation allows null, so implementations must handle clearing the props.
   */
  public abstract void setProps(@Nullable WallboardProps props);

  @Nullable
  public WallboardProps getProps() {
    return mProps;
  }

  @NonNull
  public static WallboardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component. Passing attachToRoot true adds the wallboard
    // hierarchy to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallboardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless overload, both inflating
    // R.layout.wallboards_fragment through inflateInternal.
    return ViewDataBinding.<WallboardsFragmentBinding>inflateInternal(inflater, R.layout.wallboards_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WallboardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallboardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view comes back detached and without container layout parameters.
    return ViewDataBinding.<WallboardsFragmentBinding>inflateInternal(inflater, R.layout.wallboards_fragment, null, false, component);
  }

  public static WallboardsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallboardsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for a view inflated from the wallboards layout. The cast holds
    // only for views from that layout.
    return (WallboardsFragmentBinding)bind(component, view, R.layout.wallboards_fragment);
  }
}
