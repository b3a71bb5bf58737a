/*
 * Shows a delivery address as tappable text that opens a map app searching for it. The view stays
 * hidden until init gets a non-empty address; a click then builds a geo URI, starts a matching
 * activity and logs an analytics event.
 */
package com.ixrivik.android.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixrivik.android.util.analytics.AnalyticsEvent
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.restclient.model.DeliveryAddress
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AddressClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), KoinComponent {

    val ixrivikAnalytics by inject<IxrivikAnalytics>()

    init {
        visibility = GONE
    }

    fun init(activity: Activity, deliveryAddress: DeliveryAddress?) {
        // A null or empty address returns early and leaves the text, listener and visibility as
        // they were, so a view never shown stays GONE.
        if (deliveryAddress == null) {
            return
        }

        val street = deliveryAddress.toString()
        if (street.isEmpty()) {
            return
        }

        text = street

        setOnClickListener { openGoogleMaps(activity, street) }
        visibility = VISIBLE
    }

    private fun openGoogleMaps(activity: Activity, address: String) {
        // The 0,0 point with a q query makes the map search for the address text, which is encoded
        // first so that a space becomes %20.
        val gmmIntentUri =
            Uri.parse(
                String.format("geo:0,0?q=%s", Uri.encode(address))
            )
        openGoogleMaps(activity, gmmIntentUri)
    }

    private fun openGoogleMaps(activity: Activity, geoLocation: Uri) {
        val mapIntent = Intent(Intent.ACTION_VIEW)
        mapIntent.data = geoLocation
        // If no app handles the intent, nothing starts and no event is logged.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
            ixrivikAnalytics.logEvent(AnalyticsEvent.SHOW_LOCATION_ON_MAP)
        }
    }
}
