package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.activity.BaseActivityHamburgerBar
import com.ixrivik.android.databinding.ListItemTodoBinding
import com.ixrivik.android.enums.AddressableType
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.fragment.dialogs.DialogNotImplemented
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.props.ToDoProps
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.X1ListItem
import com.ixrivik.restclient.model.IxrivikObjectType

class TodoContentAdapter(
    private val todoListener: TodoClickListener,
    private val listener: AddressableInfoContentAdapter.AddressableClickListener,
    private val activity: FragmentActivity,
    private val store: ToDoStore,
    private val lifecycleOwner: LifecycleOwner,
    private val capabilityPrefs: CapabilityPrefs
) : RecyclerView.Adapter<TodoContentAdapter.TodoViewHolder>() {

    /**
     * Backing list for the rows; it is replaced in place by updateData and also mutated by the
     * open/close toggle in onClick.
     */
    private val items = mutableListOf<X1ListItem>()
    /**
     * One entry per position in items, rebuilt by calculateHeaderTypes after every updateData, so
     * both lists stay the same length.
     */
    private val headerTypes = mutableListOf<ToDoHeaderType>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodoViewHolder {
        val binding = ListItemTodoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.capPrefs = capabilityPrefs
        binding.lifecycleOwner = lifecycleOwner
        val androidViewModel = ToDoProps(activity.application, store)
        return TodoViewHolder(binding, androidViewModel)
    }

    override fun onBindViewHolder(holder: TodoViewHolder, position: Int) {
        holder.bind(items[position], todoListener)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The diff must be computed before clearing, because the callback holds a reference to this
     * same items list as its old list. Clearing first would make the old side empty and turn every
     * row into an insert.
     */
    fun updateData(newItems: List<X1ListItem>) {
        val diffResult = DiffUtil.calculateDiff(PeerDiffCallback(items, newItems))
        this.items.clear()
        this.items.addAll(newItems)
        calculateHeaderTypes()
        diffResult.dispatchUpdatesTo(this)
    }

    private fun calculateHeaderTypes() {
        headerTypes.clear()
        for (index in 0..items.size - 1) {
            val headerType = if ((index == 0) && (items[index].item == null)) {
                ToDoHeaderType.DRAFT
            } else if (((index > 0) && (items[index].item != null) && (items[index - 1].item == null)) || ((index == 0) && (items[index].item != null))) {
                ToDoHeaderType.TODO
            } else
                ToDoHeaderType.NONE
            headerTypes.add(headerType)
        }
    }

    /**
     * Callbacks for row actions that are not one of the plain search types; those go to the
     * AddressableClickListener instead.
     */
    interface TodoClickListener {
        fun onReferableClicked(addressableReference: AddressableReference)

        fun onCommentClicked(view: TextView, todoItem: X1ListItem)

        fun onLongClicked(item: X1ListItem)

        fun onCommunicationInfoClicked(addressableReference: AddressableReference)
    }

    inner class TodoViewHolder(private val binding: ListItemTodoBinding, private val todoProps: ToDoProps) : RecyclerView.ViewHolder(binding.root), View.OnClickListener, View.OnLongClickListener {
        /**
         * Set by bind and read by the click handlers, so bind must run before any click reaches
         * this holder.
         */
        private lateinit var todoItem: X1ListItem
        private lateinit var todoListener: TodoClickListener

        init {
            binding.ivPerson.setOnClickListener(this)
            binding.ivPerson.setOnLongClickListener(this)
            binding.ivMainSearchCall.setOnClickListener(this)
            binding.ivMainSearchChat.setOnClickListener(this)
            binding.ivMainSearchSms.setOnClickListener(this)
            binding.ivMainSearchCalendar.setOnClickListener(this)
            binding.ivMainSearchAddressBook.setOnClickListener(this)
            binding.ivMainSearchVideoCall.setOnClickListener(this)
            binding.tvListItemSearchObjectLabel.setOnClickListener(this)
            binding.tvListItemSearchObjectLabel.setOnLongClickListener(this)
            binding.ivCommunicationType.setOnClickListener(this)
            binding.ivCommunicationType.setOnLongClickListener(this)
            binding.llCommunicationInfo.setOnClickListener(this)
            binding.llCommunicationInfo.setOnLongClickListener(this)
            binding.tvComment.setOnClickListener(this)
            binding.tvComment.setOnLongClickListener(this)
        }

        /**
         * Returns null when the row has no item or the item is not addressable. Otherwise it maps
         * the object type to an AddressableType, for example Person to PERSON. A missing
         * commonName or iconId becomes an empty string, and a null oid throws.
         */
        private fun getAddressableReference(): AddressableReference? {
            var addressableReference: AddressableReference? = null

            if (todoItem.item?.isAddressable() == true) {
                addressableReference = when (todoItem.item?.objectType) {
                    IxrivikObjectType.Person -> AddressableReference(
                        todoItem.item?.oid!!,
                        AddressableType.PERSON,
                        todoItem.item?.commonName ?: ""
                    )

                    IxrivikObjectType.Organisation -> AddressableReference(
                        todoItem.item?.oid!!,
                        AddressableType.ORGANISATION,
                        todoItem.item?.commonName ?: ""
                    )

                    IxrivikObjectType.UnknownAddressable -> AddressableReference(
                        todoItem.item?.oid!!,
                        AddressableType.UNKNOWN_ADDRESSABLE,
                        todoItem.item?.commonName ?: ""
                    )

                    IxrivikObjectType.X1Object -> AddressableReference(
                        todoItem.item?.oid!!,
                        AddressableType.OBJECT,
                        todoItem.item?.commonName ?: ""
                    )

                    IxrivikObjectType.AddressList -> AddressableReference(
                        todoItem.item?.oid!!,
                        AddressableType.ADDRESS_LIST,
                        todoItem.item?.commonName ?: ""
                    )

                    else -> AddressableReference(
                        todoItem.item?.oid!!,
                        AddressableType.UNKNOWN,
                        todoItem.item?.commonName ?: ""
                    )
                }
                addressableReference.iconId = todoItem.item?.iconId ?: ""
            }
            return addressableReference
        }

        /**
         * Connects the props with the reference, which may be null for draft rows, before handing
         * them to the binding. The header title is hidden for every row.
         */
        fun bind(item: X1ListItem, listener: TodoClickListener) {
            this.todoItem = item
            this.todoListener = listener
            this.todoProps.connect(lifecycleOwner, item, getAddressableReference())
            binding.props = this.todoProps
            binding.headerTitle.visibility = View.GONE
        }


        /**
         * Clicks on a row without an addressable reference never reach the when. An item of an
         * unsupported type shows the not-implemented dialog named after its object type, and a row
         * with no item does nothing.
         */
        override fun onClick(view: View?) {
            val addressableReference = getAddressableReference()
            if (addressableReference == null) {
                if (todoItem.item != null) {
                    DialogNotImplemented.newInstance(activity, todoItem.item!!.objectType.name).show(activity)
                }
                return
            }
            // The label, communication type icon and communication info block are registered for
            // clicks but have no branch here, so they fall through to the toggle in the else
            // branch.
            when (view?.id) {
                R.id.ivPerson ->
                    todoListener.onReferableClicked(addressableReference)

                R.id.ivMainSearchCall ->
                    listener.onItemClickedType(addressableReference, IxrivikSearchType.PHONE)

                R.id.ivMainSearchChat ->
                    listener.onItemClickedType(addressableReference, IxrivikSearchType.CHAT)

                R.id.ivMainSearchSms ->
                    listener.onItemClickedType(addressableReference, IxrivikSearchType.SMS)

                R.id.ivMainSearchCalendar ->
                    listener.onItemClickedType(addressableReference, IxrivikSearchType.CALENDAR)

                R.id.ivMainSearchAddressBook ->
                    listener.onItemClickedType(addressableReference, IxrivikSearchType.ADDRESS_BOOK)

                R.id.ivMainSearchVideoCall ->
                    listener.onItemClickedType(addressableReference, IxrivikSearchType.WEB_RTC)

                R.id.tvComment -> {
                    todoListener.onCommentClicked(view as TextView, todoItem)

                }
                else -> {
                    // Show/hide communication bloc
                    for ((index, item) in items.withIndex()) {
                        // The clicked row flips its opened flag and every other row is closed, so
                        // at most one row is open after the loop. The whole list is then passed to
                        // the store.
                        if (item.oid.contentEquals(todoItem.oid))
                            item.opened = !item.opened
                        else if (item.opened)
                            item.opened = false
                    }
                    store.updateTodoItems(items)
                }
            }
        }

        /**
         * Returns true in every case, which consumes the long press so no click follows it. The
         * listener is only called when the host is a BaseActivityHamburgerBar that is not moving.
         */
        override fun onLongClick(v: View?): Boolean {
            if (activity is BaseActivityHamburgerBar) {
                if (!activity.isMoving) {
                    todoListener.onLongClicked(todoItem)
                }
            }
            return true
        }
    }

    class PeerDiffCallback(
        private val oldList: List<X1ListItem>,
        private val newList: List<X1ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Rows count as the same entity when their oid matches, which lets DiffUtil detect moves
         * and updates instead of removals and inserts.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldListItem = oldList[oldItemPosition]
            val newListItem = newList[newItemPosition]
            return oldListItem.oid == newListItem.oid
        }

        /**
         * Content is equal only when the oid, item, comments and communication all compare equal.
         * Any difference rebinds that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldListItem = oldList[oldItemPosition]
            val newListItem = newList[newItemPosition]
            return (oldListItem.oid == newListItem.oid) && (oldListItem.item == newListItem.item) && (oldListItem.comments == newListItem.comments) && (oldListItem.communication == newListItem.communication)
        }
    }

    enum class ToDoHeaderType {
        NONE, DRAFT, TODO
    }
}
