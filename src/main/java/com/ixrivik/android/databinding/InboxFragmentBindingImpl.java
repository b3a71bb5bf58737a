/*
 * Drives the inbox layout from an InboxFragmentProps object. Its five observable fields control
 * the selection bar, the empty-state text view, which of the search list and the refresh container
 * is shown, and the selected text view. setProps, and a change in any registered field, set bits
 * in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits,
 * re-reads only the fields whose bits are set, re-registers those observables and pushes the
 * results into the views. onFieldChange maps each observable's slot to its bit, which is how a
 * later set() on a field reaches the next pass.
 */
package com.ixrivik.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrivik.android.R;

public class InboxFragmentBindingImpl extends InboxFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are not listed here: they hold the five views whose tags the constructor
        // clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.layoutRecentItemOverlay, 7);
        sViewsWithIds.put(R.id.btnAddToDo, 8);
        sViewsWithIds.put(R.id.btnArchive, 9);
        sViewsWithIds.put(R.id.btnLabel, 10);
        sViewsWithIds.put(R.id.btnRemove, 11);
        sViewsWithIds.put(R.id.rvInboxItems, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public InboxFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, five tagged views at 1 to 5, and the seven registered ids
        // at 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private InboxFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves the registration slots 0 to 4 that executeBindings passes
        // to updateRegistration, one for each observable props field.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Clears the tags of the root and the five expression-bound views now that each sits in
        // its slot.
        this.clMultiSelectionLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rvCommunicationItems.setTag(null);
        this.selected.setTag(null);
        this.srlInboxItems.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x40 set, and every mask in executeBindings includes that bit, so the
        // first pass reads and registers all five fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full pass because each group mask (0x61, 0x62, 0x64,
                // 0x68, 0x70) contains it.
                mDirtyFlags = 0x40L;
        }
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
        // 13 is the same id that setProps reports through notifyPropertyChanged; any other id
        // returns false and nothing is stored.
        if (13 == variableId) {
            setProps((com.ixrivik.android.props.InboxFragmentProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProps(@Nullable com.ixrivik.android.props.InboxFragmentProps Props) {
        // Bit 0x20 is in every group mask, so a new props object, or null, makes the next pass
        // re-read all five fields and move each registration onto the new observables.
        this.mProps = Props;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that props changed, then schedules the pass that pushes
        // the new values into the views.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 size, 1 showSearchList, 2
        // noData, 3 selectedText, 4 inboxPlaceholderText. Returning false for any other slot means
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangePropsSize((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePropsShowSearchList((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePropsNoData((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePropsSelectedText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePropsInboxPlaceholderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePropsSize(androidx.databinding.ObservableField<java.lang.Integer> PropsSize, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when set() changes its value; other ids
        // are ignored and return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is part of mask 0x61 only, so a size change re-evaluates the
                    // selection bar's visibility and nothing else.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsShowSearchList(androidx.databinding.ObservableField<java.lang.Boolean> PropsShowSearchList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 selects mask 0x62, which recomputes the visibility of both the
                    // search list and the refresh container.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsNoData(androidx.databinding.ObservableField<java.lang.Boolean> PropsNoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0x64, so just the empty-state view's visibility
                    // is recomputed, not its text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsSelectedText(androidx.databinding.ObservableField<java.lang.String> PropsSelectedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 maps to mask 0x68, which refreshes the text of the selected view.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropsInboxPlaceholderText(androidx.databinding.ObservableField<java.lang.String> PropsInboxPlaceholderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 maps to mask 0x70, which refreshes the empty-state view's text but
                    // not its visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while this pass runs
        // then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start at the values used when props or a field is null: size 0, booleans
        // false, strings null.
        int propsSizeGetZero = 0;
        boolean propsShowSearchListViewVisibleViewGoneAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchListInt0 = false;
        boolean propsSizeGetInt0 = false;
        int propsShowSearchListViewVisibleViewGone = 0;
        int propsNoDataViewVisibleViewGone = 0;
        java.lang.Integer propsSizeGet = null;
        java.lang.Boolean propsShowSearchListGet = null;
        java.lang.Boolean propsNoDataGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> propsNoData = null;
        androidx.databinding.ObservableField<java.lang.Integer> propsSize = null;
        androidx.databinding.ObservableField<java.lang.String> propsInboxPlaceholderText = null;
        java.lang.String propsInboxPlaceholderTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> propsSelectedText = null;
        int propsShowSearchListViewVisibleViewGoneAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchListInt0ViewVisibleViewVisibleViewGone = 0;
        java.lang.String propsSelectedTextGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> propsShowSearchList = null;
        boolean propsNoDataGetAndroidxDatabindingViewDataBindingSafeUnboxPropsNoData = false;
        boolean propsShowSearchListGetAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchList = false;
        // mProps is read once, so the whole pass works on one props object even if setProps runs
        // meanwhile.
        com.ixrivik.android.props.InboxFragmentProps props = mProps;

        // 0x7f covers every input bit; with none of them set there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: size 3 gives 3 > 0, so the selection bar is VISIBLE. Size 0, a negative
            // size, or a null value that safeUnbox turns into 0 gives GONE.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (props != null) {
                        // read props.size
                        propsSize = props.getSize();
                    }
                    // Registers the size observable in slot 0 and replaces any earlier one; with
                    // null props the registration is dropped.
                    updateRegistration(0, propsSize);


                    if (propsSize != null) {
                        // read props.size.get()
                        propsSizeGet = propsSize.get();
                    }


                    // read ViewDataBinding.safeUnbox(props.size.get()) > 0
                    propsSizeGetInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(propsSizeGet)) > (0);
                // Records the chosen branch (0x4000 for a positive size, 0x2000 otherwise) in the
                // local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x61L) != 0) {
                    if(propsSizeGetInt0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(props.size.get()) > 0 ? View.VISIBLE : View.GONE
                    propsSizeGetZero = ((propsSizeGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // showSearchList true shows rvCommunicationItems and hides srlInboxItems; false or
            // null does the reverse, so exactly one of the two is visible after this group runs.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (props != null) {
                        // read props.showSearchList
                        propsShowSearchList = props.getShowSearchList();
                    }
                    // Slot 1 registration means a later set() on showSearchList reaches
                    // onChangePropsShowSearchList.
                    updateRegistration(1, propsShowSearchList);


                    if (propsShowSearchList != null) {
                        // read props.showSearchList.get()
                        propsShowSearchListGet = propsShowSearchList.get();
                    }


                    // read ViewDataBinding.safeUnbox(props.showSearchList.get())
                    propsShowSearchListGetAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchList = androidx.databinding.ViewDataBinding.safeUnbox(propsShowSearchListGet);
                // Both branch bits are recorded in the local copy only, as for size above.
                if((dirtyFlags & 0x62L) != 0) {
                    if(propsShowSearchListGetAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchList) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(props.showSearchList.get()) ? View.VISIBLE : View.GONE
                    propsShowSearchListViewVisibleViewGone = ((propsShowSearchListGetAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchList) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !ViewDataBinding.safeUnbox(props.showSearchList.get())
                    propsShowSearchListViewVisibleViewGoneAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchListInt0 = !propsShowSearchListGetAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchList;
                    // read !ViewDataBinding.safeUnbox(props.showSearchList.get()) ? View.VISIBLE : View.GONE
                    propsShowSearchListViewVisibleViewGoneAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchListInt0ViewVisibleViewVisibleViewGone = ((propsShowSearchListViewVisibleViewGoneAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchListInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // noData true makes the empty-state text view VISIBLE, and false or null makes it
            // GONE; its text is handled by the 0x70 group.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (props != null) {
                        // read props.noData
                        propsNoData = props.getNoData();
                    }
                    updateRegistration(2, propsNoData);


                    if (propsNoData != null) {
                        // read props.noData.get()
                        propsNoDataGet = propsNoData.get();
                    }


                    // read ViewDataBinding.safeUnbox(props.noData.get())
                    propsNoDataGetAndroidxDatabindingViewDataBindingSafeUnboxPropsNoData = androidx.databinding.ViewDataBinding.safeUnbox(propsNoDataGet);
                if((dirtyFlags & 0x64L) != 0) {
                    if(propsNoDataGetAndroidxDatabindingViewDataBindingSafeUnboxPropsNoData) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(props.noData.get()) ? View.VISIBLE : View.GONE
                    propsNoDataViewVisibleViewGone = ((propsNoDataGetAndroidxDatabindingViewDataBindingSafeUnboxPropsNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only the string is read here; a null selectedText field or null props leaves the
            // text null.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (props != null) {
                        // read props.selectedText
                        propsSelectedText = props.getSelectedText();
                    }
                    updateRegistration(3, propsSelectedText);


                    if (propsSelectedText != null) {
                        // read props.selectedText.get()
                        propsSelectedTextGet = propsSelectedText.get();
                    }
            }
            // Same pattern, for the placeholder string shown in the empty-state view.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (props != null) {
                        // read props.inboxPlaceholderText
                        propsInboxPlaceholderText = props.getInboxPlaceholderText();
                    }
                    updateRegistration(4, propsInboxPlaceholderText);


                    if (propsInboxPlaceholderText != null) {
                        // read props.inboxPlaceholderText.get()
                        propsInboxPlaceholderTextGet = propsInboxPlaceholderText.get();
                    }
            }
        }
        // Views are written only for groups whose bits are set, so an unrelated change leaves each
        // view as it is.
        if ((dirtyFlags & 0x61L) != 0) {

            this.clMultiSelectionLayout.setVisibility(propsSizeGetZero);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView5.setVisibility(propsNoDataViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The binding adapter's setText skips the view when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, propsInboxPlaceholderTextGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Both visibilities come from the same boolean, so they always flip together.
            this.rvCommunicationItems.setVisibility(propsShowSearchListViewVisibleViewGone);
            this.srlInboxItems.setVisibility(propsShowSearchListViewVisibleViewGoneAndroidxDatabindingViewDataBindingSafeUnboxPropsShowSearchListInt0ViewVisibleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null string from missing props or a missing field is passed on and leaves the text
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selected, propsSelectedTextGet);
        }
    }
    // dirty flag: bits 0-4 are the observed props fields, bit 5 is props, bit 6 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
