/*
 * Runs the screen that registers a hard phone: the phone comes from the fragment arguments, the
 * user types or scans an address, picks a phone type, and the choice is sent with
 * SettingsViewModel.patchPhone. onViewCreated first subscribes to app events, then wires the
 * buttons and spinner, then starts observing and fetching phone types. Scanner results arrive as
 * app events and fill the input field. Each phone-type list refills the spinner, and each type
 * choice loads a circle-cropped picture with Coil from the phone catalog. All Rx subscriptions go
 * into the inherited compositeDisposable.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.zxing.integration.android.IntentIntegrator
import com.ixrivik.android.R
import com.ixrivik.android.databinding.RegisterHardphoneFragmentBinding
import com.ixrivik.android.fragment.dialogs.DialogOk
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.restclient.model.XCCPhone
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HardphoneRegisteringFragment : BaseFragment(), KoinComponent {
    private val TAG = HardphoneRegisteringFragment::class.java.simpleName
    private lateinit var binding: RegisterHardphoneFragmentBinding
    private val appEventPublisher: AppEventPublisher by inject()
    private val viewModel: SettingsViewModel by viewModel()

    private val prefs: IxrivikPreferences by inject()

    /**
     * Built on every read, so a changed catalog base in prefs takes effect; base "B" gives
     * "B/api/v1/phone-types".
     */
    val urlBase get() = "${prefs.phoneCatalogBase}/api/v1/phone-types"

    var oid: String? = null
    var phone: XCCPhone? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegisterHardphoneFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The arguments must hold a non-null XCCPhone under "phone", or the cast throws;
            // without arguments, phone stays null.
            phone = it["phone"] as XCCPhone
        }

        observeAppPublisherEvents()
        initViews()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The calendar bar is switched on each resume, and only on non-tablet layouts.
        if (!Flags.isTablet)
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.RegisterHardphone))
    }

    private fun initViews() {

        binding.btnTakePhoto.setOnClickListener {
            // This fragment fills the input only from ScannerResults events, handled in
            // observeAppPublisherEvents.
            IntentIntegrator(requireActivity()).initiateScan()
        }

        binding.btnRegister.setOnClickListener {
              val value =  binding.etInput.text.toString()

            // Empty input shows an error dialog instead of sending anything.
            if(value.isNotEmpty()){

                // The patch uses the provisioning oid of the argument phone; if the phone, its
                // provisioning info or its oid is null, the click does nothing.
                phone?.provisioninginfo?.oid?.let {

                    compositeDisposable.addAll(
                        viewModel.patchPhone(it, value, binding.spinnerPhoneType.selectedItem)
                            .subscribe(
                                {
                                    Toast.makeText(requireContext(), "Registered", Toast.LENGTH_SHORT).show()
                                    // On success, a toast is shown and the screen is left by back
                                    // navigation.
                                    requireActivity().onBackPressed()
                                },
                                {
                                    // Failures are converted with asRetrofitException and shown
                                    // through messageListener.
                                    messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                                }
                            )
                    )
                }
            }
            else {
                DialogOk.newInstance(getString(R.string.error_dialog_title), getString(R.string.provide_address)).show(requireActivity())
            }

        }

        // Every spinner selection change reloads the picture for the newly selected type.
        binding.spinnerPhoneType.setOnItemChangedListener {
            fetchImageForPhoneType(it)
        }
    }

    private fun fetchImageForPhoneType(phoneType : String) {

      binding.ivPhonePic.apply {

            // For type "abc" and base "B", this is "B/api/v1/phone-types/abc/img/0".
            val imageUrls = urlBase + "/" + phoneType + "/img/0"

            val loader = Coil.imageLoader(context)
            // Placeholder and error share the hardphone drawable, so a loading or failed image
            // shows the default picture.
            val request = ImageRequest.Builder(context)
                .data(imageUrls)
                .target(this)
                .crossfade(true)
                .placeholder(R.drawable.hardphone)
                .error(R.drawable.hardphone)
                .transformations(CircleCropTransformation())
                .build()

            loader.enqueue(request)
        }
    }

    private fun initViewModel() {
        // Bound to viewLifecycleOwner, so updates stop with the view; each list refills the
        // spinner with the phone's current type preselected ("" if none) and loads that type's
        // image, falling back to "generic".
        viewModel.getPhoneTypes().observe(viewLifecycleOwner, Observer { types ->
            phone?.let { thePhone ->
                binding.spinnerPhoneType.updateData(thePhone.provisioninginfo?.phoneType ?: "", types)
                fetchImageForPhoneType(thePhone.provisioninginfo?.phoneType ?: "generic")
            }

        })

        // Starts the fetch; only failures are acted on here, by showing an error dialog.
        compositeDisposable.addAll(
            viewModel.fetchPhoneTypes()
                .subscribe(
                    {
                        Log.i(TAG, "Value: ")
                    },
                    {
                        messageListener.showRetrofitErrorDialog(it.asRetrofitException())
                        Log.i(TAG, "Value: ${it?.message}")
                    }
                )
        )


    }

    private fun observeAppPublisherEvents() {
        // Events are moved to the main thread before they touch the binding.
        compositeDisposable.addAll(
            appEventPublisher.observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event ->

                        Log.i(TAG, " observeAppPublisherEvents()::New event: ${event}")

                        // Only ScannerResults is handled, copying the scanned value into the input
                        // field.
                        when (event) {
                            is AppEvent.ScannerResults -> binding.etInput.setText(event.value)
                            else -> {
                                // do nothing
                            }
                        }
                    },
                    {
                        Log.e(TAG, " observeAppPublisherEvents()::Failed: ${it?.message}")

                    }
                )
        )
    }
}
