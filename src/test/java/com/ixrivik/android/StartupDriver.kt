package com.ixrivik.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.ixrivik.android.feature.startup.InitializationActivity
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.backend.IxrivikBackend
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the start-up screens as a user does, against the backend and portal stand-ins: the launcher
 * activity from the manifest, its visible texts, typing and clicking, and whichever activity comes next.
 */
class StartupDriver(val backend: IxrivikBackend) {

    val prefs: IxrivikPreferences get() = GlobalContext.get().get()

    /** Points the app's settings at the stand-ins, as a device's settings would point at its servers. */
    fun pointAtStandIns() {
        prefs.provisioningBase = backend.provisioningBase
        prefs.webHost = "${backend.host}:${backend.port}"
    }

    fun launch(): Activity = Robolectric.buildActivity(InitializationActivity::class.java).setup().get()

    /** Lets the main thread and the app's background calls settle, until [done] or a few seconds have passed. */
    fun settle(done: () -> Boolean = { false }) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    /** The activity the app started last, if any. */
    fun startedActivity(): String? = startedIntent()?.component?.className

    private fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Logs in by hand from the launcher activity and opens the activity that the start-up starts, as the system would. */
    fun loginAndOpenMain(tenant: String, user: String, password: String): Activity {
        val start = launch()
        settle()
        click(start, R.id.btnStartScreen)
        click(start, R.id.btnManualLogin)
        loginManually(start, tenant, user, password)
        var started: Intent? = null
        settle { started = startedIntent(); started != null }
        val main = Robolectric.buildActivity(Class.forName(started!!.component!!.className).asSubclass(Activity::class.java), started).setup().get()
        settle()
        return main
    }

    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id)!!.setText(text)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        settle()
    }

    /** On the phone number screen: picks the country, types the national number and asks for a code. */
    fun requestCode(activity: Activity, country: Int, nationalNumber: String) {
        activity.findViewById<CountryCodePicker>(R.id.vCountryCodePicker)!!.setCountryForPhoneCode(country)
        type(activity, R.id.etPhoneNumber, nationalNumber)
        click(activity, R.id.btnRequestCode)
        settle { activity.findViewById<EditText>(R.id.etProvisionCode) != null }
    }

    /** On the code screen: types the code and logs in with it. */
    fun loginWithCode(activity: Activity, code: String) {
        type(activity, R.id.etProvisionCode, code)
        click(activity, R.id.btnLoginWithCode)
    }

    /** On the manual login screen: logs in on the backend stand-in. */
    fun loginManually(activity: Activity, tenant: String, user: String, password: String) {
        type(activity, R.id.etHost, "${backend.host}:${backend.port}")
        type(activity, R.id.etTenant, tenant)
        type(activity, R.id.etUsername, user)
        type(activity, R.id.etPassword, password)
        click(activity, R.id.btnLogin)
    }

    /** The activity the start-up starts, once it has; null when it starts none. */
    fun awaitStartedActivity(): String? {
        var started: String? = null
        settle { started = startedActivity(); started != null }
        return started
    }
}
