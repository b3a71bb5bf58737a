/*
 * Shows the user's phones in a RecyclerView and lets each row either toggle the phone's
 * do-not-disturb flag through SettingsViewModel or open the hardphone registering screen.
 * updateData diffs the incoming list against the adapter's copy by oid, swaps the contents and
 * dispatches fine-grained updates. Each row gets its own PhonesProps, connected to the lifecycle
 * owner and its phone at bind time. A toggle calls putDNDPhone; on success it flips the matching
 * phone in the view model's list and notifies its observers, and on failure it shows an error
 * dialog and rebinds the row.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.ListItemPhonesBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.props.PhonesProps
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.android.viewmodel.notifyObserver
import com.ixrivik.restclient.model.XCCPhone

class PhonesAdapter(
    private val activity: FragmentActivity,
    private val viewModel: SettingsViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val messageListener: MessageListener,
    private val listener: PhoneClickedListener
) : RecyclerView.Adapter<PhonesAdapter.PhonesViewHolder>() {

    /**
     * The adapter's own copy of the rows, changed only in updateData so the diff is always
     * computed against what is currently displayed.
     */
    private val items = mutableListOf<XCCPhone>()
    /**
     * Overwritten by every onCreateViewHolder, so it only holds the last inflated binding; each
     * view holder keeps and uses its own binding.
     */
    private lateinit var binding: ListItemPhonesBinding
    private val TAG = Log.getTag(PhonesAdapter::class.java.simpleName)

    /**
     * Order matters: the diff must be calculated before clear/addAll and dispatched after, e.g.
     * old [A,B] and new [B,C] yield remove A and insert C, with B matched by oid.
     */
    fun updateData(newItems: List<XCCPhone>) {
        val diffResult = DiffUtil.calculateDiff(
            PhonesDiffCallback(items, newItems)
        )
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonesViewHolder {
        binding = ListItemPhonesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.lifecycleOwner = lifecycleOwner
        return PhonesViewHolder(
            binding,
            PhonesProps(
                activity.application,
                viewModel
            )
        )
    }

    override fun onBindViewHolder(holder: PhonesViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun getItemCount(): Int = items.size

    inner class PhonesViewHolder(
        private val binding: ListItemPhonesBinding,
        private val props: PhonesProps
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so both click listeners are reassigned on every bind and capture
         * this item and its enabled state.
         */
        fun bind(item: XCCPhone, listener: PhoneClickedListener) {
            props.connect(lifecycleOwner, item)
            binding.props = props
            // a provisioned hardphone without a MAC address still has to be registered
            var enabled = true
            val provisioninginfo = item.provisioninginfo
            if (provisioninginfo != null && provisioninginfo.macAddress.isNullOrEmpty()) {
                enabled = false
            }

            itemView.setOnClickListener{
                if (enabled) {
                    // A tap anywhere on an enabled row is forwarded to the checkbox, so it toggles
                    // through the same code path.
                    binding.cbValue.performClick()
                }else{
                    val bundle = bundleOf("phone" to item)
                    // Disabled rows navigate to registering with the phone in the bundle and close
                    // the drawer; the cast requires the host activity to be MainActivity.
                    activity.findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_hardphone_registering_dest, bundle)
                    (activity as MainActivity).closeDrawer()
                }
            }
            binding.cbValue.setOnClickListener {
                if (enabled) {
                    // Looks the phone up by oid in the view model's current list rather than using
                    // item, so the toggle starts from the latest doNotDisturb value; a null list
                    // or no match does nothing.
                    val myPhones = viewModel.getMyPhones().value?.filter { it.oid == item.oid }
                    myPhones?.let {
                        if (it.isNotEmpty()) {
                            val xccPhone = it[0]
                            // Requests the inverse of the current flag, e.g. doNotDisturb false
                            // asks the server for true.
                            viewModel.putDNDPhone(xccPhone, !xccPhone.doNotDisturb)
                                .subscribe({
                                    val changedPhone =
                                        viewModel.getMyPhones().value?.filter { it.oid == xccPhone.oid }
                                    if (!changedPhone.isNullOrEmpty()) {
                                        // Sets the matching entry to the inverse of the flag read
                                        // before the request, mutating the list in place.
                                        changedPhone[0].doNotDisturb = !xccPhone.doNotDisturb
                                    }
                                    // Needed because the list was mutated in place rather than
                                    // replaced, so observers of getMyPhones have to be told
                                    // explicitly.
                                    viewModel.getMyPhones().notifyObserver()
                                }, {
                                    // The server's error message, when present, is passed to the
                                    // dialog as well; otherwise only the exception is shown.
                                    val ex = it.asRetrofitException()
                                    val msg = ex.errorPayload?.message
                                    if (!msg.isNullOrEmpty()) {
                                        messageListener.showRetrofitErrorDialog(ex, msg)
                                    } else {
                                        messageListener.showRetrofitErrorDialog(ex)
                                    }
                                    FL.e(TAG, "Error trying to toggle incoming: ${it.message}")
                                    // Rebinds the row so the checkbox returns to the unchanged
                                    // state after a failed toggle.
                                    notifyItemChanged(getItemPositionInList(xccPhone.oid))
                                })
                        }
                    }
                }else{
                    val bundle = bundleOf("phone" to item)
                    activity.findNavController(R.id.activity_main_fragment_container).navigate(R.id.to_hardphone_registering_dest, bundle)
                    (activity as MainActivity).closeDrawer()
                }
            }
        }
    }

    /**
     * Linear search by oid; when no phone matches it returns 0, so the first row gets refreshed
     * instead.
     */
    fun getItemPositionInList(id: String): Int {
        for ((pos, item) in this.items.withIndex()) {
            if (item.oid.contentEquals(id)) {
                return pos
            }
        }
        return 0
    }

    class PhonesDiffCallback(
        private val oldList: List<XCCPhone>,
        private val newList: List<XCCPhone>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is oid alone; areContentsTheSame then decides whether an existing row needs
         * rebinding.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].oid == newList[newItemPosition].oid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldObj = oldList[oldItemPosition]
            val newObj = newList[newItemPosition]
            // Provisioning info and its MAC are compared so that a change in registration state
            // rebinds the row and switches it between toggling and registering.
            return oldObj.oid == newObj.oid &&
                    oldObj.commonName == newObj.commonName &&
                    oldObj.doNotDisturb == newObj.doNotDisturb &&
                    oldObj.active == newObj.active &&
                    oldObj.objectType == newObj.objectType &&
                    oldObj.provisioninginfo == newObj.provisioninginfo &&
                    oldObj.provisioninginfo?.macAddress == newObj.provisioninginfo?.macAddress
        }
    }

    interface PhoneClickedListener {
        fun onItemClicked(item: XCCPhone, clickedOnIcon: Boolean)
    }

}
