/*
 * Shows a contacts button and a command bar container, and opens the address-book search when the
 * button is tapped. Inside MainActivity the tap navigates through the navigation graph. From any
 * other host it stores a target in MainActivity.navigateTo and starts MainActivity through
 * IncomingCallActivity. The button's visibility follows AppEvent.CallButtonVisibility events,
 * which are observed from each onResume on the main thread. A hidden state is carried across pause
 * and resume by the shared Flags.hideCallButton. The binding exists only between onCreateView and
 * onDestroyView, and onDestroyView clears the subscriptions before the binding is dropped.
 */
package com.ixrivik.android.fragment

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.ixrivik.android.R
import com.ixrivik.android.activity.IncomingCallActivity
import com.ixrivik.android.activity.MainActivity
import com.ixrivik.android.databinding.CallButtonBinding
import com.ixrivik.android.enums.NavigationFromCall
import com.ixrivik.android.enums.IxrivikSearchType
import com.ixrivik.android.interfaces.ActivityToFragmentCommunicationCallback
import com.ixrivik.android.navigation.NavigationManager
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CallButton : Fragment(), KoinComponent {

    private val appEventPublisher: AppEventPublisher by inject()
    val me: Me by inject()
    val navigationManager: NavigationManager by inject()
    val prefs: IxrivikPreferences by inject()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var unsafeBinding: CallButtonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window makes the
     * !! throw.
     */
    private val binding: CallButtonBinding
        get() = unsafeBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        unsafeBinding = CallButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icContacts.setOnClickListener { navigateSearchFragment() }
    }

    override fun onResume() {
        super.onResume()
        observeAppPublisherEvents()

        // compareAndSet only succeeds when a previous pause saw the button hidden; it resets the
        // flag and hides the button again, though on tablets setCallButtonVisibility still shows
        // it.
        if (Flags.hideCallButton.compareAndSet(true, false)) {
            setCallButtonVisibility(View.GONE)
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves a hidden state in the shared flag so that the next onResume can restore GONE.
        if (binding.icContacts.visibility == View.GONE) {
            Flags.hideCallButton.set(true)
        }
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before the binding is nulled, so a late visibility event
        // cannot reach a null binding.
        compositeDisposable.clear()
        unsafeBinding = null
        super.onDestroyView()
    }

    /**
     * GONE also removes the container from layout, not just from view.
     */
    fun showCommandBar(shouldBecomeVisible: Boolean) {
        if (shouldBecomeVisible) {
            binding.commandBarContainer.visibility = View.VISIBLE
        } else {
            binding.commandBarContainer.visibility = View.GONE
        }
    }

    /**
     * Sets up the long-press only when at least one activity resolves ACTION_RECOGNIZE_SPEECH; a
     * long-press then sends an empty string to the callback. With no host activity or no match, no
     * long-click listener is set.
     */
    fun checkToShowVoiceCommands(activityToFragmentCommunicationCallback: ActivityToFragmentCommunicationCallback) {
        activity?.packageManager?.let { packageManager ->
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            val activities = packageManager.queryIntentActivities(intent, 0)
            if (activities.isNotEmpty()) {
                binding.icContacts.setOnLongClickListener {
                    activityToFragmentCommunicationCallback.sendData("")
                    true
                }
            }
        }
    }

    private fun navigateSearchFragment() {
        // In any host other than MainActivity, that host is cast to IncomingCallActivity, and the
        // static navigateTo tells MainActivity where to go once it starts.
        if (activity !is MainActivity) {
            MainActivity.navigateTo = NavigationFromCall.NAVIGATE_ADDRESS_BOOK
            (activity as IncomingCallActivity).startMainActivityWithData()
        } else {
            // The search destination reads its mode from the "ixrivikSearchType" argument.
            val args = bundleOf("ixrivikSearchType" to IxrivikSearchType.ADDRESS_BOOK)
            activity?.let { activity ->
                val navController = activity.findNavController(R.id.activity_main_fragment_container)
                navController.navigate(R.id.to_search_dest, args)
            }
        }
    }

    private fun observeAppPublisherEvents() {
        // Events are observed on the main thread because the handler changes views. Only
        // CallButtonVisibility is acted on. An error is only logged, and under Rx rules it ends
        // this subscription.
        compositeDisposable.addAll(
            appEventPublisher.observeEvents().observeOn(AndroidSchedulers.mainThread()).subscribe({
                Log.v(TAG, " observeAppPublisherEvents()::New event: $it")
                when (it) {
                    is AppEvent.CallButtonVisibility -> {
                        setCallButtonVisibility(it.visible)
                    }
                    else -> Unit
                }
            }, {
                Log.e(TAG, " observeAppPublisherEvents()::Failed: ${it.message}")
            })
        )
    }

    /**
     * visible takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    private fun setCallButtonVisibility(visible: Int) {
        // On tablets the call button always stays visible
        if (Flags.isTablet) {
            binding.icContacts.visibility = View.VISIBLE
        } else {
            binding.icContacts.visibility = visible
        }
    }

    companion object {
        private const val TAG = "CallButton"
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var drawerLayout: DrawerLayout
}
