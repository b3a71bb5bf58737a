/*
 * Extends AppCompatSpinner so it shows a lazily built item list and forwards user selections to an
 * OnItemChangedListener. Subclasses supply the items by overriding initAllItems, and the adapter
 * layout is chosen from selectedStyle. A suppression flag swallows the next selection event. That
 * flag is raised by rebuilding the adapter or by a quiet selectItem. It is cleared either by that
 * event or by a CountDownTimer after timeReset milliseconds (default 250), so it cannot hide a
 * later genuine user choice.
 */
package com.ixrivik.android.view.spinner;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ixrivik.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Basically just an easy way to use a spinner.
 */
public abstract class BaseSpinner<T> extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    private List<T> allItems;

    private boolean shouldPreventTriggerOnItemChanged;
    private OnItemChangedListener<T> onItemChangedListener;

    private CountDownTimer booleanResetTimer;
    private Integer timeReset = 250;

    private Style selectedStyle = Style.NORMAL;

    public BaseSpinner(final Context context) {
        super(context);
        init();
    }

    public BaseSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseSpinner(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so a subclass's initAllItems is called before that subclass's
     * own field initializers have run.
     */
    private void init() {
        // In the layout editor preview, no adapter or listener is installed.
        if (this.isInEditMode()) {
            return;
        }
        initSpinner();
    }

    protected void initSpinner() {
        initNewAdapter();
        setOnItemSelectedListener(this);
    }

    private void initNewAdapter() {
        // Installing an adapter makes the spinner report a selection of its first item; raising
        // the flag keeps that event away from the listener.
        setShouldPreventTriggerOnItemChanged(true);
        setAdapter(getNewAdapter(getContext(), getAllItems()));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The list is created once and then reused. The adapter is backed by this same list, so adding
     * items here and calling notifyDataSetChanged shows them.
     */
    protected final List<T> getAllItems() {
        if (allItems == null) {
            allItems = initAllItems();
        }

        return allItems;
    }

    protected List<T> initAllItems() {
        return new ArrayList<>();
    }

    /**
     * Get the currentItem that is applied on the spinner.
     *
     * @return the item that is selected
     */
    @SuppressWarnings("unchecked")
    public T getSelectedItem() {
        return (T) super.getSelectedItem();
    }

    /**
     * Every style starts from the default item layout; NORMAL keeps it and the other styles swap
     * it, while all styles share one dropdown layout.
     */
    protected ArrayAdapter<T> getNewAdapter(Context activityContext, List<T> allItems) {
        // This will set the style of all items in spinner list
        ArrayAdapter<T> adapter = new ArrayAdapter<>(activityContext, R.layout.simple_spinner_item, allItems);
        switch (selectedStyle) {
            case BLUE:
                adapter = new ArrayAdapter<>(activityContext, R.layout.simple_spinner_item_blue, allItems);
                break;
            case BLUE_BOLD:
                adapter = new ArrayAdapter<>(activityContext, R.layout.simple_spinner_item_blue_bold, allItems);
                break;
            case TRANSPARENT:
                adapter = new ArrayAdapter<>(activityContext, R.layout.simple_spinner_item_transparent, allItems);
                break;
            case NORMAL:
                break;
        }
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        return adapter;
    }


    /**
     * Builds a new adapter instead of notifying the current one, which also suppresses the
     * resulting selection event.
     */
    protected void notifyDataSetChanged() {
        initNewAdapter();
    }

    /**
     * Selects the given item.
     *
     * @param newItem The new item to select.
     */
    public final void selectItem(T newItem) {
        selectItem(newItem, false);
    }

    /**
     * Selects the given item.
     *
     * @param newItem The new item to select
     * @param quiet   If set to true, the selected item listener will not trigger.
     */
    protected final void selectItem(T newItem, boolean quiet) {
        // A non-quiet call lowers any pending suppression, such as one left by a recent adapter
        // rebuild. If the item is already selected, the spinner fires no event, so a quiet flag
        // waits for the timer.
        setShouldPreventTriggerOnItemChanged(quiet);
        setSelection(findItemPositionInList(newItem));
    }

    /**
     * Returns the index of the first equal item, or 0 when it is absent or the list is empty. For
     * example, with [A, B, C], B gives 1 and D gives 0, so D selects A.
     */
    protected int findItemPositionInList(T currentItem) {
        int position = 0;

        if (getAllItems().contains(currentItem)) {
            for (T item : getAllItems()) {
                if (item.equals(currentItem)) {
                    break;
                }

                position++;
            }
        }

        return position;
    }

    public final void setOnItemChangedListener(final OnItemChangedListener<T> onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    /**
     * Informs the change listener on item changed events.
     */
    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The flag suppresses exactly one event and is consumed here.
        if (shouldPreventTriggerOnItemChanged) {
            setShouldPreventTriggerOnItemChanged(false);
            return;
        }

        if (onItemChangedListener != null) {
            // The position indexes getAllItems directly, which matches the adapter because it was
            // built over that same list.
            T directory = getAllItems().get(position);

            onItemChangedListener.onItemChanged(directory);
        }
    }

    /**
     * If true - the internal value is reset after timeReset milliseconds.
     */
    public void setShouldPreventTriggerOnItemChanged(final boolean shouldPreventTriggerOnItemChanged) {
        this.shouldPreventTriggerOnItemChanged = shouldPreventTriggerOnItemChanged;

        resetBooleanAfterShortTime(shouldPreventTriggerOnItemChanged);
    }

    public void setTimeReset(Integer timeReset) {
        this.timeReset = timeReset;
    }

    /**
     * Only raising the flag starts a timer, and any earlier timer is cancelled first, so the reset
     * happens timeReset milliseconds after the most recent raise.
     */
    private void resetBooleanAfterShortTime(boolean shouldPreventTriggerOnItemChanged) {
        if (shouldPreventTriggerOnItemChanged) {
            if (booleanResetTimer != null) {
                booleanResetTimer.cancel();
            }

            // Duration and tick interval are equal, so onTick does no work and only onFinish
            // matters.
            booleanResetTimer = new CountDownTimer(this.timeReset, this.timeReset) {

                @Override
                public void onTick(final long millisUntilFinished) {
                    // nothing to do here
                }

                @Override
                public void onFinish() {
                    setShouldPreventTriggerOnItemChanged(false);
                }
            };

            booleanResetTimer.start();
        }
    }

    /**
     * Interface that can be used to inform a listener about a changed status.
     */
    public interface OnItemChangedListener<T> {

        void onItemChanged(T item);

    }

    /**
     * Takes effect only when the next adapter is built, for example through notifyDataSetChanged.
     */
    public void setSelectedStyle(Style selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Has to be implemented, but just leave this empty
    }

    public enum Style {
        NORMAL,
        BLUE,
        BLUE_BOLD,
        TRANSPARENT
    }
}
