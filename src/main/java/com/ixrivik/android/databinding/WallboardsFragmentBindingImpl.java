/*
 * Keeps a wallboard screen's views in step with one WallboardProps object: nine call-queue cells,
 * each with a header text, a value button text and a frame background, plus a noWallboards flag
 * that decides which of four views are shown. Each of the 28 observable fields on props owns one
 * bit of the 64-bit mDirtyFlags mask, setProps owns bit 28 and invalidateAll bit 29. Change
 * callbacks only set bits and ask for a rebind. executeBindings later snapshots and clears the
 * mask under the lock, re-reads only the dirty fields, re-registers their listeners and pushes the
 * values into the views.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrivik.android.R;

/**
 * Concrete binding for the wallboards layout; the view fields it fills are inherited from
 * WallboardsFragmentBinding, and this class adds the two views without ids, the dirty mask and the
 * rebind logic.
 */
public class WallboardsFragmentBindingImpl extends WallboardsFragmentBinding {

    /**
     * Null tells mapBindings that this layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; these twelve views carry an id but no
     * binding expression, so mapBindings finds them by id and stores each one at the slot given
     * here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 32–43 sit after the 32 views tagged for binding, which take slots 0–31. For
        // example, R.id.loader goes to slot 43, which the private constructor casts to
        // ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 32);
        sViewsWithIds.put(R.id.ivStar, 33);
        sViewsWithIds.put(R.id.title, 34);
        sViewsWithIds.put(R.id.refreshWallboardButton, 35);
        sViewsWithIds.put(R.id.llListItemWallboardAgentTable, 36);
        sViewsWithIds.put(R.id.cvBottom, 37);
        sViewsWithIds.put(R.id.liManagerButtons, 38);
        sViewsWithIds.put(R.id.tvManageAgents, 39);
        sViewsWithIds.put(R.id.tvManageQueue, 40);
        sViewsWithIds.put(R.id.deleteWallboardButton, 41);
        sViewsWithIds.put(R.id.addWallboardButton, 42);
        sViewsWithIds.put(R.id.loader, 43);
    }
    /**
     * Slot 30 of the bindings array; it has no id entry, so the superclass gets no field for it.
     * It is used only in executeBindings, which shows it while noWallboards is true and removes it
     * with GONE otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView30;
    /**
     * Slot 31, the scroll view that executeBindings makes INVISIBLE while noWallboards is true and
     * VISIBLE otherwise.
     */
    @NonNull
    private final android.widget.ScrollView mboundView31;
    /**
     * Pending-change mask, read and written only inside synchronized(this). Bits 0–27 follow the
     * local field ids in the flag mapping below, bit 28 marks a new props object, and bit 29 marks
     * everything. It starts with every bit set, but the constructor's closing invalidateAll
     * overwrites it with bit 29 alone; bits 30–35 are only ever set in executeBindings' local
     * copy.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): props.btStats0
        flag 1 (0x2L): props.btStats4
        flag 2 (0x4L): props.btStats8
        flag 3 (0x8L): props.flStats2
        flag 4 (0x10L): props.flStats6
        flag 5 (0x20L): props.tvStats6
        flag 6 (0x40L): props.tvStats2
        flag 7 (0x80L): props.btStats3
        flag 8 (0x100L): props.btStats7
        flag 9 (0x200L): props.flStats1
        flag 10 (0x400L): props.flStats5
        flag 11 (0x800L): props.tvStats7
        flag 12 (0x1000L): props.tvStats3
        flag 13 (0x2000L): props.btStats2
        flag 14 (0x4000L): props.btStats6
        flag 15 (0x8000L): props.flStats0
        flag 16 (0x10000L): props.flStats8
        flag 17 (0x20000L): props.flStats4
        flag 18 (0x40000L): props.tvStats4
        flag 19 (0x80000L): props.tvStats0
        flag 20 (0x100000L): props.tvStats8
        flag 21 (0x200000L): props.noWallboards
        flag 22 (0x400000L): props.btStats1
        flag 23 (0x800000L): props.btStats5
        flag 24 (0x1000000L): props.flStats3
        flag 25 (0x2000000L): props.flStats7
        flag 26 (0x4000000L): props.tvStats5
        flag 27 (0x8000000L): props.tvStats1
        flag 28 (0x10000000L): props
        flag 29 (0x20000000L): all
        flag 30 (0x40000000L): props.noWallboards.get() == false
        flag 31 (0x80000000L): props.noWallboards.get() == true
        flag 32 (0x100000000L): props.noWallboards.get() == false
        flag 33 (0x200000000L): props.noWallboards.get() == true
        flag 34 (0x400000000L): props.noWallboards.get() == false
        flag 35 (0x800000000L): props.noWallboards.get() == true
    flag mapping end*/
    public WallboardsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 44-slot array, tagged views
        // at 0–31 and id-only views at the slots from sViewsWithIds; the private constructor then
        // consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Passes each slot to the superclass in the order of its constructor parameters, so every cast
     * must match the view type in the layout; a slot holding a different view type fails here with
     * ClassCastException.
     */
    private WallboardsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 28 is the number of local observable slots, matching the updateRegistration ids 0–27 in
        // executeBindings and the cases handled by onFieldChange.
        super(bindingComponent, root, 28
            , (android.widget.ImageView) bindings[42]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[27]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TableLayout) bindings[36]
            , (android.widget.ProgressBar) bindings[43]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (com.ixrivik.android.view.spinner.SpinnerWallboard) bindings[1]
            , (android.widget.TableLayout) bindings[2]
            );
        // Clears the tags that marked these views for binding, now that mapBindings has located
        // them; the id-only views at slots 32–43 are not touched.
        this.btCallQueueValue0.setTag(null);
        this.btCallQueueValue1.setTag(null);
        this.btCallQueueValue2.setTag(null);
        this.btCallQueueValue3.setTag(null);
        this.btCallQueueValue4.setTag(null);
        this.btCallQueueValue5.setTag(null);
        this.btCallQueueValue6.setTag(null);
        this.btCallQueueValue7.setTag(null);
        this.btCallQueueValue8.setTag(null);
        this.flCallQueue0.setTag(null);
        this.flCallQueue1.setTag(null);
        this.flCallQueue2.setTag(null);
        this.flCallQueue3.setTag(null);
        this.flCallQueue4.setTag(null);
        this.flCallQueue5.setTag(null);
        this.flCallQueue6.setTag(null);
        this.flCallQueue7.setTag(null);
        this.flCallQueue8.setTag(null);
        // Slots 30 and 31 are not handed to the superclass, so they are cast and kept in this
        // class's own fields.
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.ScrollView) bindings[31];
        this.mboundView31.setTag(null);
        this.relativeLayout2.setTag(null);
        this.tvCallQueueHeaderText0.setTag(null);
        this.tvCallQueueHeaderText1.setTag(null);
        this.tvCallQueueHeaderText2.setTag(null);
        this.tvCallQueueHeaderText3.setTag(null);
        this.tvCallQueueHeaderText4.setTag(null);
        this.tvCallQueueHeaderText5.setTag(null);
        this.tvCallQueueHeaderText6.setTag(null);
        this.tvCallQueueHeaderText7.setTag(null);
        this.tvCallQueueHeaderText8.setTag(null);
        this.wallboardSpinner.setTag(null);
        this.wallboardTiles.setTag(null);
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets bit 29 and schedules the first pass, so every view is written once even before any
        // props are set; with props still null, texts receive null, backgrounds 0 and the flag
        // false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        // Called after the mask is set, so the pass it schedules sees bit 29.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.WallboardProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.WallboardProps Props) {
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        // Tells observers of this binding that variable 13 changed before the rebind is requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n always sets bit 1L << n: for example, slot 21 (noWallboards) sets 0x200000 and
        // slot 27 (tvStats1) sets 0x8000000, the same order as the flag mapping above.
        switch (localFieldId) {
            case 0 :
                return onChangePropsBtStats0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePropsBtStats4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePropsBtStats8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePropsFlStats2((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangePropsFlStats6((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangePropsTvStats6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePropsTvStats2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePropsBtStats3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePropsBtStats7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePropsFlStats1((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangePropsFlStats5((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangePropsTvStats7((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePropsTvStats3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangePropsBtStats2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangePropsBtStats6((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangePropsFlStats0((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangePropsFlStats8((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangePropsFlStats4((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangePropsTvStats4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangePropsTvStats0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangePropsTvStats8((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangePropsNoWallboards((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangePropsBtStats1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangePropsBtStats5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangePropsFlStats3((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangePropsFlStats7((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 26 :
                return onChangePropsTvStats5((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangePropsTvStats1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only when fieldId is 0, meaning the field's whole value changed; returning true
     * lets the base class schedule a rebind, which then rewrites just btCallQueueValue0's text.
     * Any other fieldId returns false and leaves the mask alone.
     */
    private boolean onChangePropsBtStats0(androidx.databinding.ObservableField<java.lang.String> PropsBtStats0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: a change to btStats4 rewrites only btCallQueueValue4's text on the next
     * pass.
     */
    private boolean onChangePropsBtStats4(androidx.databinding.ObservableField<java.lang.String> PropsBtStats4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4, which drives btCallQueueValue8's text.
     */
    private boolean onChangePropsBtStats8(androidx.databinding.ObservableField<java.lang.String> PropsBtStats8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: flStats2 holds an Integer, and its change re-applies flCallQueue2's
     * background.
     */
    private boolean onChangePropsFlStats2(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10, which drives flCallQueue6's background.
     */
    private boolean onChangePropsFlStats6(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20, which drives tvCallQueueHeaderText6.
     */
    private boolean onChangePropsTvStats6(androidx.databinding.ObservableField<java.lang.String> PropsTvStats6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40, which drives tvCallQueueHeaderText2.
     */
    private boolean onChangePropsTvStats2(androidx.databinding.ObservableField<java.lang.String> PropsTvStats2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80, which drives btCallQueueValue3's text.
     */
    private boolean onChangePropsBtStats3(androidx.databinding.ObservableField<java.lang.String> PropsBtStats3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100, which drives btCallQueueValue7's text.
     */
    private boolean onChangePropsBtStats7(androidx.databinding.ObservableField<java.lang.String> PropsBtStats7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200, which drives flCallQueue1's background.
     */
    private boolean onChangePropsFlStats1(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, which drives flCallQueue5's background.
     */
    private boolean onChangePropsFlStats5(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, which drives tvCallQueueHeaderText7.
     */
    private boolean onChangePropsTvStats7(androidx.databinding.ObservableField<java.lang.String> PropsTvStats7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000, which drives tvCallQueueHeaderText3.
     */
    private boolean onChangePropsTvStats3(androidx.databinding.ObservableField<java.lang.String> PropsTvStats3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000, which drives btCallQueueValue2's text.
     */
    private boolean onChangePropsBtStats2(androidx.databinding.ObservableField<java.lang.String> PropsBtStats2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000, which drives btCallQueueValue6's text.
     */
    private boolean onChangePropsBtStats6(androidx.databinding.ObservableField<java.lang.String> PropsBtStats6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, which drives flCallQueue0's background.
     */
    private boolean onChangePropsFlStats0(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, which drives flCallQueue8's background.
     */
    private boolean onChangePropsFlStats8(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000, which drives flCallQueue4's background.
     */
    private boolean onChangePropsFlStats4(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000, which drives tvCallQueueHeaderText4.
     */
    private boolean onChangePropsTvStats4(androidx.databinding.ObservableField<java.lang.String> PropsTvStats4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000, which drives tvCallQueueHeaderText0.
     */
    private boolean onChangePropsTvStats0(androidx.databinding.ObservableField<java.lang.String> PropsTvStats0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000, which drives tvCallQueueHeaderText8.
     */
    private boolean onChangePropsTvStats8(androidx.databinding.ObservableField<java.lang.String> PropsTvStats8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: a change to the Boolean noWallboards recomputes the visibility of
     * four views at once, namely mboundView30, mboundView31, wallboardSpinner and wallboardTiles.
     */
    private boolean onChangePropsNoWallboards(androidx.databinding.ObservableField<java.lang.Boolean> PropsNoWallboards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000, which drives btCallQueueValue1's text.
     */
    private boolean onChangePropsBtStats1(androidx.databinding.ObservableField<java.lang.String> PropsBtStats1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000, which drives btCallQueueValue5's text.
     */
    private boolean onChangePropsBtStats5(androidx.databinding.ObservableField<java.lang.String> PropsBtStats5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000, which drives flCallQueue3's background.
     */
    private boolean onChangePropsFlStats3(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000, which drives flCallQueue7's background.
     */
    private boolean onChangePropsFlStats7(androidx.databinding.ObservableField<java.lang.Integer> PropsFlStats7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000, which drives tvCallQueueHeaderText5.
     */
    private boolean onChangePropsTvStats5(androidx.databinding.ObservableField<java.lang.String> PropsTvStats5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000, the highest field bit; it drives tvCallQueueHeaderText1.
     */
    private boolean onChangePropsTvStats1(androidx.databinding.ObservableField<java.lang.String> PropsTvStats1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen together under the lock, so a change that arrives
            // during the pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String propsBtStats0Get = null;
        java.lang.String propsBtStats4Get = null;
        java.lang.String propsBtStats8Get = null;
        int propsFlStats2GetSafeUnbox = 0;
        int propsFlStats6GetSafeUnbox = 0;
        java.lang.String propsTvStats6Get = null;
        java.lang.String propsTvStats2Get = null;
        java.lang.String propsBtStats3Get = null;
        java.lang.String propsBtStats7Get = null;
        int propsFlStats1GetSafeUnbox = 0;
        int propsFlStats5GetSafeUnbox = 0;
        java.lang.String propsTvStats7Get = null;
        java.lang.String propsTvStats3Get = null;
        java.lang.String propsBtStats2Get = null;
        java.lang.String propsBtStats6Get = null;
        int propsFlStats0GetSafeUnbox = 0;
        int propsFlStats8GetSafeUnbox = 0;
        int propsFlStats4GetSafeUnbox = 0;
        java.lang.String propsTvStats4Get = null;
        java.lang.String propsTvStats0Get = null;
        java.lang.String propsTvStats8Get = null;
        boolean propsNoWallboardsGetSafeUnbox = false;
        java.lang.String propsBtStats1Get = null;
        java.lang.String propsBtStats5Get = null;
        int propsFlStats3GetSafeUnbox = 0;
        int propsFlStats7GetSafeUnbox = 0;
        java.lang.String propsTvStats5Get = null;
        java.lang.String propsTvStats1Get = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats0 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats1 = null;
        int propsNoWallboardsViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats4 = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats8 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats2 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats6 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats6 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats2 = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats3 = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats7 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats5 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats7 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats3 = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats2 = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats6 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats0 = null;
        int propsNoWallboardsViewINVISIBLEViewVISIBLE = 0;
        int propsNoWallboardsViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats8 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats4 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats4 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats0 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats8 = null;
        androidx.databinding.ObservableField<java.lang.Boolean> propsNoWallboards = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats1 = null;
        androidx.databinding.ObservableField<java.lang.String> propsBtStats5 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats3 = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsFlStats7 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats5 = null;
        androidx.databinding.ObservableField<java.lang.String> propsTvStats1 = null;
        // Read once into a local, so the whole pass works against one props object even if
        // setProps replaces it meanwhile.
        com.ixrivik.android.props.WallboardProps props = mProps;

        // 0x3fffffff covers bits 0–29, the only bits the setters and change handlers ever put into
        // the mask.
        if ((dirtyFlags & 0x3fffffffL) != 0) {


            // 0x30000001 is bit 0 (btStats0 changed) plus bit 28 (new props) and bit 29
            // (everything); every field block below follows this pattern with its own bit.
            if ((dirtyFlags & 0x30000001L) != 0) {
                    if (props != null) {
                        // read props.btStats0
                        propsBtStats0 = props.getBtStats0();
                    }
                    // Re-registering on every matching pass moves the slot-0 listener onto the
                    // observable that props currently returns; a null here, from null props or a
                    // null field, leaves the slot observing nothing.
                    updateRegistration(0, propsBtStats0);


                    // With a null field the text stays null, and that null is what setText
                    // receives further down.
                    if (propsBtStats0 != null) {
                        // read props.btStats0.get()
                        propsBtStats0Get = propsBtStats0.get();
                    }
            }
            // Slot 1, btStats4: if only bit 0x2 is set, this block and the btCallQueueValue4 write
            // are the only work done for cells in this pass.
            if ((dirtyFlags & 0x30000002L) != 0) {
                    if (props != null) {
                        // read props.btStats4
                        propsBtStats4 = props.getBtStats4();
                    }
                    updateRegistration(1, propsBtStats4);


                    if (propsBtStats4 != null) {
                        // read props.btStats4.get()
                        propsBtStats4Get = propsBtStats4.get();
                    }
            }
            if ((dirtyFlags & 0x30000004L) != 0) {
                    if (props != null) {
                        // read props.btStats8
                        propsBtStats8 = props.getBtStats8();
                    }
                    updateRegistration(2, propsBtStats8);


                    if (propsBtStats8 != null) {
                        // read props.btStats8.get()
                        propsBtStats8Get = propsBtStats8.get();
                    }
            }
            // Integer fields follow the same read, register and get steps, but unbox the value for
            // setBackground.
            if ((dirtyFlags & 0x30000008L) != 0) {
                    if (props != null) {
                        // read props.flStats2
                        propsFlStats2 = props.getFlStats2();
                    }
                    updateRegistration(3, propsFlStats2);


                    // safeUnbox turns a null Integer into 0, so a missing value still reaches
                    // setBackground as 0 rather than failing on unboxing.
                    if (propsFlStats2 != null) {
                        // read props.flStats2.get()
                        propsFlStats2GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats2.get());
                    }
            }
            if ((dirtyFlags & 0x30000010L) != 0) {
                    if (props != null) {
                        // read props.flStats6
                        propsFlStats6 = props.getFlStats6();
                    }
                    updateRegistration(4, propsFlStats6);


                    if (propsFlStats6 != null) {
                        // read props.flStats6.get()
                        propsFlStats6GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats6.get());
                    }
            }
            if ((dirtyFlags & 0x30000020L) != 0) {
                    if (props != null) {
                        // read props.tvStats6
                        propsTvStats6 = props.getTvStats6();
                    }
                    updateRegistration(5, propsTvStats6);


                    if (propsTvStats6 != null) {
                        // read props.tvStats6.get()
                        propsTvStats6Get = propsTvStats6.get();
                    }
            }
            if ((dirtyFlags & 0x30000040L) != 0) {
                    if (props != null) {
                        // read props.tvStats2
                        propsTvStats2 = props.getTvStats2();
                    }
                    updateRegistration(6, propsTvStats2);


                    if (propsTvStats2 != null) {
                        // read props.tvStats2.get()
                        propsTvStats2Get = propsTvStats2.get();
                    }
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                    if (props != null) {
                        // read props.btStats3
                        propsBtStats3 = props.getBtStats3();
                    }
                    updateRegistration(7, propsBtStats3);


                    if (propsBtStats3 != null) {
                        // read props.btStats3.get()
                        propsBtStats3Get = propsBtStats3.get();
                    }
            }
            if ((dirtyFlags & 0x30000100L) != 0) {
                    if (props != null) {
                        // read props.btStats7
                        propsBtStats7 = props.getBtStats7();
                    }
                    updateRegistration(8, propsBtStats7);


                    if (propsBtStats7 != null) {
                        // read props.btStats7.get()
                        propsBtStats7Get = propsBtStats7.get();
                    }
            }
            // Slot 9, flStats1, read for flCallQueue1; the slot numbers are not in cell order, so
            // match them by the flag mapping rather than by position.
            if ((dirtyFlags & 0x30000200L) != 0) {
                    if (props != null) {
                        // read props.flStats1
                        propsFlStats1 = props.getFlStats1();
                    }
                    updateRegistration(9, propsFlStats1);


                    if (propsFlStats1 != null) {
                        // read props.flStats1.get()
                        propsFlStats1GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats1.get());
                    }
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                    if (props != null) {
                        // read props.flStats5
                        propsFlStats5 = props.getFlStats5();
                    }
                    updateRegistration(10, propsFlStats5);


                    if (propsFlStats5 != null) {
                        // read props.flStats5.get()
                        propsFlStats5GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats5.get());
                    }
            }
            if ((dirtyFlags & 0x30000800L) != 0) {
                    if (props != null) {
                        // read props.tvStats7
                        propsTvStats7 = props.getTvStats7();
                    }
                    updateRegistration(11, propsTvStats7);


                    if (propsTvStats7 != null) {
                        // read props.tvStats7.get()
                        propsTvStats7Get = propsTvStats7.get();
                    }
            }
            if ((dirtyFlags & 0x30001000L) != 0) {
                    if (props != null) {
                        // read props.tvStats3
                        propsTvStats3 = props.getTvStats3();
                    }
                    updateRegistration(12, propsTvStats3);


                    if (propsTvStats3 != null) {
                        // read props.tvStats3.get()
                        propsTvStats3Get = propsTvStats3.get();
                    }
            }
            if ((dirtyFlags & 0x30002000L) != 0) {
                    if (props != null) {
                        // read props.btStats2
                        propsBtStats2 = props.getBtStats2();
                    }
                    updateRegistration(13, propsBtStats2);


                    if (propsBtStats2 != null) {
                        // read props.btStats2.get()
                        propsBtStats2Get = propsBtStats2.get();
                    }
            }
            if ((dirtyFlags & 0x30004000L) != 0) {
                    if (props != null) {
                        // read props.btStats6
                        propsBtStats6 = props.getBtStats6();
                    }
                    updateRegistration(14, propsBtStats6);


                    if (propsBtStats6 != null) {
                        // read props.btStats6.get()
                        propsBtStats6Get = propsBtStats6.get();
                    }
            }
            if ((dirtyFlags & 0x30008000L) != 0) {
                    if (props != null) {
                        // read props.flStats0
                        propsFlStats0 = props.getFlStats0();
                    }
                    updateRegistration(15, propsFlStats0);


                    if (propsFlStats0 != null) {
                        // read props.flStats0.get()
                        propsFlStats0GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats0.get());
                    }
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                    if (props != null) {
                        // read props.flStats8
                        propsFlStats8 = props.getFlStats8();
                    }
                    updateRegistration(16, propsFlStats8);


                    if (propsFlStats8 != null) {
                        // read props.flStats8.get()
                        propsFlStats8GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats8.get());
                    }
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                    if (props != null) {
                        // read props.flStats4
                        propsFlStats4 = props.getFlStats4();
                    }
                    updateRegistration(17, propsFlStats4);


                    if (propsFlStats4 != null) {
                        // read props.flStats4.get()
                        propsFlStats4GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats4.get());
                    }
            }
            if ((dirtyFlags & 0x30040000L) != 0) {
                    if (props != null) {
                        // read props.tvStats4
                        propsTvStats4 = props.getTvStats4();
                    }
                    updateRegistration(18, propsTvStats4);


                    if (propsTvStats4 != null) {
                        // read props.tvStats4.get()
                        propsTvStats4Get = propsTvStats4.get();
                    }
            }
            if ((dirtyFlags & 0x30080000L) != 0) {
                    if (props != null) {
                        // read props.tvStats0
                        propsTvStats0 = props.getTvStats0();
                    }
                    updateRegistration(19, propsTvStats0);


                    if (propsTvStats0 != null) {
                        // read props.tvStats0.get()
                        propsTvStats0Get = propsTvStats0.get();
                    }
            }
            if ((dirtyFlags & 0x30100000L) != 0) {
                    if (props != null) {
                        // read props.tvStats8
                        propsTvStats8 = props.getTvStats8();
                    }
                    updateRegistration(20, propsTvStats8);


                    if (propsTvStats8 != null) {
                        // read props.tvStats8.get()
                        propsTvStats8Get = propsTvStats8.get();
                    }
            }

            // noWallboards feeds three derived visibility values, so this block computes all three
            // as soon as the flag is read.
            if ((dirtyFlags & 0x30200000L) != 0) {

                        if (props != null) {
                            // read props.noWallboards
                            propsNoWallboards = props.getNoWallboards();
                        }
                        updateRegistration(21, propsNoWallboards);


                        // safeUnbox maps a null Boolean to false, so null props or a null flag
                        // show the spinner, scroll view and tiles and hide the message view.
                        if (propsNoWallboards != null) {
                            // read props.noWallboards.get()
                            propsNoWallboardsGetSafeUnbox = ViewDataBinding.safeUnbox(propsNoWallboards.get());
                        }
                // Records the branch taken in the local copy of the mask, bits 31, 33 and 35 for
                // true and 30, 32 and 34 for false, as listed in the flag mapping; these bits are
                // never written back to mDirtyFlags.
                if((dirtyFlags & 0x30200000L) != 0) {
                    if(propsNoWallboardsGetSafeUnbox) {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read props.noWallboards.get() ? View.VISIBLE : View.GONE
                    propsNoWallboardsViewVISIBLEViewGONE = ((propsNoWallboardsGetSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read props.noWallboards.get() ? View.GONE : View.VISIBLE
                    propsNoWallboardsViewGONEViewVISIBLE = ((propsNoWallboardsGetSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read props.noWallboards.get() ? View.INVISIBLE : View.VISIBLE
                    propsNoWallboardsViewINVISIBLEViewVISIBLE = ((propsNoWallboardsGetSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Slot 22, btStats1, read for btCallQueueValue1.
            if ((dirtyFlags & 0x30400000L) != 0) {
                    if (props != null) {
                        // read props.btStats1
                        propsBtStats1 = props.getBtStats1();
                    }
                    updateRegistration(22, propsBtStats1);


                    if (propsBtStats1 != null) {
                        // read props.btStats1.get()
                        propsBtStats1Get = propsBtStats1.get();
                    }
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                    if (props != null) {
                        // read props.btStats5
                        propsBtStats5 = props.getBtStats5();
                    }
                    updateRegistration(23, propsBtStats5);


                    if (propsBtStats5 != null) {
                        // read props.btStats5.get()
                        propsBtStats5Get = propsBtStats5.get();
                    }
            }
            // Slot 24, flStats3: the mask 0x31000000 is bit 24 with bits 28 and 29, and the same
            // mask guards flCallQueue3's background below.
            if ((dirtyFlags & 0x31000000L) != 0) {
                    if (props != null) {
                        // read props.flStats3
                        propsFlStats3 = props.getFlStats3();
                    }
                    updateRegistration(24, propsFlStats3);


                    if (propsFlStats3 != null) {
                        // read props.flStats3.get()
                        propsFlStats3GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats3.get());
                    }
            }
            if ((dirtyFlags & 0x32000000L) != 0) {
                    if (props != null) {
                        // read props.flStats7
                        propsFlStats7 = props.getFlStats7();
                    }
                    updateRegistration(25, propsFlStats7);


                    if (propsFlStats7 != null) {
                        // read props.flStats7.get()
                        propsFlStats7GetSafeUnbox = ViewDataBinding.safeUnbox(propsFlStats7.get());
                    }
            }
            if ((dirtyFlags & 0x34000000L) != 0) {
                    if (props != null) {
                        // read props.tvStats5
                        propsTvStats5 = props.getTvStats5();
                    }
                    updateRegistration(26, propsTvStats5);


                    if (propsTvStats5 != null) {
                        // read props.tvStats5.get()
                        propsTvStats5Get = propsTvStats5.get();
                    }
            }
            // 0x38000000 is bit 27 with bits 28 and 29, the last of the 28 field blocks, so the
            // field bits fill 0–27 without gaps.
            if ((dirtyFlags & 0x38000000L) != 0) {
                    if (props != null) {
                        // read props.tvStats1
                        propsTvStats1 = props.getTvStats1();
                    }
                    updateRegistration(27, propsTvStats1);


                    if (propsTvStats1 != null) {
                        // read props.tvStats1.get()
                        propsTvStats1Get = propsTvStats1.get();
                    }
            }
        }
        // Writes start here, each with its read block's mask; for example, a change to btStats1
        // alone sets 0x400000, which passes only the 0x30400000 tests, so btCallQueueValue1 is the
        // only view rewritten.
        if ((dirtyFlags & 0x30000001L) != 0) {

            // btStats n always goes to btCallQueueValue n, even though the bits are not in index
            // order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue0, propsBtStats0Get);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue1, propsBtStats1Get);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue2, propsBtStats2Get);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue3, propsBtStats3Get);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue4, propsBtStats4Get);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue5, propsBtStats5Get);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue6, propsBtStats6Get);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue7, propsBtStats7Get);
        }
        if ((dirtyFlags & 0x30000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCallQueueValue8, propsBtStats8Get);
        }
        // Backgrounds receive the unboxed Integer, 0 when the field or its value is null; how that
        // number turns into a background is decided inside BindingAdapters.setBackground.
        if ((dirtyFlags & 0x30008000L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue0, propsFlStats0GetSafeUnbox);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue1, propsFlStats1GetSafeUnbox);
        }
        if ((dirtyFlags & 0x30000008L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue2, propsFlStats2GetSafeUnbox);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue3, propsFlStats3GetSafeUnbox);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue4, propsFlStats4GetSafeUnbox);
        }
        if ((dirtyFlags & 0x30000400L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue5, propsFlStats5GetSafeUnbox);
        }
        if ((dirtyFlags & 0x30000010L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue6, propsFlStats6GetSafeUnbox);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue7, propsFlStats7GetSafeUnbox);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {

            com.ixrivik.android.dialer.viewmodel.BindingAdapters.setBackground(this.flCallQueue8, propsFlStats8GetSafeUnbox);
        }
        // Worked case: noWallboards true gives mboundView30 VISIBLE, mboundView31 and
        // wallboardTiles INVISIBLE, and wallboardSpinner GONE; false gives GONE, VISIBLE, VISIBLE
        // and VISIBLE. INVISIBLE views keep their layout space, while GONE views give it up.
        if ((dirtyFlags & 0x30200000L) != 0) {

            this.mboundView30.setVisibility(propsNoWallboardsViewVISIBLEViewGONE);
            this.mboundView31.setVisibility(propsNoWallboardsViewINVISIBLEViewVISIBLE);
            this.wallboardSpinner.setVisibility(propsNoWallboardsViewGONEViewVISIBLE);
            this.wallboardTiles.setVisibility(propsNoWallboardsViewINVISIBLEViewVISIBLE);
        }
        // Header texts: tvStats n goes to tvCallQueueHeaderText n; tvStats0 uses bit 19, so its
        // mask is 0x30080000.
        if ((dirtyFlags & 0x30080000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText0, propsTvStats0Get);
        }
        // tvStats1 has the highest field bit, 27, so its mask is 0x38000000.
        if ((dirtyFlags & 0x38000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText1, propsTvStats1Get);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText2, propsTvStats2Get);
        }
        if ((dirtyFlags & 0x30001000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText3, propsTvStats3Get);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText4, propsTvStats4Get);
        }
        if ((dirtyFlags & 0x34000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText5, propsTvStats5Get);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText6, propsTvStats6Get);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText7, propsTvStats7Get);
        }
        // Last write of the pass; the local copy of the mask, including any of bits 30–35, goes
        // out of scope here, while mDirtyFlags holds only the bits set since the snapshot.
        if ((dirtyFlags & 0x30100000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCallQueueHeaderText8, propsTvStats8Get);
        }
    }
}
