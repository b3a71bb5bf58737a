/*
 * Defines the header actions for an addressable and what each one does when it is enabled or
 * disabled. A constant may carry a Feature, and that Feature's capability check decides whether
 * the action is offered at all. shouldBeDisabled then decides for a given addressable: a disabled
 * tap goes to onDisabledAction, which shows a dialog, and an enabled tap goes to start, which
 * navigates and logs an analytics event. Collaborators come from Koin, and every constant shares
 * them because each enum constant is a single instance.
 */
package com.ixrivik.android.enums

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.fragment.BaseAddressableEditorFragment
import com.ixrivik.android.interfaces.IAddressableFunction
import com.ixrivik.android.navigation.StartAddressableOverviewHandler
import com.ixrivik.android.navigation.StartCalendarHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.util.AddressableCapabilitiesUtil
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.AnalyticsLabel
import com.ixrivik.android.util.analytics.AnalyticsValue
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.ExceptionHandler
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Organisation
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.X1Object
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A null feature means the constant does not depend on any capability.
 */
enum class AddressableHeaderFunction(private val feature: Feature? = null) : IAddressableFunction,
    KoinComponent {
    COMMUNICATION,
    CALENDAR(Feature.CALENDAR),
    CONTACT_INFO,
    EDIT_ADDRESSABLE,
    OTHERS,
    UNDEFINED;

    /**
     * Koin's inject delegates resolve these lazily on first access, so Koin must be started before
     * any constant's methods run.
     */
    val startAddressableOverviewHandler: StartAddressableOverviewHandler by inject()
    private val startCalendarHandler: StartCalendarHandler by inject()
    val addressableCapabilitiesUtil: AddressableCapabilitiesUtil by inject()
    val ixrivikAnalytics: IxrivikAnalytics by inject()
    val me: Me by inject()

    /**
     * CALENDAR is the only constant with a feature, so it is the only one gated by
     * CapabilityPrefs; all the others always return true.
     */
    override fun isAvailable(capabilityPrefs: CapabilityPrefs): Boolean {
        return feature?.isAvailable(capabilityPrefs) ?: true
    }

    /**
     * Only CALENDAR, CONTACT_INFO and EDIT_ADDRESSABLE can be disabled, and COMMUNICATION, OTHERS
     * and UNDEFINED always return false. CONTACT_INFO is blocked for address lists and UNKNOWN,
     * but not for UNKNOWN_ADDRESSABLE.
     */
    override fun shouldBeDisabled(addressable: Addressable) = when (this) {
        CALENDAR -> !addressable.isCalendarable
        CONTACT_INFO -> addressable.addressableType == AddressableType.ADDRESS_LIST || addressable.addressableType == AddressableType.UNKNOWN
        EDIT_ADDRESSABLE -> !BaseAddressableEditorFragment.isAddressableEditable(addressable)
        else -> false
    }

    /**
     * Each dialog branch casts the addressable to AddressableReference, so callers must pass one
     * or a ClassCastException is thrown. OTHERS falls to the else branch and shows nothing.
     */
    override fun onDisabledAction(addressable: Addressable, activity: FragmentActivity) {
        when (this) {
            CALENDAR -> {
                addressableCapabilitiesUtil.showNotCalendarableDialog(
                    addressable as AddressableReference,
                    activity
                )
            }
            EDIT_ADDRESSABLE,
            CONTACT_INFO -> {
                addressableCapabilitiesUtil.showNotAvailableDialog(
                    addressable as AddressableReference,
                    activity
                )
            }
            // shouldBeDisabled never returns true for these constants, so reaching this branch is
            // reported as an error, but the user still sees the not-available dialog.
            COMMUNICATION, UNDEFINED -> {
                ExceptionHandler().logAndReport(errorMessage = "Disabled addressableHeaderButton errorMessage: shouldn't be implemented yet!")
                addressableCapabilitiesUtil.showNotAvailableDialog(
                    addressable as AddressableReference,
                    activity
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Runs the enabled action first and then logs TOOLBAR_ICON_SELECTED with a value naming that
     * action. OTHERS and UNDEFINED neither navigate nor log.
     */
    fun start(addressable: Addressable, activity: FragmentActivity) {
        when (this) {
            CALENDAR -> {
                // The addressable must be an AddressableReference here, or the cast throws.
                startCalendarHandler.openCalendarScreen(
                    addressable as AddressableReference,
                    activity,
                    true
                )
                ixrivikAnalytics.logEvent(
                    AnalyticsEvent.TOOLBAR_ICON_SELECTED,
                    AnalyticsLabel.TEXT,
                    AnalyticsValue.CALENDAR
                )
            }
            CONTACT_INFO -> {
                // As the method name says, the handler may decline to open the overview, but the
                // analytics event below is logged either way.
                startAddressableOverviewHandler.openAddressableOverviewIfPossible(
                    addressable as AddressableReference,
                    activity
                )
                ixrivikAnalytics.logEvent(
                    AnalyticsEvent.TOOLBAR_ICON_SELECTED,
                    AnalyticsLabel.TEXT,
                    AnalyticsValue.CONTACT
                )
            }
            COMMUNICATION -> {
                // The destination reads these argument keys by name, so they must match its
                // declared arguments. Communication opens with input type NONE, and the
                // addressable is passed as given, without a cast.
                val args: Bundle = bundleOf(
                    "communicationInputType" to CommunicationInputType.NONE,
                    "addressableReference" to addressable
                )

                (activity as Activity).findNavController(R.id.activity_main_fragment_container)
                    .navigate(R.id.addressable_communication_dest_dest, args)
                ixrivikAnalytics.logEvent(
                    AnalyticsEvent.TOOLBAR_ICON_SELECTED,
                    AnalyticsLabel.TEXT,
                    AnalyticsValue.COMMUNICATION
                )
            }
            EDIT_ADDRESSABLE -> {
                // Some addressable types have no editor, and for those the EDIT event is still
                // logged even though no navigation happens.
                startEditAddressableScreen(addressable, activity)
                ixrivikAnalytics.logEvent(
                    AnalyticsEvent.TOOLBAR_ICON_SELECTED,
                    AnalyticsLabel.TEXT,
                    AnalyticsValue.EDIT
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Chooses the editor destination from addressableType and casts to the matching model class,
     * so addressableType must agree with the runtime class or the cast throws. For example, a
     * PERSON must be a Person. Address lists and both unknown types navigate nowhere. Navigation
     * uses the controller of the main fragment container, so the activity must host it.
     */
    private fun startEditAddressableScreen(
        addressable: Addressable,
        activity: FragmentActivity
    ) {
        when (addressable.addressableType) {
            AddressableType.PERSON -> {
                val args = bundleOf("person" to addressable as Person)

                (activity as Activity).findNavController(R.id.activity_main_fragment_container)
                    .navigate(R.id.to_person_editor_dest, args)
            }
            AddressableType.ORGANISATION -> {
                val args =
                    bundleOf("organisation" to addressable as Organisation)

                (activity as Activity).findNavController(R.id.activity_main_fragment_container)
                    .navigate(R.id.to_organization_editor_dest, args)
            }
            AddressableType.OBJECT -> {
                val args =
                    bundleOf("x1object" to addressable as X1Object)

                (activity as Activity).findNavController(R.id.activity_main_fragment_container)
                    .navigate(R.id.to_object_editor_dest, args)
            }
            else -> {
                // Other types have no editor
            }
        }
    }
}
