/*
 * Fills the phone, fax, email and URL sections of a list row from an ITelecomAddressable.
 * Subclasses supply the four layout bindings. bind stores the row's TelecomInfo and empties each
 * section's list, and addTelecomInfo then runs the phone, fax, email and URL steps in that order.
 * Each step filters telecomAddressesFromObject by one AddressTypeFilter. When the result is
 * non-empty it shows the section and hands the entries to that list's adder; otherwise it hides
 * the section. Phone and fax adders also receive a separate Addressable, while email and URL
 * adders do not.
 */
package com.ixrivik.android.recycler.viewholder.telecom

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.databinding.IncEmailAddressesBinding
import com.ixrivik.android.databinding.IncFaxNumbersBinding
import com.ixrivik.android.databinding.IncPhoneNumbersBinding
import com.ixrivik.android.databinding.IncUrlAddressesBinding
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.TelecomInfo
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.restclient.interfaces.ITelecomAddressable
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.util.AddressTypeFilter
import com.ixrivik.restclient.util.TelecomHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This class is responsible to add telecom (phone/fax/email/url) information from the [ITelecomAddressable].
 * <T> has to be [ITelecomAddressable].
 * For example: Addresses can be read from an [Employee] which comes with an [EmploymentViewHolder] or
 * can be read from current refreshing object [Addressable] which comes with [BaseAddressableTelecomInfoViewHolder].
 */
abstract class BaseTelecomInfoViewHolder<T : ITelecomAddressable>(rootView: View) : RecyclerView.ViewHolder(rootView),
    KoinComponent {
    /**
     * Set by bind; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    protected lateinit var item: TelecomInfo
    abstract val phoneNumberBinding: IncPhoneNumbersBinding
    abstract val faxBinding: IncFaxNumbersBinding
    abstract val emailBinding: IncEmailAddressesBinding
    abstract val urlBinding: IncUrlAddressesBinding

    /**
     * Must run before addTelecomInfo on every rebind, because the adder steps only append views to
     * the lists; clearing here keeps a recycled row from still showing entries of its previous
     * item.
     */
    open fun bind(item: TelecomInfo) {
        this.item = item
        phoneNumberBinding?.llPhoneNumberList?.removeAllViews()
        faxBinding?.llFaxList?.removeAllViews()
        emailBinding?.llEmailAddressList?.removeAllViews()
        urlBinding?.llURLAddressList?.removeAllViews()
    }

    /**
     * The telecom entries are read from telecomAddressable, while addressable is only passed on to
     * the phone and fax adders, so the two can be different objects, as when EmploymentViewHolder
     * passes an employee together with another addressable.
     */
    open fun addTelecomInfo(
        telecomAddressable: T,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        addPhoneNumbers(telecomAddressable, addressable, messageListener, activity)
        addFaxNumbers(telecomAddressable, addressable, messageListener, activity)
        addEmailAddresses(telecomAddressable, addressable, messageListener, activity)
        addURLAddresses(telecomAddressable, messageListener, activity)
    }

    /**
     * Same filter-then-show-or-hide pattern as the other steps, but without an Addressable, so the
     * URL adder gets only the filtered list, the listener and the activity.
     */
    protected open fun addURLAddresses(telecomAddressable: T, messageListener: MessageListener, activity: FragmentActivity) {
        urlBinding?.let {
            val urlAddresses = TelecomHelper.filterTelecom(telecomAddressable.telecomAddressesFromObject, AddressTypeFilter.url)
            if (urlAddresses.isNotEmpty()) {
                it.llURLAddressList.visibility = View.VISIBLE
                it.llURLAddressList.addURLAddresses(urlAddresses, messageListener, activity)
            } else {
                it.llURLAddressList.visibility = View.GONE
            }
        }
    }

    open fun addEmailAddresses(
        telecomAddressable: T,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        emailBinding?.let {
            val telephoneAddresses = TelecomHelper.filterTelecom(telecomAddressable.telecomAddressesFromObject, AddressTypeFilter.email)
            if (telephoneAddresses.isNotEmpty()) {
                it.llEmailAddressList.visibility = View.VISIBLE
                it.llEmailAddressList.addEmailAddresses(telephoneAddresses, messageListener, activity)
            } else {
                it.llEmailAddressList.visibility = View.GONE
            }
        }
    }

    open fun addFaxNumbers(
        telecomAddressable: T,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        faxBinding?.let {
            // For fax, the visibility switch is on llFaxContainer rather than on the list, so
            // every view inside that container is shown or hidden together while the entries still
            // go into llFaxList.
            val telephoneAddresses = TelecomHelper.filterTelecom(telecomAddressable.telecomAddressesFromObject, AddressTypeFilter.fax)
            if (telephoneAddresses.isNotEmpty()) {
                it.llFaxContainer.visibility = View.VISIBLE
                it.llFaxList.addTelephoneAddresses(telephoneAddresses, addressable, messageListener, activity)
            } else {
                it.llFaxContainer.visibility = View.GONE
            }
        }
    }

    open fun addPhoneNumbers(
        telecomAddressable: T,
        addressable: Addressable,
        messageListener: MessageListener,
        activity: FragmentActivity
    ) {
        phoneNumberBinding?.let {
            // Keeps only entries matching AddressTypeFilter.phone; an item with no phone entries
            // yields an empty list and the list is set to GONE, so a row that showed numbers for
            // an earlier item does not stay visible.
            val telephoneAddresses = TelecomHelper.filterTelecom(telecomAddressable.telecomAddressesFromObject, AddressTypeFilter.phone)

            if (telephoneAddresses.isNotEmpty()) {
                it.llPhoneNumberList.visibility = View.VISIBLE
                it.llPhoneNumberList.addTelephoneAddresses(telephoneAddresses, addressable, messageListener, activity)
            } else {
                it.llPhoneNumberList.visibility = View.GONE
            }
        }
    }

    /**
     * Resolved lazily through Koin on first access, which is possible because the class is a
     * KoinComponent.
     */
    val ixrivikAnalytics: IxrivikAnalytics by inject()
}
