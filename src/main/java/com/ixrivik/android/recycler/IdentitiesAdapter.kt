/*
 * Shows a list of the user's connected identities, each row bound to its own lines props object,
 * and lets the user switch an identity's incoming flag or make it the only outgoing one. New data
 * enters through updateData, which sorts it, diffs it against the current rows and reports the
 * changes to the RecyclerView. Each toggle reads the latest identity from the store's live data,
 * sends the change through the view model, and only after the server succeeds writes it back into
 * the store. A failure shows an error dialog, logs the error and redraws the affected row.
 */
package com.ixrivik.android.recycler

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemIdentitiesBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.props.ConnectedUserLinesProps
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.stores.IdentityStore
import com.ixrivik.restclient.model.XCCConnectedUser
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * With hideButtons set, rows show no toggles and get a lighter, highlighted name instead.
 */
class IdentitiesAdapter(
    private val activity: FragmentActivity,
    private val viewModel: SettingsViewModel,
    private val store: IdentityStore,
    private val lifecycleOwner: LifecycleOwner,
    private val messageListener: MessageListener,
    private val listener: UserClickedListener,
    private val hideButtons: Boolean = false,
) : RecyclerView.Adapter<IdentitiesAdapter.IdentitiesViewHolder>(), KoinComponent {

    /**
     * Holds the binding most recently inflated in onCreateViewHolder; each view holder keeps and
     * uses its own binding.
     */
    private lateinit var binding: ListItemIdentitiesBinding

    val avatarManager: AvatarManager by inject()
    val me: Me by inject()
    val mePrefs : MePrefs by inject()
    private val displayUtil: DisplayUtil by inject()
    val appEventPublisher: AppEventPublisher by inject()

    private val TAG = Log.getTag(IdentitiesAdapter::class.java.simpleName)

    /**
     * Collects the subscriptions of the incoming and outgoing toggle requests made from any row.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Rows in display order; only updateData replaces its contents.
     */
    private val items = mutableListOf<XCCConnectedUser>()

    fun updateData(newItems: List<XCCConnectedUser>) {
        // The comparator fixes the display order, so the diff below compares old rows against rows
        // already in their final order.
        val sorted = newItems.sortedWith(IdentitiesAdapterUpdateDataInlinedCompareByClosure<XCCConnectedUser>())

        // calculateDiff reads both lists eagerly, so it must run before items is cleared, since
        // the callback holds this same list object as the old list.
        val diffResult = DiffUtil.calculateDiff(IdentityDiffCallback(items, sorted))
        items.clear()
        items.addAll(sorted)
        // Dispatching after the swap means the adapter already reports the new size and rows when
        // the RecyclerView reacts.
        diffResult.dispatchUpdatesTo(this)
    }

    class IdentityDiffCallback(
        private val oldList: List<XCCConnectedUser>,
        private val newList: List<XCCConnectedUser>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows with the same oid count as one identity, so a changed identity is animated as a
         * change rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].oid == newList[newItemPosition].oid

        /**
         * Only these seven fields decide whether a row is redrawn; a difference in any other field
         * of XCCConnectedUser leaves the row as it is.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].oid == newList[newItemPosition].oid &&
                oldList[oldItemPosition].orderNumber == newList[newItemPosition].orderNumber &&
                oldList[oldItemPosition].outgoing == newList[newItemPosition].outgoing &&
                oldList[oldItemPosition].incoming == newList[newItemPosition].incoming &&
                oldList[oldItemPosition].skillNumber == newList[newItemPosition].skillNumber &&
                oldList[oldItemPosition].line == newList[newItemPosition].line &&
                oldList[oldItemPosition].editable == newList[newItemPosition].editable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentitiesViewHolder {
        // The binding observes lifecycleOwner so that live data used in the layout updates the
        // row.
        binding = ListItemIdentitiesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).also {
            it.lifecycleOwner = lifecycleOwner
        }

        // Each holder gets its own props, so rows do not share the state that connect sets up.
        val linesProps = ConnectedUserLinesProps(
            activity.application,
            store,
            me,
        )
        return IdentitiesViewHolder(binding, linesProps)
    }

    override fun onBindViewHolder(holder: IdentitiesViewHolder, position: Int) {
        // bind is called again when a view is recycled, so all listeners and props are reset for
        // the new item.
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Finds the row of an identity by comparing the oid strings, for example to redraw it after a
     * failed request.
     */
    fun getItemPositionInList(id: String): Int {
        for ((index, item) in items.withIndex()) {
            if (item.oid.contentEquals(id)) {
                return index
            }
        }
        // An oid that is not in the list gives 0, so the first row is redrawn instead.
        return 0
    }

    inner class IdentitiesViewHolder(
        private val binding: ListItemIdentitiesBinding,
        private val props: ConnectedUserLinesProps,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: XCCConnectedUser, listener: UserClickedListener) {
            // Connects the props to this item before they are handed to the binding, so the layout
            // never shows the previous item's data.
            props.connect(lifecycleOwner, item)
            binding.props = props

            // Setting the listener replaces the one from an earlier bind, so a recycled view
            // reports only its current item.
            itemView.setOnClickListener { listener.onItemClicked(item) }

            initToggles(item)
        }

        /**
         * Sets up the row's toggles, or hides them and restyles the row when hideButtons is set.
         */
        private fun initToggles(item: XCCConnectedUser) {
            if (hideButtons) {
                binding.swIn.visibility = View.GONE
                binding.cbOut.visibility = View.GONE
                val avatarParams = binding.cvAvatar.layoutParams as ConstraintLayout.LayoutParams
                // With the toggles gone, avatar and name are pulled in to a 6 dp start margin,
                // converted to pixels for the layout params.
                avatarParams.marginStart = displayUtil.pxFromDp(6f).toInt()
                binding.cvAvatar.layoutParams = avatarParams
                val nameParams = binding.name.layoutParams as ConstraintLayout.LayoutParams
                nameParams.marginStart = displayUtil.pxFromDp(6f).toInt()
                binding.name.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
                binding.name.layoutParams = nameParams
                binding.name.setTextColor(
                    activity.resources.getColor(
                        R.color.text_highlight_blue,
                        activity.theme
                    )
                )
            } else {
                // The handler looks the identity up in the store by oid rather than using item, so
                // it compares against the latest state.
                binding.swIn.setOnCheckedChangeListener { _, checked ->
                    val idItem = store.getIdentityLiveData().value?.getIdentityItem(item.oid)

                    idItem?.let {
                        // A request is sent only when the switch differs from the stored flag, so
                        // a switch set to match the store sends nothing.
                        if (idItem.incoming != checked) {
                            compositeDisposable.addAll(
                                viewModel.putUserLineToggleIncoming(idItem, checked)
                                    .subscribe(
                                        {
                                            // The store is changed only after the server succeeds,
                                            // and the same value is assigned back to its live data
                                            // so observers are notified of the change made in
                                            // place.
                                            store.getIdentityLiveData().value?.let { value ->
                                                value.getIdentityItem(idItem.oid)?.incoming = checked
                                                store.getIdentityLiveData().value = value
                                            }
                                        },
                                        { t ->
                                            val retrofitException = t.asRetrofitException()
                                            val msg = retrofitException.errorPayload?.message

                                            // The server's own message is passed to the dialog
                                            // when it sent a non-empty one; otherwise the dialog
                                            // is built from the exception alone.
                                            if (msg.isNullOrEmpty()) {
                                                messageListener.showRetrofitErrorDialog(
                                                    retrofitException
                                                )
                                            } else {
                                                messageListener.showRetrofitErrorDialog(
                                                    retrofitException,
                                                    msg
                                                )
                                            }

                                            FL.e(
                                                TAG,
                                                "Error trying to toggle incoming: ${t.message}"
                                            )

                                            // The store was left as it was, so redrawing the row
                                            // brings the switch back in line with the stored
                                            // state.
                                            notifyItemChanged(getItemPositionInList(idItem.oid))
                                        }
                                    ))
                        }
                    }
                }

                // Clicking the out box can only make this identity outgoing; clicking an identity
                // that is already outgoing sends no request.
                binding.cbOut.setOnClickListener {
                    store.getIdentityLiveData().value?.getIdentityItem(item.oid)?.let { idItem ->
                        if (!idItem.outgoing) {
                            // On success every identity but this one is made non-outgoing, which
                            // leaves exactly one outgoing identity in the store.
                            compositeDisposable.addAll(
                                viewModel.putUserLineToggleOutgoing(idItem, true)
                                    .subscribe(
                                        {
                                            // Toggle all other identity items to "false"; they shouldn't
                                            // be able to have it set to "true".
                                            // Then update the clicked identity item to "true".
                                            store.getIdentityLiveData().value?.let { value ->
                                                // Disable "Out" for all other identities
                                                value.allIdentityItems.forEach { mappedIdItem ->
                                                    mappedIdItem.outgoing = mappedIdItem.oid.contentEquals(idItem.oid)
                                                }
                                                // Assigning the changed value back makes its
                                                // observers see the new outgoing flags.
                                                store.getIdentityLiveData().value = value
                                            }
                                            // Store new primary line
                                            mePrefs.primaryLine = idItem.line
                                            // Force update of the whole line list
                                            appEventPublisher.submitEvent(AppEvent.RefreshVisibleLines(true))
                                        },
                                        { t ->
                                            val retrofitException = t.asRetrofitException()
                                            val msg = retrofitException.errorPayload?.message

                                            // The server's own message is passed to the dialog
                                            // when it sent a non-empty one; otherwise the dialog
                                            // is built from the exception alone.
                                            if (msg.isNullOrEmpty()) {
                                                messageListener.showRetrofitErrorDialog(
                                                    retrofitException
                                                )
                                            } else {
                                                messageListener.showRetrofitErrorDialog(
                                                    retrofitException, msg
                                                )
                                            }

                                            FL.e(
                                                TAG, "Error trying to toggle outgoing: ${t.message}"
                                            )

                                            // The row is redrawn because the store still holds the
                                            // old outgoing state after the failure.
                                            notifyItemChanged(getItemPositionInList(idItem.oid))
                                        }
                                    ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives taps on a whole row together with the identity bound to it.
     */
    interface UserClickedListener {
        fun onItemClicked(item: XCCConnectedUser)
    }
}
