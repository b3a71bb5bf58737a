/*
 * Shows search results as a data-bound RecyclerView list and routes row and icon taps to the
 * listeners. updateData stamps each incoming reference with the current search input, diffs it
 * against the held list through PeerDiffCallback, replaces the list and dispatches the changes.
 * onBindViewHolder hands each reference to its holder's bind, which reconnects that row's props,
 * picks the label text from the special oid type and highlights the search input in it. Row taps
 * inside the search fragment change the isOpened flags of the shared items list and then pass that
 * list to the store.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ListItemIxrivikObjectReferenceBinding
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.model.SpecialIxrivikSearchReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.props.IxrivikObjectReferenceProps
import com.ixrivik.android.stores.IxrivikObjectReferenceStore
import com.ixrivik.android.util.conversion.StringFormatter
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.display.TextHighlighter
import com.ixrivik.restclient.model.AddressableSearchReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchResultContentAdapter(
    private val activity: FragmentActivity,
    private val store: IxrivikObjectReferenceStore,
    private val lifecycleOwner: LifecycleOwner,
    private val searchInputListener: SearchInputListener?,
    private val searchResultClickListener: SearchResultClickListener?,
) :
    RecyclerView.Adapter<SearchResultContentAdapter.SearchResultViewHolder>(),
    KoinComponent {

    val capabilityPrefs: CapabilityPrefs by inject()
    val stringFormatter: StringFormatter by inject()
    private val displayUtil: DisplayUtil by inject()
    /**
     * Set from outside the adapter; while false, row taps skip both the PHONE shortcut and the
     * isOpened toggling, and only report the click and update the store.
     */
    var isInSearchFragment = false
    /**
     * The adapter's own list: updateData replaces its contents, and row click handlers change the
     * isOpened flags of its elements in place.
     */
    private val items: MutableList<IxrivikObjectReference> = mutableListOf()

    interface SearchInputListener {
        fun getSearchInput(): String
    }

    interface SearchResultClickListener {
        fun onItemClicked(item: IxrivikObjectReference, pos: Int)

        fun onItemClickedType(
            item: IxrivikObjectReference,
            ixrivikSearchType: IxrivikSearchType,
        )
    }

    /**
     * Inner class, so it reads the adapter's items, store, lifecycleOwner, capabilityPrefs and
     * isInSearchFragment directly. Each holder keeps one props instance, which is reconnected to a
     * new item on every bind.
     */
    inner class SearchResultViewHolder(
        private val binding: ListItemIxrivikObjectReferenceBinding,
        private val searchItemProps: IxrivikObjectReferenceProps,
    ) : RecyclerView.ViewHolder(binding.root) {

        private val textHighlighter = TextHighlighter(itemView.context, R.color.text_highlight_blue)

        fun bind(
            item: IxrivikObjectReference,
            pos: Int,
            searchInputListener: SearchInputListener?,
            searchResultClickListener: SearchResultClickListener?,
        ) {
            searchItemProps.connect(
                lifecycleOwner,
                item,
                capabilityPrefs,
            )
            binding.props = searchItemProps

            // Without a listener the input is empty, so the default branch highlights nothing.
            val searchInput: String = searchInputListener?.getSearchInput() ?: ""
            itemView.setOnClickListener {
                if (isInSearchFragment) {
                    // Inside the search fragment, special references other than PRIVATE_CONTACT go
                    // straight to the PHONE action instead of opening or closing the row.
                    if (item is SpecialIxrivikSearchReference
                        && item.extractSpecialOidType != SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT.name
                    ) {
                        searchResultClickListener?.onItemClickedType(
                            item,
                            IxrivikSearchType.PHONE,
                        )
                    } else {
                        // The tapped item flips its flag and every other item is closed. For
                        // example, with A open and B closed, tapping B closes A and opens B, and
                        // tapping B again closes B.
                        items.forEach { reference ->
                            if (reference.oid.contentEquals(item.oid)) {
                                reference.isOpened = !reference.isOpened
                            } else if (reference.isOpened) {
                                reference.isOpened = false
                            }
                        }
                    }
                }
                // Runs for every tap, whichever branch above was taken, so the listener and the
                // store always see the state after toggling.
                searchResultClickListener?.onItemClicked(
                    item,
                    pos,
                )
                store.updateIxrivikObjectReferenceItems(items)
            }

            // Rebound on each bind so that recycled icons point at the current item rather than
            // the one shown before.
            initClickListeners(item)

            val specialIxrivikOidType = item.extractSpecialOidType
            var foundLabel = item.label ?: ""
            // Special case for call & add
            when {
                specialIxrivikOidType == SpecialIxrivikSearchReference.SpecialOidValue.CALL.name -> {
                    val callString = itemView.context.getString(R.string.call_x)
                    setTextWithHighlightedTextInStringFormat(
                        binding.tvListItemSearchObjectLabel,
                        foundLabel,
                        callString,
                    )
                }
                specialIxrivikOidType == SpecialIxrivikSearchReference.SpecialOidValue.PRIVATE_CONTACT.name -> {
                    // Here the item is treated as a SpecialIxrivikSearchReference so that the
                    // contact name can be read. The extra text is set through the props bound just
                    // above.
                    val contactName = (item as SpecialIxrivikSearchReference).getName()
                    binding.tvListItemSearchObjectLabel.text = "$contactName (${item.label})"
                    binding.props?.extraText?.set(itemView.context.getString(R.string.private_contact))
                }
                specialIxrivikOidType == SpecialIxrivikSearchReference.SpecialOidValue.ADD.name -> {
                    val addString = itemView.context.getString(R.string.add_x)
                    setTextWithHighlightedTextInStringFormat(
                        binding.tvListItemSearchObjectLabel,
                        foundLabel,
                        addString,
                    )
                }
                specialIxrivikOidType == SpecialIxrivikSearchReference.SpecialOidValue.MY_CALENDAR.name -> {
                    binding.tvListItemSearchObjectLabel.text = foundLabel
                }
                else -> {
                    if (foundLabel.isEmpty()) {
                        // The replacement text is also what setOptionalFields receives, so keyword
                        // filtering compares against it rather than against an empty label.
                        foundLabel = activity.getString(R.string.unknown)
                    }
                    textHighlighter.showTextHighLighted(
                        binding.tvListItemSearchObjectLabel,
                        foundLabel,
                        searchInput,
                    )
                }
            }

            // For the special types this is the raw label, not the formatted text shown in the
            // view.
            setOptionalFields(
                item,
                foundLabel,
                searchInput,
            )
        }

        fun initClickListeners(item: IxrivikObjectReference) {
            binding.ivMainSearchCall.setOnClickListener {
                searchResultClickListener?.onItemClickedType(item, IxrivikSearchType.PHONE)
            }
            binding.ivMainSearchChat.setOnClickListener {
                searchResultClickListener?.onItemClickedType(item, IxrivikSearchType.CHAT)
            }
            binding.ivMainSearchSms.setOnClickListener {
                searchResultClickListener?.onItemClickedType(item, IxrivikSearchType.SMS)
            }
            binding.ivMainSearchCalendar.setOnClickListener {
                searchResultClickListener?.onItemClickedType(item, IxrivikSearchType.CALENDAR)
            }
            binding.ivMainSearchAddressBook.setOnClickListener {
                searchResultClickListener?.onItemClickedType(item, IxrivikSearchType.ADDRESS_BOOK)
            }
            binding.ivMainSearchVideoCall.setOnClickListener {
                searchResultClickListener?.onItemClickedType(item, IxrivikSearchType.WEB_RTC)
            }
        }

        /**
         * Only addressable references of the AddressableSearchReference type show keywords. A null
         * reference returns without touching the keywords view.
         */
        private fun setOptionalFields(
            ixrivikObjectReference: IxrivikObjectReference,
            label: String,
            searchInputValue: String,
        ) {
            val addressableReference = ixrivikObjectReference.addressableReference ?: return
            if (addressableReference is AddressableSearchReference) {
                setKeywords(
                    addressableReference,
                    label,
                    searchInputValue,
                )
            }
        }

        private fun setKeywords(
            addressableSearchReference: AddressableSearchReference,
            label: String,
            searchInputValue: String,
        ) {
            // The props remove keywords that match the label. If nothing is left, the keywords
            // view is not written during this bind.
            val keywordsWithoutLabel = searchItemProps.getKeywordsWithoutLabel(
                addressableSearchReference,
                label,
            )
            if (keywordsWithoutLabel.isNotEmpty()) {
                val keywordsString =
                    stringFormatter.joinStringListToReadableTextWithCommas(keywordsWithoutLabel)
                textHighlighter.setHighlightedTextForEachString(
                    binding.searchKeywords,
                    keywordsString,
                    searchInputValue,
                    keywordsWithoutLabel,
                    2,
                )
            }
        }

        /**
         * Formats the template with the text and then highlights that same text inside the result.
         * For example, a template "%s (new)" with "123" displays "123 (new)" with "123"
         * highlighted.
         */
        private fun setTextWithHighlightedTextInStringFormat(
            textView: TextView,
            textToHighlight: String,
            stringToFormat: String,
        ) {
            val callString = String.format(stringToFormat, textToHighlight)
            textHighlighter.showTextHighLighted(
                textView,
                callString,
                textToHighlight,
            )
        }
    }

    /**
     * Every holder gets a fresh props instance. Giving the binding the prefs and the lifecycle
     * owner lets its expressions read capabilities and observe the props.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val binding = ListItemIxrivikObjectReferenceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )

        binding.capabilityPrefs = capabilityPrefs
        binding.lifecycleOwner = lifecycleOwner

        return SearchResultViewHolder(
            binding,
            IxrivikObjectReferenceProps(activity.application, store, displayUtil),
        )
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        // Positions past the list are ignored, which leaves the holder showing whatever it showed
        // before.
        if (position < items.size) {
            holder.bind(items[position], position, searchInputListener, searchResultClickListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The search input is stamped before diffing, and areContentsTheSame compares it. A new query
     * therefore marks otherwise unchanged rows as changed, so they rebind and are highlighted
     * again.
     */
    fun updateData(newItems: List<IxrivikObjectReference>) {
        newItems.forEach {
            it.search = searchInputListener?.getSearchInput()
        }
        // The callback keeps a reference to the same items list. The diff must be computed before
        // items is cleared, or the old list would appear empty and every row would count as
        // inserted.
        val diff = PeerDiffCallback(items, newItems)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diff)
        items.clear()
        items.addAll(newItems)
        // Notifies the exact insertions, removals, moves and changes instead of redrawing the
        // whole list.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Rows are matched by oid. A matched row is rebound only when one of the fields compared in
     * areContentsTheSame differs.
     */
    class PeerDiffCallback(
        private val oldList: List<IxrivikObjectReference>,
        private val newList: List<IxrivikObjectReference>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldPeer = oldList[oldPos]
            val newPeer = newList[newPos]

            return oldPeer.oid == newPeer.oid
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            val oldPeer = oldList[oldPos]
            val newPeer = newList[newPos]

            // isOpened is part of the comparison, so a row whose open state differs between the
            // old and new lists is rebound and redrawn.
            return oldPeer.oid == newPeer.oid
                && oldPeer.addressableReference == newPeer.addressableReference
                && oldPeer.isOpened == newPeer.isOpened
                && oldPeer.isEmptyResultObject() == newPeer.isEmptyResultObject()
                && oldPeer.isNewObject == newPeer.isNewObject
                && oldPeer.label == newPeer.label
                && oldPeer.ixrivikObjectType == newPeer.ixrivikObjectType
                && oldPeer.search == newPeer.search
        }
    }
}
