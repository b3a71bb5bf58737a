/*
 * Shows a dialog that lets the user pick which of a contact's phone numbers to dial, with an
 * optional automatic-dial countdown and voice control. onCreateDialog reads the AddressableToCall
 * from the arguments and fills the header and number list. When automatic dialing is on it starts
 * the countdown, and it wires the outgoing-line and caller-id spinners to the settings view model.
 * getAllItems flattens the per-organization numbers into organization header rows and deduplicated
 * number rows. showItems renders them and records shownPhoneNumbers, which voice position commands
 * index into. A dial ends in finishDialCountDown with either the clicked number or, when the
 * countdown runs out, the primary number.
 */
package com.ixrivik.android.fragment.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.databinding.DialogDialPhoneNumberBinding
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.AddressableToCall
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.model.data.TelecomAddressInfo
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.recycler.DialPhoneContentAdapter
import com.ixrivik.android.recycler.item.DialPhoneItem
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.timer.DialCountDownTimer
import com.ixrivik.android.util.LangUtils
import com.ixrivik.android.util.SpeechHandler
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.util.media.image.AvatarManager
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.view.DialCountDownProgressBar
import com.ixrivik.android.view.spinner.BaseSpinner
import com.ixrivik.android.view.viewholder.VHDialPhoneNumber
import com.ixrivik.android.viewmodel.IdentitiesItems
import com.ixrivik.android.viewmodel.SettingsViewModel
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Person
import com.ixrivik.restclient.model.XCCConnectedUser
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Acts as the countdown callback, the number-row click target and the speech command listener, so
 * clicks, timer expiry and voice commands all end in the same dial path.
 */
class DialogDialPhoneNumberCountDown : BaseDialogFragmentTimedSelector(),
    DialCountDownTimer.DialCountDownTimerCallback,
    VHDialPhoneNumber.PhoneNumberClickedListener,
    SpeechHandler.OnSpeechCommandListener, ApiCallProgressListener {

    /**
     * Inflated in onCreateDialog; every view access here, including countDownProgressBar, needs
     * that to have run first.
     */
    private lateinit var binding: DialogDialPhoneNumberBinding

    private val avatarManager: AvatarManager by inject()
    private val langUtils: LangUtils by inject()
    private val prefs: IxrivikPreferences by inject()
    private val me: Me by inject()
    private val mePrefs: MePrefs by inject()

    /**
     * Taken from the host context in onCreateDialog, so the host must implement MessageListener or
     * the cast throws.
     */
    lateinit var messageListener: MessageListener

    /**
     * Re-read from the arguments on each access; the cast needs the value that newInstance stored.
     */
    private val addressableToCall: AddressableToCall
        get() = arguments?.getSerializable(ARG_ADDRESSABLE) as AddressableToCall

    private val settingsViewModel: SettingsViewModel by viewModel()

    /**
     * The base class drives the countdown through this bar, so it is only usable after the binding
     * exists.
     */
    override val countDownProgressBar: DialCountDownProgressBar get() {
        return binding.pbDialPhoneNumber
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val alertDialogBuilder = AlertDialog.Builder(activity)
        binding = DialogDialPhoneNumberBinding.inflate(layoutInflater)

        // Local copy captured by the More and Back click lambdas below.
        val addressableToCall = addressableToCall
        messageListener = context as MessageListener

        // Paging controls appear only in voice mode, where at most maxItemsPerPage numbers are
        // listed at a time.
        if (dialFromVoice) {
            binding.containerDialFromVoice.visibility = View.VISIBLE
            micRMSView = binding.micRMSView
            binding.tvMorePhone.text = langUtils.getEnglishString(requireContext(), R.string.more)
            binding.tvBackPhone.text = langUtils.getEnglishString(requireContext(), R.string.back)
            binding.tvMorePhone.setOnClickListener {
                resetCounter()
                // The page is incremented before rendering, so after one More click page 1 shows
                // items 5 to 9. The restart broadcast is sent after the list is redrawn.
                setPhoneNumbers(addressableToCall, ++currentPage)
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent("restart"));
            }
            binding.tvBackPhone.setOnClickListener {
                resetCounter()
                setPhoneNumbers(addressableToCall, --currentPage)
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent("restart"));
            }
        } else {
            binding.containerDialFromVoice.visibility = View.GONE
        }

        // The pause button stops and hides the countdown; resetCounter can start it again when the
        // user pages.
        if (prefs.automaticDialing) {
            binding.ivPauseCountDown.visibility = View.VISIBLE
            binding.ivPauseCountDown.setOnClickListener {
                binding.ivPauseCountDown.visibility = View.GONE
                countDownProgressBar.visibility = View.GONE
                countDownProgressBar.stopCountDown()
            }
        } else {
            binding.ivPauseCountDown.visibility = View.GONE
        }

        // The header and list are filled before the countdown starts, so an early expiry still has
        // a primary number to dial.
        setHeaderData(addressableToCall)
        setPhoneNumbers(addressableToCall)
        val countDownTimerCallback = this
        if (prefs.automaticDialing) {
            initCountdownProgressBar(countDownTimerCallback)
        } else {
            binding.pbDialPhoneNumber.visibility = View.GONE
        }

        binding.btnDialClose.setOnClickListener(CloseDialogClicked())

        initViewModel()

        // Put all binding to view
        alertDialogBuilder.setView(binding.root)
        return alertDialogBuilder.create()
    }

    /**
     * Page size for voice mode; the page start is page times this value.
     */
    private val maxItemsPerPage = 5
    /**
     * Changed only by the More and Back handlers; page 0 is the only page that shows the primary
     * number.
     */
    private var currentPage = 0
    /**
     * Rebuilt from scratch on each voice-mode page render.
     */
    private val allItems = mutableListOf<DialPhoneItem>()
    /**
     * Holds the primary number first when it is shown, then the page's numbers, in display order.
     * A spoken position N maps to index N minus 1.
     */
    private val shownPhoneNumbers = mutableListOf<PhoneNumber>()

    /**
     * Set by getAllItems and read by showItems for the primary row's label, so getAllItems must
     * run before showItems.
     */
    private var primaryOrganizationName = ""

    private fun initViewModel() {
        binding.spinnerCallerId.visibility = View.GONE
        binding.spinnerCallerId.setSelectedStyle(BaseSpinner.Style.TRANSPARENT)


        // Picking a line asks the server to make it outgoing. On success it saves it as the
        // primary line and flags only the item with the same oid as outgoing. It then reassigns
        // the LiveData value so that handleUserLines runs again.
        binding.outgoingLineSpinner.setOnItemChangedListener { xccConnectedUser: XCCConnectedUser ->
            Log.i(TAG, "outgoingLineSpinner item is $xccConnectedUser")
            compositeDisposable.addAll(
                settingsViewModel.putUserLineToggleOutgoing(xccConnectedUser, true)
                    .subscribe({
                        // Success
                        mePrefs.primaryLine = (xccConnectedUser.line)

                        settingsViewModel.getMyUserLines().value?.let {
                            for (xcuItem in it.allIdentityItems) {
                                xcuItem.outgoing = (xcuItem.oid.contentEquals(xccConnectedUser.oid))
                            }
                            settingsViewModel.getMyUserLines().value = it
                        }

                    }, { error ->
                        val retrofitException = error.asRetrofitException()
                        val errorMessage = retrofitException.errorPayload?.message
                        // Uses the server's own message when the payload has one, otherwise the
                        // generic retrofit error dialog.
                        if (errorMessage.isNullOrEmpty()) {
                            messageListener.showRetrofitErrorDialog(retrofitException)
                        } else {
                            messageListener.showRetrofitErrorDialog(retrofitException, errorMessage)
                        }
                        FL.e(TAG, "Error trying to toggle outgoing: ${error.message}")
                    })
            )
        }
        binding.clAvatarCard.setOnClickListener {
            binding.outgoingLineSpinner.performClick()
        }
        // Avatar choice order: the line's associated addressable, then the user's own avatar when
        // the line's common name equals the user's name, else a reference built from the common
        // name alone.
        outgoingLine.observe(this) { xccConnectedUser: XCCConnectedUser? ->
            if (xccConnectedUser != null) {
                val associatedAddressable = xccConnectedUser.line?.associatedAddressable
                when {
                    associatedAddressable != null -> {
                        avatarManager.setAvatar(
                            AvatarSource.from(associatedAddressable),
                            binding.avatarImageView
                        )
                    }
                    // A null user name is compared as an empty string, so a line with an empty
                    // common name also matches here.
                    xccConnectedUser.line?.commonName?.contentEquals(me.name ?: "") == true -> {
                        avatarManager.setAvatar(
                            AvatarSource.from(me.addressable),
                            binding.avatarImageView
                        )
                    }
                    else -> {
                        avatarManager.setAvatar(
                            AvatarSource.from(
                                AddressableReference.createIncompleteAddressableReference(
                                    xccConnectedUser.line?.commonName ?: ""
                                )
                            ),
                            binding.avatarImageView
                        )
                    }
                }
            }
        }
        // The first settings emission initializes the caller-id spinner and later ones only
        // replace its data. Both spinners stay hidden until settings arrive.
        settingsViewModel.getPhoneLineSettings().observe(this) { xccUserPhoneLine ->
            if (binding.spinnerCallerId.isInit.not()) {
                binding.spinnerCallerId.initCallerIdList(xccUserPhoneLine, this, messageListener)
            } else {
                binding.spinnerCallerId.xccUserPhoneLine = xccUserPhoneLine
            }
            binding.spinnerCallerId.visibility = View.VISIBLE
            binding.outgoingLineSpinner.visibility = View.VISIBLE

        }
        settingsViewModel.getMyUserLines().observe(this) { identitiesItems ->
            handleUserLines(identitiesItems)
        }

        // The fetch results arrive through the LiveData observers registered above, which is why
        // the observers are set up before these calls.
        compositeDisposable.addAll(
            settingsViewModel.fetchPhoneLineSettings().subscribe({

            }, {
                messageListener.showRetrofitErrorDialog(it.asRetrofitException())
            })
        )
        compositeDisposable.addAll(
            settingsViewModel.fetchUserLines().subscribe({
                Log.i(TAG, "Value: ")
            }, {
                Log.i(TAG, "Value: ${it.message}")

            })
        )
    }

    /**
     * Collects the toggle and fetch subscriptions made in initViewModel.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the line whose avatar is shown on the avatar card; it is updated only when an outgoing
     * line is found.
     */
    private var outgoingLine = MutableLiveData<XCCConnectedUser>()
    private fun handleUserLines(identitiesItems: IdentitiesItems) {
        context?.let { context ->
            Log.i(TAG, "User lines are: ${identitiesItems.allIdentityItems.count()}")
            // When no item is outgoing, every item is prepared and outgoingLine keeps its previous
            // value.
            if (identitiesItems.allIdentityItems.count() > 0) {
                // Prepares the lines up to the first outgoing one
                val outgoing = identitiesItems.allIdentityItems.firstOrNull { connectedUser ->
                    connectedUser.setContextAndMe(context = context, me = me)
                    connectedUser.outgoing
                }
                if (outgoing != null) {
                    outgoingLine.value = outgoing
                }
            } else {
                // With no user lines at all, the card falls back to the user's own avatar.
                avatarManager.setAvatar(
                    AvatarSource.from(me.addressable),
                    binding.avatarImageView
                )
            }
            // The spinner receives the full list in both branches, including an empty one.
            binding.outgoingLineSpinner.updateData(identitiesItems.allIdentityItems)
        }
    }

    override fun onPause() {
        super.onPause()

        // dialFromVoice is a shared companion flag, so clearing it here keeps a later dialog out
        // of voice mode unless it is set again.
        dialFromVoice = false
    }

    /**
     * Restarts the countdown from the beginning, so paging gives the user a full interval on the
     * new page.
     */
    private fun resetCounter() {
        if (prefs.automaticDialing) {
            countDownProgressBar.stopCountDown()
            countDownProgressBar.startCountDown(this)
        }
    }

    private fun setHeaderData(addressableToCall: AddressableToCall) {
        val addressable = addressableToCall.addressable
        setAvatar(addressable)
        setOrganisation(addressable)

        binding.tvDialContactName.text = addressableToCall.name
    }

    private fun setAvatar(addressableReference: AddressableReference) {
        avatarManager.setAvatar(
            AvatarSource.from(addressableReference),
            binding.ivDialContactAvatar
        )
    }

    /**
     * Walks every employment; the last one with a non-default organisation sets the label. If none
     * qualifies, the label is left untouched.
     */
    private fun setOrganisation(addressable: AddressableReference) {
        if (addressable is Person) {
            val employments = addressable.employments
            if (!employments.isEmpty()) {
                for (employee in employments) {
                    val organisation = employee.organisation
                    val organisation1 = employee.organisation
                    if (!organisation1.isDefault) {
                        binding.tvDialContactOrganization.text = organisation1.commonName
                        binding.tvDialContactOrganization.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Outside voice mode the page argument is ignored and all numbers are listed at once.
     */
    private fun setPhoneNumbers(addressableToCall: AddressableToCall, page: Int = 0) {
        if (!dialFromVoice) {
            val availablePhoneNumbers = getAllItems(
                addressableToCall.primaryPhoneNumber,
                addressableToCall.getPhoneNumbersPerOrganization()
            )

            showItems(addressableToCall.primaryPhoneNumber, availablePhoneNumbers)
        } else {

            allItems.clear()
            allItems.addAll(
                getAllItems(
                    addressableToCall.primaryPhoneNumber,
                    addressableToCall.getPhoneNumbersPerOrganization()
                )
            )

            // For example, with 12 items on page 2, next is 10 and end is 15. End is clipped to
            // 12, so More hides, and Back shows because next is not 0.
            var next = page * maxItemsPerPage
            var end = next + maxItemsPerPage
            if (next == 0) binding.tvBackPhone.visibility = View.GONE
            else binding.tvBackPhone.visibility = View.VISIBLE
            if (allItems.size < end) {
                end = allItems.size
                binding.tvMorePhone.visibility = View.GONE
            } else binding.tvMorePhone.visibility = View.VISIBLE

            Log.i(TAG, "setPhoneNumbers()::Page: $page [$next - $end]")

            val pageItems = allItems.subList(next, end)
            showItems(
                if (page == 0) addressableToCall.primaryPhoneNumber else PhoneNumber.INVALID_NUMBER,
                pageItems
            )
        }
    }

    private fun showItems(
        primaryPhoneNumber: PhoneNumber,
        pageItems: List<DialPhoneItem>
    ) {
        // Counts the primary row plus every number row in pageItems; organization headers are not
        // counted.
        numberOfPhoneNumbersShownInDialog = 0
        shownPhoneNumbers.clear()
        if (primaryPhoneNumber.isValid) {
            binding.rowDefaultPhoneNumber.initPublic(
                this,
                primaryPhoneNumber,
                primaryOrganizationName
            )
            numberOfPhoneNumbersShownInDialog++
            shownPhoneNumbers.add(primaryPhoneNumber)
        }

        // Only number rows are recorded, so organization headers do not shift the spoken
        // positions.
        pageItems.forEach {
            if (it is DialPhoneItem.PhoneNumberItem) {
                numberOfPhoneNumbersShownInDialog++
                shownPhoneNumbers.add((it).phoneNumber)
            }
        }

        val dialPhoneContentAdapter =
            DialPhoneContentAdapter(pageItems, object : DialPhoneContentAdapter.OnItemClickedListener {
                override fun onItemClicked(phoneNumber: PhoneNumber) {
                    this@DialogDialPhoneNumberCountDown.onPhoneNumberClicked(phoneNumber)
                }
            }, if (primaryPhoneNumber.isValid) 1 else 0)
        binding.rvAvailablePhoneNumbers.layoutManager = LinearLayoutManager(context)
        binding.rvAvailablePhoneNumbers.adapter = dialPhoneContentAdapter
    }

    /**
     * For example, org A has [primary, X] and org B has [X]. The result is [header A, X]. A's name
     * becomes primaryOrganizationName, and B's header is removed because its only number is a
     * duplicate.
     */
    private fun getAllItems(
        primaryPhoneNumber: PhoneNumber,
        phoneNumbersPerOrganization: List<TelecomAddressInfo>
    ): List<DialPhoneItem> {
        val returnList = mutableListOf<DialPhoneItem>()
        // Deduplicates by the number string across all organizations; the first organization to
        // list a number keeps it.
        val phoneNumbers = hashSetOf<String>()
        // Reset on each call, so it stays empty when the primary number is in no organization.
        primaryOrganizationName = ""
        phoneNumbersPerOrganization.forEach { organizationNumbers ->
            val availablePhoneNumbers = organizationNumbers.getAvailablePhoneNumbers()
            if (availablePhoneNumbers.isNotEmpty()) {
                returnList += DialPhoneItem.OrganizationItem(organizationNumbers.name)
                availablePhoneNumbers.forEach { phoneNumber ->
                    if (phoneNumber == primaryPhoneNumber) {
                        primaryOrganizationName = organizationNumbers.name
                    } else {
                        if (phoneNumbers.add(phoneNumber.number)) {
                            returnList += DialPhoneItem.PhoneNumberItem(phoneNumber)
                        }
                    }
                }
                // Drops a header that ended up with no number rows under it.
                if (returnList.last() is DialPhoneItem.OrganizationItem) {
                    returnList.removeAt(returnList.lastIndex)
                }
            }
        }
        return returnList
    }

    companion object {
        private const val TAG = "DialogDialPhone"
        private const val ARG_ADDRESSABLE = "arg.addressable"

        /**
         * Shared across all instances; it is read when the dialog is built and cleared in onPause.
         */
        var dialFromVoice: Boolean = false

        // Static ctor
        fun newInstance(
            addressableToCall: AddressableToCall,
            speechHandler: SpeechHandler
        ): DialogDialPhoneNumberCountDown {
            // Speech is switched on as the dialog is created. Because the dialog is not
            // cancelable, it closes only through the close button, a Cancel command or a dial.
            speechHandler.setSpeechON(true)
            val dialog = DialogDialPhoneNumberCountDown()
            dialog.isCancelable = false
            val args = Bundle()
            args.putSerializable(ARG_ADDRESSABLE, addressableToCall)
            dialog.arguments = args
            return dialog
        }
    }

    // VHDialPhoneNumber.PhoneNumberClickedListener
    override fun onPhoneNumberClicked(phoneNumber: PhoneNumber) {
        // Stopping first keeps the timer from also firing onFinishDialCountDown for the primary
        // number.
        countDownProgressBar.stopCountDown()
        finishDialCountDown(phoneNumber)
    }

    // Counter
    override fun onFinishDialCountDown() {
        // Countdown expiry always dials the primary number, even on a later voice page.
        finishDialCountDown(addressableToCall.primaryPhoneNumber)
    }

    override fun onSpeechCommand(command: SpeechHandler.SpeechCommand) {
        when (command) {
            is SpeechHandler.SpeechCommand.Position -> {
                // Positions are 1-based; a position outside shownPhoneNumbers is ignored.
                shownPhoneNumbers.getOrNull(command.pos - 1)?.let { onPhoneNumberClicked(it) }
            }
            is SpeechHandler.SpeechCommand.Page -> {
                // Page commands reuse the button handlers and act only when the button is visible,
                // so paging stays within the list bounds.
                if (command.forward) {
                    if (binding.tvMorePhone.visibility == View.VISIBLE) binding.tvMorePhone.performClick()
                } else {
                    if (binding.tvBackPhone.visibility == View.VISIBLE) binding.tvBackPhone.performClick()
                }
            }
            is SpeechHandler.SpeechCommand.Cancel -> {
                dismiss()
            }
        }

    }

    override fun onApiCallFinished() {
    }

    override fun onApiCallInProgress() {
    }

}
