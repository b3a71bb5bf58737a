/*
 * Shows a spinner of call strategies and keeps it in step with the stored strategy in
 * CAPABILITY_PREFS. The options depend on whether a SIM card is present and on the capability
 * flags. initSpinner selects the stored strategy and then registers the view as its own change
 * listener. A user choice is saved and passed to SIPManager. refreshSpinnerItem rebuilds the
 * options and selects the stored strategy again.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import com.ixrivik.android.model.CallStrategyWrapper
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.sip.SIPManager
import com.ixrivik.android.util.systemservicewrappers.TelephonyManagerWrapper
import com.ixrivik.restclient.model.CallStrategy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpinnerCallStrategy : BaseSpinner<CallStrategyWrapper>, BaseSpinner.OnItemChangedListener<CallStrategyWrapper>, KoinComponent {

    /**
     * Shared by all instances, so every spinner reads and writes the same CapabilityPrefs.
     */
    companion object : KoinComponent {
        val CAPABILITY_PREFS: CapabilityPrefs by inject()
    }

    val prefs by inject<IxrivikPreferences>()
    val sipManager by inject<SIPManager>()
    private val ctx: Context

    constructor(activityContext: Context) : super(activityContext) {
        ctx = activityContext
    }

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs) {
        ctx = activityContext
    }

    override fun initSpinner() {
        super.initSpinner()
        val callStrategy = CAPABILITY_PREFS.callStrategy
        selectItem(CallStrategyWrapper(context, callStrategy), true)
        this.setOnItemChangedListener(this)
    }

    fun refreshSpinnerItem() {
        // Rebuilds the list so changes in SIM presence or capability flags show up, then selects
        // the stored strategy again.
        allItems.clear()
        allItems.addAll(initAllItems())
        notifyDataSetChanged()
        val callStrategy = CAPABILITY_PREFS.callStrategy
        selectItem(CallStrategyWrapper(context, callStrategy), false)
    }

    // Cellular strategies are only offered when a SIM card is present; SIP is always available.
    override fun initAllItems(): List<CallStrategyWrapper> {
        // Order example: SIM present with both flags on gives THROUGH_IXRIVIK, FORCED_ON_PBX,
        // DIRECT, SIP; with no SIM the list holds only SIP.
        val items: ArrayList<CallStrategyWrapper> = ArrayList()
        // Resolved each time the list is built, not stored on the instance.
        val tmService by inject<TelephonyManagerWrapper>()
        if (tmService.isSimCardPresent) {
            if (CAPABILITY_PREFS.isCallThroughEnabled) {
                val callStrategy = CallStrategy.THROUGH_IXRIVIK
                items.add(CallStrategyWrapper(context, callStrategy))
            }
            if (CAPABILITY_PREFS.isCallBackEnabled) {
                val callStrategy = CallStrategy.FORCED_ON_PBX
                items.add(CallStrategyWrapper(context, callStrategy))
            }
            val callStrategy = CallStrategy.DIRECT
            items.add(CallStrategyWrapper(context, callStrategy))
        }
        val callStrategy = CallStrategy.SIP
        items.add(CallStrategyWrapper(context, callStrategy))
        return items
    }

    override fun onItemChanged(callStrategyWrapper: CallStrategyWrapper) {
        // The new strategy is saved first, then the same value is handed to the SIP service
        // toggle.
        CAPABILITY_PREFS.callStrategy = callStrategyWrapper.callStrategy
        sipManager.toggleSipService(context, prefs, callStrategyWrapper.callStrategy)
    }

    /**
     * Nothing is saved here, so the stored strategy stays unchanged.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>) {}
}
