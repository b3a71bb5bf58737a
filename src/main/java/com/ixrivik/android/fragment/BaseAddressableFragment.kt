package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrivik.android.R
import com.ixrivik.android.enums.AddressableHeaderFunction
import com.ixrivik.android.interfaces.AddressableUpdateListener
import com.ixrivik.android.model.notification.ChatNotification
import com.ixrivik.android.server.model.RetrofitException
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.analytics.AnalyticsScreen
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.AddressableViewModel
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseAddressableFragment: BaseFragment(), AddressableUpdateListener, KoinComponent {

	protected open var addressableReference: AddressableReference? = null
	var addressableFull: Addressable? = null
	protected open val addressable: Addressable?
		get() = addressableFull

	private val TAG = "BaseAddressableFragment"

	/**
	 * Implement onFullAddressableLoaded() in subclasses to handle the fully loaded addressable.
	 */
	protected abstract fun onFullAddressableLoaded(fullAddressable: Addressable)

	/**
	 * Implement getCurrentAddressableHeaderFunction() in subclasses to tell the calendar bar the current header function.
	 */
	protected abstract fun getCurrentAddressableHeaderFunction(): AddressableHeaderFunction

	val appEventPublisher: AppEventPublisher by inject()

	/**
	 * Logs the screen view and shows the addressable calendar bar.
	 */
	override fun onResume() {
		super.onResume()
		ixrivikAnalytics.logScreenView(requireActivity(), AnalyticsScreen.ADDRESSABLE, "BaseAddressableFragment")
		appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.Addressable))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		//restore the addressable reference from the arguments
		if (arguments != null && arguments!!.containsKey("addressableReference")) {
			// Throws if the stored value is not an AddressableReference.
			addressableReference = arguments?.get("addressableReference") as AddressableReference
		}
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.base_addressable_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A saved bundle replaces the arguments with the copy stored under TAG in
		// onSaveInstanceState. The reference itself was already read in onCreate.
		if (savedInstanceState != null) {
			arguments = savedInstanceState.getBundle(TAG)
		}
		initViewModel()

		// Events are delivered on the main thread because handlers start loads and touch views.
		// The subscription ends with compositeDisposable.
		compositeDisposable.addAll(appEventPublisher.observeEvents()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ appEvent: AppEvent ->
				Log.i(TAG, " observeAppPublisherEvents()::New event: $appEvent")
				if (appEvent is AppEvent.AddressableUpdated) {
					onAddressableUpdated(appEvent.addressable)
				} else if (appEvent is AppEvent.NewChatReceived) {
					onNewChat(appEvent.chatNotification)
				}
			}) { throwable: Throwable ->
				Log.e(TAG, " observeAppPublisherEvents()::Failed: ${throwable.message}")
			}
		)
	}


	/**
	 * Arguments are saved under TAG so onViewCreated can restore them.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		//persist the arguments into the bundle
		outState.putBundle(TAG, argumentsNonNull)

		super.onSaveInstanceState(outState)
	}

	protected open fun initViewModel() {

		// Koin's viewModel delegate resolves the fragment-scoped instance, so this and
		// onAddressableUpdated share one AddressableViewModel.
		val addressableViewModel by viewModel<AddressableViewModel>()

		// Without a reference, no observer is attached and nothing is fetched.
		if (addressableReference != null) {
			// Clears any value already held so the observer, which skips null, only reacts to the
			// addressable fetched for this reference.
			addressableViewModel.addressableRepo.addressable.value = null
			addressableViewModel.setOid(addressableReference!!.oid)

			addressableViewModel.addressable.observe(viewLifecycleOwner) {
				if (it != null) {
					addressableFull = it
					// Subclasses handle the addressable before the calendar bar is told about it.
					onFullAddressableLoaded(addressableFull!!)

					//tell the calendar bar the full addressable model and the current header function
					appEventPublisher.submitEvent(AppEvent.CalendarAddressableUpdate(
						addressableFull!!,
						getCurrentAddressableHeaderFunction(), this)
					)
				}
			}

			loadFullAddressable(addressableReference!!, addressableViewModel)
		}
	}

	/**
	 * Fetches the full addressable; subclasses may override to perform other requests.
	 *
	 * @param addressableReference
	 * @param model
	 */
	protected open fun loadFullAddressable(addressableReference: AddressableReference, model: AddressableViewModel) {
		// Success does nothing here; only a failure is handled, by turning it into a
		// RetrofitException with a message naming the addressable.
		compositeDisposable.addAll(model.fetchAddressable().subscribe(
			{ },
			{ throwable: Throwable ->
				onAddressableLoadedError(throwable.asRetrofitException(), String.format(getString(R.string.error_message_load_full_addressable_x), addressableReference.commonName))
			})
		)
	}

	/**
	 * Override this function to define what to do should there be a load failure.
	 * Default behavior shows a retrofit error dialog with the passed in message.
	 *
	 * @param retrofitException  The retrofit exception
	 * @param errorMessage User friendly message for the end user that should be displayed
	 */
	protected open fun onAddressableLoadedError(retrofitException: RetrofitException, errorMessage: String) {
		messageListener.showRetrofitErrorDialog(retrofitException, errorMessage)
	}

	override fun onAddressableUpdated(addressable: Addressable) {
		Log.e(TAG, "onAddressableUpdated()")
		// Makes the addressable getter return null until the reload delivers a new value.
		addressableFull = null
		val addressableViewModel by viewModel<AddressableViewModel>()
		// The update must be an AddressableReference, otherwise this cast throws
		// ClassCastException.
		loadFullAddressable(addressable as AddressableReference, addressableViewModel)
	}

	override fun onNewChat(chatNotification: ChatNotification) {
		Log.d(TAG, "onNewChat()")
	}
}
