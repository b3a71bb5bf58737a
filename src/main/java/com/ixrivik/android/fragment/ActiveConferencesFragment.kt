/*
 * Shows the user's conferences in a swipe-to-refresh list and lets them create, open and delete
 * conferences. The view model's LiveData feeds the adapter, while fetchData, addItem and
 * removeItem return Rx streams whose subscriptions are collected in compositeDisposable.
 * Successful add and remove calls also update the shared ConferenceStore that the adapter is built
 * with. init has to run before the observer and loadConferences, because both use adapter and
 * binding.
 */
package com.ixrivik.android.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.conference.client.ConferenceStore
import com.ixrivik.android.conference.model.Conference
import com.ixrivik.android.databinding.ActiveConferencesFragmentBinding
import com.ixrivik.android.fragment.dialogs.DialogOkCancel
import com.ixrivik.android.fragment.dialogs.DialogTextEditor
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.recycler.ConferenceContentAdapter
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.publisher.AppEvent
import com.ixrivik.android.util.publisher.AppEventPublisher
import com.ixrivik.android.util.publisher.CalendarBarState
import com.ixrivik.android.viewmodel.ConferenceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActiveConferencesFragment : BaseFragment(), ConferenceContentAdapter.ConferenceClickListener, KoinComponent {

    /**
     * Log tag built from the class's simple name, used by both Log and FL calls.
     */
    internal val TAG = ActiveConferencesFragment::class.java.simpleName

    /**
     * Both lateinit fields are assigned during view setup (binding in onCreateView, adapter in
     * init), and reading either earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ConferenceContentAdapter
    lateinit var binding: ActiveConferencesFragmentBinding

    val conferenceStore: ConferenceStore by inject()

    private val ixrivikPrefs: IxrivikPreferences by inject()

    private val appEventPublisher: AppEventPublisher by inject()

    /**
     * Koin creates this view model scoped to the fragment, so it outlives view recreation.
     */
    private val viewModel: ConferenceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActiveConferencesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // On phones only, every resume publishes an event that switches the calendar bar to
        // VideoCalls; tablets skip it.
        if (!Flags.isTablet) {
            appEventPublisher.submitEvent(AppEvent.HandleCalendarBar(CalendarBarState.VideoCalls))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed; each
        // emission replaces the adapter's whole data set with getAllConferenceItems().
        viewModel.getItems().observe(viewLifecycleOwner) {
            FL.i(TAG, "conferences are $it")
            adapter.updateData(it.getAllConferenceItems())
        }

        // Runs after the observer is attached, once per view creation, and again on each
        // pull-to-refresh.
        loadConferences()
    }

    private fun init() {
        // The fragment implements ConferenceClickListener and is handed to the adapter, which is
        // how onItemClicked and onItemDeleted are reached.
        adapter = ConferenceContentAdapter(requireActivity(), this, conferenceStore, this)

        binding.rvActiveConferences.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActiveConferences.adapter = adapter

        binding.addConfButton.setOnClickListener {
            DialogTextEditor.newInstance(
                getString(R.string.create_conference),
                getString(R.string.enter_name)
            )
                .setTextEditorCallback(object : DialogTextEditor.TextEditorCallback {
                    // The confirmed dialog text becomes the new conference's name; on success the
                    // returned conference is stored under its id in conferenceStore.
                    override fun textChanged(newText: String) {
                        Log.i(TAG, "Text: $newText")


                        compositeDisposable.addAll(
                            viewModel.addItem(newText).subscribe({ conference ->
                                conferenceStore.addConferenceItem(
                                    conference.id,
                                    conference
                                )
                            }, { error ->
                                val errorMessage = requireActivity().getString(R.string.error_message_load)
                                // Posting to the main looper shows the error dialog on the UI
                                // thread whatever thread the error arrives on.
                                Handler(Looper.getMainLooper()).post {
                                    messageListener.showRetrofitErrorDialog(error.asRetrofitException(), errorMessage)
                                }
                            })
                        )
                    }

                    override fun actionCancelled() {
                        Log.i(TAG, "actionCancelled")
                    }
                })
                .show(requireActivity())
        }

        binding.srlIncLoading.setProgressBackgroundColorSchemeResource(R.color.transparent)
        binding.srlIncLoading.setColorSchemeResources(R.color.ixrivikDarkGrey, R.color.ixrivikGrey, R.color.ixrivikRed)
        // A manual pull reruns the same load that onViewCreated starts.
        binding.srlIncLoading.setOnRefreshListener {
            loadConferences()
        }
    }

    private fun loadConferences() {
        // The spinner is switched on before subscribing, and both the success and error branches
        // switch it off, so it stops in either case; the success value itself is not used here.
        binding.srlIncLoading.isRefreshing = true
        compositeDisposable.addAll(viewModel.fetchData().subscribe({
            binding.srlIncLoading.isRefreshing = false
        }, {
            binding.srlIncLoading.isRefreshing = false
            Log.e(TAG, "getCalendarAppointments()::Failed", it)
            val errorMessage = requireActivity().getString(R.string.error_message_load)
            // Failures are shown with the generic load message.
            messageListener.showRetrofitErrorDialog(it.asRetrofitException(), errorMessage)
        }))
    }

    override fun onItemClicked(item: Conference, pos: Int) {
        Log.i(TAG, "Clicked on conf: $item")
        // The chosen conference id is saved to preferences before navigation.
        ixrivikPrefs.roomId = item.id
        ixrivikPrefs.roomPassword = "do this r\$\$m for me"

        // With no attached activity the safe call skips navigation; otherwise the current
        // destination is popped first, so backing out of the video conference does not return to
        // this list.
        activity?.findNavController(R.id.activity_main_fragment_container)?.also {
            it.popBackStack()
            it.navigate(R.id.to_video_conference_dest)
        }
    }

    override fun onItemDeleted(item: Conference, pos: Int) {
        // A null conference name is shown as an empty message.
        DialogOkCancel.newInstance(getString(R.string.delete_conference), item.name ?: "")
            .setOkClickListener(object : DialogOkCancel.DialogOkClickListener {
                override fun onDialogOkClick() {
                    compositeDisposable.addAll(viewModel.removeItem(item).subscribe({
                        // The local store is changed only after the server call succeeds, so a
                        // failed delete leaves the list unchanged.
                        conferenceStore.removeConferenceItem(item)
                    }, { error ->
                        val errorMessage =
                            error.asRetrofitException().errorPayload?.message
                        // A server message in errorPayload is preferred; when it is null or empty,
                        // the dialog falls back to its default text.
                        if ( errorMessage.isNullOrEmpty() ) {
                            messageListener.showRetrofitErrorDialog(error.asRetrofitException())
                        } else {
                            messageListener.showRetrofitErrorDialog(error.asRetrofitException(), errorMessage)
                        }
                    }))
                }
            }).show(requireActivity())
    }

}
