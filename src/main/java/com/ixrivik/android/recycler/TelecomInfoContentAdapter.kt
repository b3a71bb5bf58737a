/*
 * Displays a list of telecom info entries, with a different row layout and view holder for each
 * entry type. The view type is the ordinal of the entry's type. onCreateViewHolder maps each
 * ordinal back to a binding and holder. onBindViewHolder does a common bind, then casts the holder
 * to the matching class and adds extra content using the message listener and activity, and
 * employee rows also get the addressable. The two methods must stay in step: a type missing from
 * onCreateViewHolder throws, while a type missing from onBindViewHolder gets only the common bind.
 */
package com.ixrivik.android.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.EmploymentBinding
import com.ixrivik.android.databinding.OrganisationInfoBinding
import com.ixrivik.android.databinding.PrivatePersonBinding
import com.ixrivik.android.databinding.UnknownAddressableInfoBinding
import com.ixrivik.android.databinding.X1ObjectInfoBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.recycler.viewholder.telecom.BaseTelecomInfoViewHolder
import com.ixrivik.android.recycler.viewholder.telecom.EmploymentViewHolder
import com.ixrivik.android.recycler.viewholder.telecom.OrganisationViewHolder
import com.ixrivik.android.recycler.viewholder.telecom.PrivatePersonViewHolder
import com.ixrivik.android.recycler.viewholder.telecom.UnknownAddressableViewHolder
import com.ixrivik.android.recycler.viewholder.telecom.X1ObjectViewHolder
import com.ixrivik.restclient.model.Addressable

/**
 * Adapter to display a list of various TelecomInfo instances depending on the TelecomInfo.TelecomInfoType
 */
class TelecomInfoContentAdapter(items: List<TelecomInfo>, private val addressable: Addressable, private val messageListener: MessageListener, private val activity: FragmentActivity) :
    RecyclerView.Adapter<BaseTelecomInfoViewHolder<*>>() {
    private val items: List<TelecomInfo> = items

    override fun getItemViewType(position: Int): Int {
        // Each enum type maps to exactly one view type, so rows of the same type share recycled
        // holders and rows of different types never do.
        return items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseTelecomInfoViewHolder<*> {

        val layoutInflater = LayoutInflater.from(parent.context)

        // Any type without a branch here ends in IllegalArgumentException, so every enum value
        // that can appear in the list needs a holder case.
        return when (viewType) {
            TelecomInfo.TelecomInfoType.organisation.ordinal -> {
                OrganisationViewHolder(OrganisationInfoBinding.inflate(layoutInflater, parent, false))
            }
            TelecomInfo.TelecomInfoType.unknownAddressable.ordinal -> {
                UnknownAddressableViewHolder(UnknownAddressableInfoBinding.inflate(layoutInflater, parent, false))
            }
            TelecomInfo.TelecomInfoType.x1Object.ordinal -> {
                X1ObjectViewHolder(X1ObjectInfoBinding.inflate(layoutInflater, parent, false))
            }
            TelecomInfo.TelecomInfoType.employee.ordinal -> {
                EmploymentViewHolder(EmploymentBinding.inflate(layoutInflater, parent, false))
            }
            TelecomInfo.TelecomInfoType.privatePerson.ordinal -> {
                PrivatePersonViewHolder(PrivatePersonBinding.inflate(layoutInflater, parent, false))
            }
            else -> throw IllegalArgumentException("Unsupported view type = $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseTelecomInfoViewHolder<*>, position: Int) {
        val telecomInfo = items[position]
        // The common bind runs first and the type-specific call comes after, so the extra content
        // is added once the shared fields are set.
        holder.bind(telecomInfo)

        when (telecomInfo.type) {
            // These casts hold because the view type comes from the same entry type, so the holder
            // at this position was created by the matching branch of onCreateViewHolder.
            TelecomInfo.TelecomInfoType.organisation -> (holder as OrganisationViewHolder).addTelecomInfo(messageListener, activity)
            TelecomInfo.TelecomInfoType.unknownAddressable -> (holder as UnknownAddressableViewHolder).addTelecomInfo(messageListener, activity)
            TelecomInfo.TelecomInfoType.x1Object -> (holder as X1ObjectViewHolder).addTelecomInfo(messageListener, activity)
            // Only employee rows receive the addressable given to the adapter.
            TelecomInfo.TelecomInfoType.employee -> (holder as EmploymentViewHolder).addEmployeeInfo(addressable, messageListener, activity)
            TelecomInfo.TelecomInfoType.privatePerson -> (holder as PrivatePersonViewHolder).addTelecomInfo(messageListener, activity)
            else -> {}
        }

    }

    override fun getItemCount(): Int = items.size
}
