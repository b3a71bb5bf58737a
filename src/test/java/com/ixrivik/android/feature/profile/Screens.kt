package com.ixrivik.android.feature.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.backend.IxrivikBackend
import com.ixrivik.backend.addPhone
import com.ixrivik.backend.phoneTypes
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ixrivik.android.R
import com.ixrivik.android.StartupDriver
import com.ixrivik.android.view.spinner.BaseSpinner

/** The user's ways to the profile and settings screens, and to what their spinners and dialogs show. */
object Screens {
    /** Logs in, and opens Settings from the hamburger menu. */
    fun openSettings(driver: StartupDriver, tenant: String, user: String, password: String): Activity {
        val main = driver.loginAndOpenMain(tenant, user, password)
        driver.click(main, R.id.icMenu)
        driver.click(main, R.id.settingsContainer)
        return main
    }

    /** Picks the first item that [matches] in a spinner, as the user's tap on it would. */
    fun <T> choose(driver: StartupDriver, spinner: BaseSpinner<T>, matches: (T) -> Boolean) {
        // The adapter's items come back untyped, hence the cast. first throws
        // NoSuchElementException when nothing matches.
        @Suppress("UNCHECKED_CAST")
        spinner.setSelection((0 until spinner.adapter.count).first { matches(spinner.adapter.getItem(it) as T) })
        driver.settle()
    }

    /** Opens the registration of the account's unregistered desk phone from the user drawer's phones. */
    fun openDeskPhoneRegistration(driver: StartupDriver, account: IxrivikBackend.Account): Activity {
        // The phone's type is put among the phone types before the phone of that type is added.
        driver.backend.phoneTypes() += listOf("yealink-t46", "snom-d785")
        driver.backend.addPhone(account, "Desk phone", "yealink-t46")
        val main = driver.loginAndOpenMain(account.tenant, account.userName, account.password)
        driver.click(main, R.id.ixrivikStatusButtonContainer)
        val phones = main.findViewById<RecyclerView>(R.id.rvPhones)!!
        // The row is clicked only once its holder is bound.
        driver.settle { phones.findViewHolderForAdapterPosition(0) != null }
        phones.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle { main.findViewById<View>(R.id.btnRegister) != null }
        return main
    }

    fun pressPositive(driver: StartupDriver, main: Activity) {
        // This takes the last DialogFragment attached, whether its dialog shows or not, and clicks
        // its positive button.
        dialogs(main).last().dialog!!.findViewById<View>(R.id.dialog_button_positive)!!.performClick()
        driver.settle()
    }

    /** The device's storage is there and the user lets the app store files (what is mailed goes out as a file). */
    fun allowStorage() {
        // Storage is mounted and both storage permissions are granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * The first attachment of the mail that the app handed to the device's mail apps. FileProvider keeps its roots in
     * a static cache, so one test class (one JVM) mails once.
     */
    fun mailedAttachment(main: Activity): String {
        // The next started activity is taken as the chooser; it is consumed, so a second call
        // returns a later one.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val attachments = email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The first attachment is read whole, through the content resolver, as a mail app would
        // read it.
        return main.contentResolver.openInputStream(attachments.first())!!.bufferedReader().readText()
    }

    /**
     * Every DialogFragment attached, in the fragment manager's order, including dismissed ones
     * still attached.
     */
    fun dialogs(activity: Activity): List<DialogFragment> =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /**
     * Texts of all TextViews in every dialog, so buttons and fields too. A fragment without a
     * dialog or window adds none.
     */
    fun dialogTexts(activity: Activity): List<String> =
        dialogs(activity).flatMap { fragment -> fragment.dialog?.window?.decorView?.let { views(it) } ?: emptyList() }
            .filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * The view itself first, then its descendants, depth first.
     */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
