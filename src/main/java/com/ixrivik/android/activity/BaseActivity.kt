/*
 * Common base for the app's activities: collaborators come lazily from Koin, orientation is locked
 * to portrait outside develop builds, and the inflated base binding supplies the coordinator
 * layout behind the MessageListener dialogs. Keyboard changes and permission results are forwarded
 * to injected handlers. Subclasses must call super on each @CallSuper method, since onCreate sets
 * the binding that coordinatorLayout and onResume read, and onDestroy clears the shared
 * disposables.
 */
package com.ixrivik.android.activity

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import com.ixrivik.android.R
import com.ixrivik.android.databinding.ActivityBaseBinding
import com.ixrivik.android.fragment.dialogs.DialogError
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.error.RetrofitErrorDialogFactory
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.util.MyBuildConfig
import com.ixrivik.android.util.RequestPermissionResultHandler
import com.ixrivik.android.util.analytics.IxrivikAnalytics
import com.ixrivik.android.util.display.OrientationUtil
import com.ixrivik.android.util.keyboard.addKeyboardListener
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseActivity : AppCompatActivity(), MessageListener, ActivityCompat.OnRequestPermissionsResultCallback,
    KoinComponent {

    /**
     * Koin's inject is lazy, so each of these is looked up only on first access.
     */
    protected val appEventPublisher: AppEventPublisher by inject()
    protected val orientationUtil: OrientationUtil by inject()
    protected val prefs: IxrivikPreferences by inject()
    protected val requestPermissionResultHandler: RequestPermissionResultHandler by inject()
    protected val ixrivikAnalytics: IxrivikAnalytics by inject()

    /**
     * Each activity starts with its own NavigationManager; subclasses can override it or replace
     * it via the protected setter.
     */
    open var navigationManager: NavigationManager = NavigationManager()
        protected set

    private lateinit var binding: ActivityBaseBinding
    protected val compositeDisposable = CompositeDisposable()


    /**
     * Throws if read before onCreate, because binding is a lateinit assigned there.
     */
    override val coordinatorLayout: CoordinatorLayout
        get() = binding.myCoordinatorLayout

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!MyBuildConfig.isDevelop()) {
            orientationUtil.lockScreenOrientationToPortrait(this)
        }
        binding = ActivityBaseBinding.inflate(this.layoutInflater)
    }


    @CallSuper
    override fun onResume() {
        super.onResume()
        // One change yields two opposite events: keyboard shown sends KeyboardVisibility(true) and
        // ToggleDialPad(false), hidden sends the reverse.
        coordinatorLayout.addKeyboardListener({ isVisible ->
            appEventPublisher.submitEvent(AppEvent.KeyboardVisibility(isVisible))
            appEventPublisher.submitEvent(AppEvent.ToggleDialPad(!isVisible))
        })
    }

    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        requestPermissionResultHandler.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }


    /*
      Implementation as `MessageListener`
     */

    override fun showRetrofitErrorDialog(retrofitException: RetrofitException?) {
        val dialogFactory = RetrofitErrorDialogFactory()
        // A null exception throws at the !! before any dialog is built.
        dialogFactory.createDialog(this, retrofitException!!).show(this)
    }

    override fun showRetrofitErrorDialog(retrofitException: RetrofitException?, contextualMessage: String?) {
        val dialogFactory = RetrofitErrorDialogFactory()
        // A null contextual message reaches the factory as an empty string.
        dialogFactory.createDialog(this, retrofitException!!, contextualMessage ?: "").show(this)
    }

    override fun showErrorDialog(contextualMessage: String?) {
        // The title is always the network-error string; the message, even null, is passed through
        // unchanged.
        val headerTitle = getString(R.string.error_dialog_title_network_error)
        val dialog = DialogError.newInstance(headerTitle, contextualMessage)
        dialog.show(this)
    }

    @CallSuper
    override fun onDestroy() {
        // clear disposes every held subscription, yet unlike dispose leaves the container usable.
        compositeDisposable.clear()
        super.onDestroy()
    }
}
