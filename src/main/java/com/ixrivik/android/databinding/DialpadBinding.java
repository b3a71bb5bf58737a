/*
 * Gives typed access to every view of the dialpad layout and declares its single bindable
 * variable, a SearchFragmentProps kept in mDialpadProps. All the static inflate and bind methods
 * resolve to R.layout.dialpad through the ViewDataBinding base. The base creates a concrete
 * subclass, which finds each view in the inflated tree and hands it to the protected constructor.
 * The subclass stores new props and schedules a rebind; getDialpadProps only reads the stored
 * value back.
 */
package com.ixrivik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;
import com.ixrivik.android.props.SearchFragmentProps;

public abstract class DialpadBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout Row1;

    @NonNull
    public final LinearLayout Row2;

    @NonNull
    public final LinearLayout Row3;

    @NonNull
    public final LinearLayout Row4;

    @NonNull
    public final LinearLayout Row5;

    @NonNull
    public final TextView button0;

    @NonNull
    public final TextView button1;

    @NonNull
    public final ConstraintLayout button2;

    @NonNull
    public final ConstraintLayout button3;

    @NonNull
    public final ConstraintLayout button4;

    @NonNull
    public final ConstraintLayout button5;

    @NonNull
    public final ConstraintLayout button6;

    @NonNull
    public final ConstraintLayout button7;

    @NonNull
    public final ConstraintLayout button8;

    @NonNull
    public final ConstraintLayout button9;

    @NonNull
    public final TextView buttonAsterisk;

    @NonNull
    public final ImageView buttonCall;

    @NonNull
    public final ImageView buttonDelete;

    @NonNull
    public final TextView buttonHash;

    @NonNull
    public final TextView buttonPlus;

    @NonNull
    public final View row1Line;

    @NonNull
    public final View row2Line;

    @NonNull
    public final View row3Line;

    @NonNull
    public final View row4Line;

    @NonNull
    public final TextView tvButton2;

    @NonNull
    public final TextView tvButton3;

    @NonNull
    public final TextView tvButton4;

    @NonNull
    public final TextView tvButton5;

    @NonNull
    public final TextView tvButton6;

    @NonNull
    public final TextView tvButton7;

    @NonNull
    public final TextView tvButton8;

    @NonNull
    public final TextView tvButton9;

    /**
     * Only the subclass's setDialpadProps writes this field. It stays null until props are set,
     * and the dialpad implementation then treats the input-empty state as false.
     */
    @Bindable
    protected SearchFragmentProps mDialpadProps;

    /**
     * Receives each view already found by the subclass, in field order rather than layout order.
     * _localFieldCount tells the base how many observable fields this binding may listen to; the
     * dialpad implementation passes 1.
     */
    protected DialpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout Row1, LinearLayout Row2, LinearLayout Row3, LinearLayout Row4,
        LinearLayout Row5, TextView button0, TextView button1, ConstraintLayout button2,
        ConstraintLayout button3, ConstraintLayout button4, ConstraintLayout button5,
        ConstraintLayout button6, ConstraintLayout button7, ConstraintLayout button8,
        ConstraintLayout button9, TextView buttonAsterisk, ImageView buttonCall,
        ImageView buttonDelete, TextView buttonHash, TextView buttonPlus, View row1Line,
        View row2Line, View row3Line, View row4Line, TextView tvButton2, TextView tvButton3,
        TextView tvButton4, TextView tvButton5, TextView tvButton6, TextView tvButton7,
        TextView tvButton8, TextView tvButton9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.Row1 = Row1;
        this.Row2 = Row2;
        this.Row3 = Row3;
        this.Row4 = Row4;
        this.Row5 = Row5;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonAsterisk = buttonAsterisk;
        this.buttonCall = buttonCall;
        this.buttonDelete = buttonDelete;
        this.buttonHash = buttonHash;
        this.buttonPlus = buttonPlus;
        this.row1Line = row1Line;
        this.row2Line = row2Line;
        this.row3Line = row3Line;
        this.row4Line = row4Line;
        this.tvButton2 = tvButton2;
        this.tvButton3 = tvButton3;
        this.tvButton4 = tvButton4;
        this.tvButton5 = tvButton5;
        this.tvButton6 = tvButton6;
        this.tvButton7 = tvButton7;
        this.tvButton8 = tvButton8;
        this.tvButton9 = tvButton9;
    }

    /**
     * Implementations store the value in mDialpadProps and request a rebind so the call button
     * colors follow the new props. Null is accepted.
     */
    public abstract void setDialpadProps(@Nullable SearchFragmentProps dialpadProps);

    @Nullable
    public SearchFragmentProps getDialpadProps() {
        return mDialpadProps;
    }

    /**
     * Inflates R.layout.dialpad with the default binding component. With attachToRoot false, root
     * only supplies layout parameters and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static DialpadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component, which the base uses instead of the default one when it
     * resolves adapters for this layout.
     */
    @NonNull
    @Deprecated
    public static DialpadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @NonNull Object bindings) {
        return ViewDataBinding.<DialpadBinding>inflateInternal(inflater, R.layout.dialpad, root, attachToRoot, bindings);
    }

    /**
     * Inflates with no parent and no attachment, so the caller is responsible for placing
     * getRoot() in the view hierarchy.
     */
    @NonNull
    public static DialpadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialpadBinding inflate(@NonNull LayoutInflater inflater, @NonNull Object bindings) {
        return ViewDataBinding.<DialpadBinding>inflateInternal(inflater, R.layout.dialpad, null, false, bindings);
    }

    /**
     * Wraps a view already inflated from R.layout.dialpad using the default component. The view
     * must come from that layout for the cast in the overload below to hold.
     */
    @NonNull
    public static DialpadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialpadBinding bind(@NonNull View view, @NonNull Object bindings) {
        return (DialpadBinding)bind(bindings, view, R.layout.dialpad);
    }
}
