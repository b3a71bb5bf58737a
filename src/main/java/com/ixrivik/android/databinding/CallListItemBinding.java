/*
 * Keeps final references to the views of the call_list_item layout together with a bindable
 * IxrivikCallProps value, and provides static inflate and bind entry points for that layout.
 * Inflating creates a fresh hierarchy, while binding wraps one already inflated. In both cases the
 * short overloads add DataBindingUtil's default component and forward to a deprecated overload
 * that calls into ViewDataBinding with R.layout.call_list_item. A concrete subclass supplies the
 * constructor's views and implements setProps, which decides how the props reach them.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.dialer.viewmodel.IxrivikCallProps;

public abstract class CallListItemBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null: it is assigned once in the constructor and
   * meant to be used directly, with no lookup by id. The annotation records the expectation
   * without checking it at runtime.
   */
  @NonNull
  public final ImageView answerCall;

  @NonNull
  public final LinearLayout answerControlsLayout;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * background and backgroundLeft are typed as plain View, so only View methods are available
   * through them unless a caller casts.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View backgroundLeft;

  @NonNull
  public final RelativeLayout btnHangUp;

  @NonNull
  public final RelativeLayout btnHold;

  @NonNull
  public final RelativeLayout btnMore;

  @NonNull
  public final RelativeLayout btnTransfer;

  @NonNull
  public final ConstraintLayout clWrapUp;

  /**
   * Typed as MotionLayout, so callers can drive its transitions and progress through this
   * reference rather than through a plain container type.
   */
  @NonNull
  public final MotionLayout containerCall;

  @NonNull
  public final LinearLayout containerCallControls;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView declineCall;

  @NonNull
  public final EditText etToDoInput;

  @NonNull
  public final ImageView ivAlternativeCall;

  @NonNull
  public final ImageView ivAlternativeChat;

  @NonNull
  public final ImageView ivAlternativeSMS;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivHoldResume;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTodoClear;

  @NonNull
  public final ImageView ivTodoSend;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final LinearLayout llHoldButton;

  @NonNull
  public final LinearLayout llTransferOptions;

  @NonNull
  public final TextView tvAddAddressBook;

  @NonNull
  public final TextView tvAddTodo;

  @NonNull
  public final TextView tvAlternatives;

  @NonNull
  public final TextView tvAlternativesAnswerLayout;

  @NonNull
  public final TextView tvCallError;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvConference;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvHoldResume;

  @NonNull
  public final TextView tvHoldTime;

  @NonNull
  public final TextView tvInformColeague;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvParkCall;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvRemoteName;

  @NonNull
  public final TextView tvRemoteNumber;

  @NonNull
  public final TextView tvReportCall;

  @NonNull
  public final TextView tvTransfer;

  @NonNull
  public final TextView tvWrapUpTime;

  @Bindable
  protected IxrivikCallProps mProps;

  /**
   * Protected, so only a subclass can build the binding. The 45 views are copied into fields of
   * the same name in this exact order; many share a type, so a swapped pair would still compile
   * but leave two fields pointing at each other's views.
   */
  protected CallListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answerCall, LinearLayout answerControlsLayout, ImageView avatarImageView,
      View background, View backgroundLeft, RelativeLayout btnHangUp, RelativeLayout btnHold,
      RelativeLayout btnMore, RelativeLayout btnTransfer, ConstraintLayout clWrapUp,
      MotionLayout containerCall, LinearLayout containerCallControls, CardView cvAvatar,
      ImageView declineCall, EditText etToDoInput, ImageView ivAlternativeCall,
      ImageView ivAlternativeChat, ImageView ivAlternativeSMS, ImageView ivHangUp,
      ImageView ivHoldResume, ImageView ivMore, ImageView ivTodoClear, ImageView ivTodoSend,
      ImageView ivTransfer, LinearLayout llHoldButton, LinearLayout llTransferOptions,
      TextView tvAddAddressBook, TextView tvAddTodo, TextView tvAlternatives,
      TextView tvAlternativesAnswerLayout, TextView tvCallError, TextView tvCallTime,
      TextView tvConference, TextView tvHangUp, TextView tvHoldResume, TextView tvHoldTime,
      TextView tvInformColeague, TextView tvMore, TextView tvParkCall, TextView tvPos,
      TextView tvRemoteName, TextView tvRemoteNumber, TextView tvReportCall, TextView tvTransfer,
      TextView tvWrapUpTime) {
    // Must come first, as Java requires; ViewDataBinding takes the local field count here to size
    // its tracking of observable values used by the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCall = answerCall;
    this.answerControlsLayout = answerControlsLayout;
    this.avatarImageView = avatarImageView;
    this.background = background;
    this.backgroundLeft = backgroundLeft;
    this.btnHangUp = btnHangUp;
    this.btnHold = btnHold;
    this.btnMore = btnMore;
    this.btnTransfer = btnTransfer;
    this.clWrapUp = clWrapUp;
    this.containerCall = containerCall;
    this.containerCallControls = containerCallControls;
    this.cvAvatar = cvAvatar;
    this.declineCall = declineCall;
    this.etToDoInput = etToDoInput;
    this.ivAlternativeCall = ivAlternativeCall;
    this.ivAlternativeChat = ivAlternativeChat;
    this.ivAlternativeSMS = ivAlternativeSMS;
    this.ivHangUp = ivHangUp;
    this.ivHoldResume = ivHoldResume;
    this.ivMore = ivMore;
    this.ivTodoClear = ivTodoClear;
    this.ivTodoSend = ivTodoSend;
    this.ivTransfer = ivTransfer;
    this.llHoldButton = llHoldButton;
    this.llTransferOptions = llTransferOptions;
    this.tvAddAddressBook = tvAddAddressBook;
    this.tvAddTodo = tvAddTodo;
    this.tvAlternatives = tvAlternatives;
    this.tvAlternativesAnswerLayout = tvAlternativesAnswerLayout;
    this.tvCallError = tvCallError;
    this.tvCallTime = tvCallTime;
    this.tvConference = tvConference;
    this.tvHangUp = tvHangUp;
    this.tvHoldResume = tvHoldResume;
    this.tvHoldTime = tvHoldTime;
    this.tvInformColeague = tvInformColeague;
    this.tvMore = tvMore;
    this.tvParkCall = tvParkCall;
    this.tvPos = tvPos;
    this.tvRemoteName = tvRemoteName;
    this.tvRemoteNumber = tvRemoteNumber;
    this.tvReportCall = tvReportCall;
    this.tvTransfer = tvTransfer;
    this.tvWrapUpTime = tvWrapUpTime;
  }

  /**
   * Subclasses decide how a new value, or null, is applied; getProps reads only mProps, so the
   * subclass must store the value there for the getter to match.
   */
  public abstract void setProps(@Nullable IxrivikCallProps props);

  /**
   * Returns the stored reference itself, or null before any assignment.
   */
  @Nullable
  public IxrivikCallProps getProps() {
    return mProps;
  }

  /**
   * Uses the default component, which is null unless one was registered. A non-null root gives the
   * new hierarchy its layout parameters and, with attachToRoot true, becomes its parent, while a
   * null root makes attachToRoot irrelevant.
   */
  @NonNull
  public static CallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CallListItemBinding>inflateInternal(inflater, R.layout.call_list_item, root, attachToRoot, component);
  }

  /**
   * Parentless inflate, equal to a null root with attachToRoot false: the item view comes back
   * unattached and without container layout parameters.
   */
  @NonNull
  public static CallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CallListItemBinding>inflateInternal(inflater, R.layout.call_list_item, null, false, component);
  }

  /**
   * Wraps an already inflated call_list_item hierarchy; the view must be that layout's root so the
   * layout id passed on matches it.
   */
  public static CallListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CallListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, hence the cast, which throws
    // ClassCastException if any other binding type comes back.
    return (CallListItemBinding)bind(component, view, R.layout.call_list_item);
  }
}
