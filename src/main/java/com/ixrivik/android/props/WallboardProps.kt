/*
 * Keeps a wallboard screen's bound fields up to date and builds its agent table. A private
 * observable composer follows the store's wallboard live data for one selected id and copies that
 * wallboard's name into `name`. Nine fixed tile slots, each a label, value-text and
 * colour-resource field, are filled from accumulated statistics that the caller passes in. The
 * agent table is built view by view into the fragment binding, with a header row and data rows
 * that use the same column order. `connect` must run before `name` changes, and the render methods
 * can be called at any time with fresh data.
 */
package com.ixrivik.android.props

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.databinding.WallboardsFragmentBinding
import com.ixrivik.android.model.IxrivikWallboard
import com.ixrivik.android.stores.WallboardStore
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.viewmodel.stores.WallboardItems
import com.ixrivik.restclient.model.Wallboard
import com.ixrivik.restclient.model.WallboardAgentStatistics
import com.ixrivik.restclient.model.WallboardEntryValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WallboardProps(app: Application, private val store: WallboardStore,
                    private val stringFormatter: StringFormatter
) : AndroidViewModel(app), KoinComponent {

    companion object {
        private const val TAG = "WallboardProps"
    }

    private val stateComposer = StateComposer()

    /**
     * Resolved lazily through Koin on first use. Every view and resource lookup in the
     * table-building methods goes through this context, not through the Application passed to the
     * constructor.
     */
    private val context: Context by inject()

    val name = ObservableField<String>()

    /**
     * Tile labels: slot N holds the name of the wallboard entry at index N.
     */
    val tvStats0 = ObservableField<String>()
    val tvStats1 = ObservableField<String>()
    val tvStats2 = ObservableField<String>()
    val tvStats3 = ObservableField<String>()
    val tvStats4 = ObservableField<String>()
    val tvStats5 = ObservableField<String>()
    val tvStats6 = ObservableField<String>()
    val tvStats7 = ObservableField<String>()
    val tvStats8 = ObservableField<String>()

    /**
     * Tile value text, either a plain integer or a duration string built by getDisplayValue.
     */
    val btStats0 = ObservableField<String>()
    val btStats1 = ObservableField<String>()
    val btStats2 = ObservableField<String>()
    val btStats3 = ObservableField<String>()
    val btStats4 = ObservableField<String>()
    val btStats5 = ObservableField<String>()
    val btStats6 = ObservableField<String>()
    val btStats7 = ObservableField<String>()
    val btStats8 = ObservableField<String>()

    /**
     * Tile colours hold R.color resource ids, not colour values. The initial 0 stands until the
     * first render or clear sets a resource.
     */
    val flStats0 = ObservableField<Int>(0)
    val flStats1 = ObservableField<Int>(0)
    val flStats2 = ObservableField<Int>(0)
    val flStats3 = ObservableField<Int>(0)
    val flStats4 = ObservableField<Int>(0)
    val flStats5 = ObservableField<Int>(0)
    val flStats6 = ObservableField<Int>(0)
    val flStats7 = ObservableField<Int>(0)
    val flStats8 = ObservableField<Int>(0)

    /**
     * No method in this class writes these two flags.
     */
    var loadingWallBoard = ObservableField<Boolean>(false)
    var noWallboards = ObservableField<Boolean>(false)

    init {
        // Registered once, so every notifyChange from the composer reaches the name-copying
        // callback. The composer is private, and this is its only listener here.
        stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
    }

    // copies the current wallboard name from the state composer
    private inner class OnPropertyChangedCallbackImpl : Observable.OnPropertyChangedCallback() {

        /**
         * propertyId is ignored because the composer only ever calls notifyChange. A null item,
         * for example when the id is not found, leaves the previous name in place rather than
         * clearing it.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val wallboardItem = stateComposer.wallboardItem

            if (wallboardItem != null) {
                name.set(wallboardItem.name)
            }
        }
    }

    /**
     * Every row, header or data, starts full width and only as tall as its content.
     */
    private fun getNewTableRow(): TableRow {
        val tr = TableRow(context)
        tr.layoutParams = getParamsFullRow()
        return tr
    }

    private fun getPaddingBetweenColumns(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.padding_6dp)
    }

    private fun getParamsFullRow(): TableRow.LayoutParams {
        return TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Holds the selected id and the latest matching wallboard. Each live-data emission replaces
     * the item and notifies listeners.
     */
    private class StateComposer : BaseObservable() {

        var wallboardId: String? = null
        var wallboardItem: IxrivikWallboard? = null

        /**
         * Runs on each store emission and falls back to an empty id before connect has set one.
         * Whatever the lookup returns, including null, replaces wallboardItem and triggers a
         * notification.
         */
        private val wallboardObserver = Observer<WallboardItems> { items ->
            wallboardItem = items.getWallboardItem(wallboardId ?: "")
            notifyChange()
        }

        fun connect(owner: LifecycleOwner, store: WallboardStore, favId: String) {
            Log.d(TAG, "StateComposer::connect()::$favId")

            wallboardId = favId
            // Removing first means a second connect does not stack a duplicate registration. It
            // also avoids LiveData rejecting the same observer under a different lifecycle owner.
            // The new owner then receives the current value once it is started, so the new id is
            // resolved right away.
            store.getWallboardLiveData().removeObserver(wallboardObserver)
            store.getWallboardLiveData().observe(owner, wallboardObserver)
        }
    }

    /**
     * A null item is ignored, so the earlier connection and name stay in effect.
     */
    fun connect(lifecycleOwner: LifecycleOwner, item: IxrivikWallboard?) {

        if (item != null) {
            Log.d(TAG, "connect()::" + item.id)
            stateComposer.connect(lifecycleOwner, store, item.id)
        }
    }

    /**
     * The branches differ only in which field triple they pass, hence the suppression.
     */
    @Suppress("DuplicateBranchesInSwitch")
    fun renderAccumulatedStatistics(
        wallboard: Wallboard,
        accumulatedStatistics: MutableList<WallboardEntryValue>
    ) {
        val entriesFromWallboard = wallboard.entries

        // Slots are 1-based, and slot i reads entries[i - 1]. With 4 entries, slots 1–4 are
        // rendered and slots 5–9 are cleared. Entries beyond the ninth are never shown.
        for (i in 1..9) {

            val wbe: Wallboard.Entry? = if (entriesFromWallboard.size >= i) {
                entriesFromWallboard[i - 1]
            } else {
                null
            }

            // An entry without an id is treated like a missing one, and its tile is blanked.
            if (wbe?.id != null) {

                when (i) {
                    1 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats0,
                        btStats0,
                        flStats0
                    )
                    2 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats1,
                        btStats1,
                        flStats1
                    )
                    3 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats2,
                        btStats2,
                        flStats2
                    )
                    4 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats3,
                        btStats3,
                        flStats3
                    )
                    5 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats4,
                        btStats4,
                        flStats4
                    )
                    6 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats5,
                        btStats5,
                        flStats5
                    )
                    7 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats6,
                        btStats6,
                        flStats6
                    )
                    8 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats7,
                        btStats7,
                        flStats7
                    )
                    9 -> renderAccumulatedStatistic(
                        accumulatedStatistics,
                        wbe,
                        tvStats8,
                        btStats8,
                        flStats8
                    )
                }
            } else {
                when (i) {
                    1 -> clearAccumulatedStatistic(tvStats0, btStats0, flStats0)
                    2 -> clearAccumulatedStatistic(tvStats1, btStats1, flStats1)
                    3 -> clearAccumulatedStatistic(tvStats2, btStats2, flStats2)
                    4 -> clearAccumulatedStatistic(tvStats3, btStats3, flStats3)
                    5 -> clearAccumulatedStatistic(tvStats4, btStats4, flStats4)
                    6 -> clearAccumulatedStatistic(tvStats5, btStats5, flStats5)
                    7 -> clearAccumulatedStatistic(tvStats6, btStats6, flStats6)
                    8 -> clearAccumulatedStatistic(tvStats7, btStats7, flStats7)
                    9 -> clearAccumulatedStatistic(tvStats8, btStats8, flStats8)
                }
            }
        }
    }

    /**
     * Linear search by id, where the first matching value wins. If no value matches, the tile
     * keeps its previous label, text and colour rather than being cleared. The colour is set
     * before the text, and the label comes last.
     */
    private fun renderAccumulatedStatistic(
        accumulatedStatistics: MutableList<WallboardEntryValue>,
        wbe: Wallboard.Entry?,
        tv: ObservableField<String>,
        bt: ObservableField<String>,
        fl: ObservableField<Int>) {

        var value: WallboardEntryValue?

        if (wbe == null) return

        for (j in accumulatedStatistics.indices) {
            value = accumulatedStatistics[j]
            val wbeId = wbe.id
            if (wbeId == value.id) {
                setTileColor(wbe, value.value, fl)
                bt.set(getDisplayValue(value.value, wbeId))
                tv.set(wbe.name)
                break
            }
        }
    }

    /**
     * Negative values are clamped to 0, so -5 shows as "0". The five waiting and talk-time ids are
     * formatted as durations by stringFormatter. Any other id, or a null id, is shown as a plain
     * integer.
     */
    private fun getDisplayValue(valueGot: Int, wbeId: String?): String {

        var value = if (valueGot < 0) 0 else valueGot

        if (wbeId != null) {
            when (wbeId) {
                "AVERAGE_WAITING" ->
                    return stringFormatter.callDurationToStringWithLetters(value)

                "LONGEST_WAITING" ->
                    return stringFormatter.callDurationToStringWithLetters(value)

                "AVERAGE_TALK_TIME_INCOMINGANDOUTGOING" ->
                    return stringFormatter.callDurationToStringWithLetters(value)

                "AVERAGE_TALK_TIME_OUTGOING" ->
                    return stringFormatter.callDurationToStringWithLetters(value)

                "AVERAGE_TALK_TIME_INCOMING" ->
                    return stringFormatter.callDurationToStringWithLetters(value)

                else -> return value.toString()
            }
        }

        return value.toString()
    }

    /**
     * threshold1 and threshold2 choose the colour. When threshold1 <= threshold2, lower values are
     * better: with 10 and 20, a value of 5 is green, 10 and 15 are orange, and 20 or more is red.
     * When threshold1 > threshold2, higher values are better: with 20 and 10, a value of 25 is
     * green, 15 is orange, and 10 or less is red.
     */
    private fun setTileColor(
        wbe: Wallboard.Entry,
        value: Int,
        fl: ObservableField<Int>
    ) {

        val lowestBestValue = wbe.threshold1
        val highestWorstValue = wbe.threshold2

        // One positive threshold is enough to colour the tile. With 0 and 30, no value is below 0,
        // so values under 30 are orange and the rest red. A negative value, or both thresholds at
        // or below 0, gives grey.
        if (value >= 0 && (lowestBestValue > 0 || highestWorstValue > 0)) {

            if (lowestBestValue <= highestWorstValue) {

                when {
                    value < lowestBestValue ->
                        fl.set(R.color.wallboard_green)

                    value < highestWorstValue ->
                        fl.set(R.color.wallboard_orange)

                    else ->
                        fl.set(R.color.wallboard_red)
                }

            } else {

                when {
                    value > lowestBestValue ->
                        fl.set(R.color.wallboard_green)

                    value > highestWorstValue ->
                        fl.set(R.color.wallboard_orange)

                    else ->
                        fl.set(R.color.wallboard_red)
                }
            }

        } else {
            fl.set(R.color.wallboard_grey)
        }
    }

    /**
     * Empty slots get blue, which keeps them visually distinct from populated tiles that have no
     * thresholds, shown in grey.
     */
    private fun clearAccumulatedStatistic(
        tv: ObservableField<String>,
        bt: ObservableField<String>,
        fl: ObservableField<Int>
    ) {
        bt.set("")
        tv.set("")
        fl.set(R.color.wallboard_blue)
    }

    /**
     * The three flags on the wallboard decide which statistic columns appear. Rows follow the list
     * order, one per agent, after a single header row.
     */
    fun renderAgentsStatistics(
        binding: WallboardsFragmentBinding,
        wallboard: Wallboard,
        agentsStatistics: MutableList<WallboardAgentStatistics>
    ) {

        val showInbound = wallboard.agentShowInbound()
        val showOutbound = wallboard.agentShowOutbound()
        val showTotal = wallboard.agentShowTotal()

        // Clearing first makes each call a full rebuild, so repeated renders do not append
        // duplicate rows.
        binding.llListItemWallboardAgentTable.removeAllViews()

        binding.llListItemWallboardAgentTable.addView(
            createHeaderRow(
                showInbound,
                showOutbound,
                showTotal
            )
        )

        for (i in agentsStatistics.indices) {
            val row = createDataRow(
                agentsStatistics[i],
                showInbound,
                showOutbound,
                showTotal
            )

            binding.llListItemWallboardAgentTable.addView(row)
        }
    }

    /**
     * Builds the header with the same leading cells and optional columns as createDataRow, so the
     * cells line up by position.
     */
    private fun createHeaderRow(
        showInbound: Boolean,
        showOutbound: Boolean,
        showTotal: Boolean
    ): TableRow {
        var tr: TableRow
        val showAverageTalkTime = showInbound || showOutbound || showTotal

        tr = getNewTableRow()

        // An invisible placeholder fills the status-icon column, so the header labels sit above
        // the matching data cells.
        val ivAvailable = ImageView(context)
        ivAvailable.visibility = View.INVISIBLE
        tr.addView(ivAvailable)

        // The row background matches the cells' grey, so the margins between header cells also
        // show grey.
        tr.setBackgroundColor(context.resources.getColor(R.color.wallboard_grey, context.theme))

        var lp = getParamsAgentColumn(true)
        addHeaderViewToRow(tr, lp, Gravity.START, context.getString(R.string.agent))

        // One LayoutParams object is shared by every statistic cell in this row.
        lp = getParamsStatisticColumns(true)

        // same column order as createDataRow
        if (showAverageTalkTime) {
            addHeaderViewToRow(tr, lp, context.getString(R.string.average_talk_time))
        }

        if (showInbound) {
            addHeaderViewToRow(tr, lp, context.getString(R.string.incoming_phone_calls))
        }

        if (showOutbound) {
            addHeaderViewToRow(tr, lp, context.getString(R.string.outgoing_phone_calls))
        }

        if (showTotal) {
            addHeaderViewToRow(tr, lp, context.getString(R.string.all))
        }

        return tr
    }

    private fun createDataRow(
        callQueueAgentStatistics: WallboardAgentStatistics,
        showInbound: Boolean,
        showOutbound: Boolean,
        showTotal: Boolean
    ): TableRow {

        var tr: TableRow
        // The average talk time column appears whenever any counter column is shown.
        val showAverageTalkTime = showInbound || showOutbound || showTotal

        tr = getNewTableRow()

        val ivAgentStatus = ImageView(context)
        // The status square is drawn at half size and nudged down by a small dimension to sit
        // level with the agent's name text.
        ivAgentStatus.scaleX = .5f
        ivAgentStatus.scaleY = .5f
        ivAgentStatus.translationY = context.resources.getDimension(R.dimen.padding_2dp)

        if (!callQueueAgentStatistics.isConnected) {
            ivAgentStatus.setImageResource(R.drawable.ic_square_not_available)
        } else {
            ivAgentStatus.setImageResource(R.drawable.ic_square_available)
        }
        tr.addView(ivAgentStatus)

        var lp = getParamsAgentColumn(false)
        addStatisticsViewToRow(tr, lp, Gravity.START, callQueueAgentStatistics.name)

        lp = getParamsStatisticColumns(false)

        if (showAverageTalkTime) {

            // Integer arithmetic: the total is divided by 1000 and then by numCalls, so 90000 over
            // 3 calls gives 30 before formatting. Zero calls yields 0 and avoids division by zero.
            // The average always uses numCalls, whichever counter columns are shown.
            var durationMillis = callQueueAgentStatistics.totalCallDuration
            val numCalls = callQueueAgentStatistics.numCalls
            if (numCalls > 0) {
                durationMillis = durationMillis / 1000 / numCalls
            } else {
                durationMillis = 0
            }

            addStatisticsViewToRow(
                tr,
                lp,
                stringFormatter.callDurationToStringWithLetters(durationMillis.toInt())
            )
        }

        if (showInbound) {
            addStatisticsViewToRow(tr, lp, callQueueAgentStatistics.numInboundCalls.toString())
        }

        if (showOutbound) {
            addStatisticsViewToRow(tr, lp, callQueueAgentStatistics.numOutboundCalls.toString())
        }

        if (showTotal) {
            addStatisticsViewToRow(tr, lp, callQueueAgentStatistics.numCalls.toString())
        }

        return tr
    }

    /**
     * Statistic columns default to END gravity. Only the agent column passes START explicitly.
     */
    private fun addHeaderViewToRow(tr: TableRow, lp: TableRow.LayoutParams?, text: String) {
        addHeaderViewToRow(tr, lp, Gravity.END, text)
    }

    private fun addHeaderViewToRow(
        tr: TableRow, lp: TableRow.LayoutParams?, gravity: Int, text: String
    ) {
        val view = TextView(context)

        view.text = text
        view.setTypeface(null, Typeface.BOLD)

        // Each header cell gets the grey background and white bold text itself. Data cells set
        // neither and keep TextView defaults.
        view.setBackgroundColor(context.resources.getColor(R.color.wallboard_grey, context.theme))
        view.setTextColor(context.resources.getColor(R.color.white, context.theme))

        view.layoutParams = lp

        view.gravity = gravity
        tr.addView(view)
    }

    private fun addStatisticsViewToRow(tr: TableRow, lp: TableRow.LayoutParams?, text: String) {
        addStatisticsViewToRow(tr, lp, Gravity.END, text)
    }

    private fun addStatisticsViewToRow(
        tr: TableRow,
        lp: TableRow.LayoutParams?,
        gravity: Int,
        text: String
    ) {

        val view = TextView(context)
        view.text = text
        view.layoutParams = lp

        view.gravity = gravity
        tr.addView(view)
    }

    /**
     * The agent column has width 0 and weight 1, so it takes whatever width the statistic columns
     * leave. It has an 8dp-dimension left margin and the row-dependent top margin.
     */
    private fun getParamsAgentColumn(isHeader: Boolean): TableRow.LayoutParams {
        val lp = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT)
        lp.setMargins(
            context.resources.getDimensionPixelSize(R.dimen.padding_8dp),
            getPaddingBetweenRows(isHeader), 0, 0
        )
        lp.weight = 1f
        return lp
    }

    /**
     * Statistic cells are spaced by the column padding on the left and an 8dp-dimension margin on
     * the right. Their top margin follows the same header and data rule as the agent column.
     */
    private fun getParamsStatisticColumns(isHeader: Boolean): TableRow.LayoutParams {
        val lp = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT
        )

        lp.setMargins(
            getPaddingBetweenColumns(), getPaddingBetweenRows(isHeader),
            context.resources.getDimensionPixelSize(R.dimen.padding_8dp), 0
        )

        return lp
    }

    /**
     * Header cells get no top gap, and data cells get the small list spacing, so only data rows
     * are separated vertically.
     */
    private fun getPaddingBetweenRows(isHeader: Boolean): Int {
        return if (isHeader) {
            0
        } else {
            context.resources.getDimensionPixelSize(R.dimen.list_item_margin_between_items_small)
        }
    }
}
