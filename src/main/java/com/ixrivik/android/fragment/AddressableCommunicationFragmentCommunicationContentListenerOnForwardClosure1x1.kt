/*
 * When the user picks an object reference, looks up the chat session of its addressable, forwards
 * the communication with id oid into that session, and then, on the main thread, either navigates
 * to the communication screen for the picked addressable or logs the error and shows a snackbar.
 * The whole chain is added to the fragment's compositeDisposable and works directly on the
 * fragment's viewModel, binding and activity.
 */
package com.ixrivik.android.fragment

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.enums.CommunicationInputType
import com.ixrivik.android.interfaces.CallbackSearchObjectReference
import com.ixrivik.android.model.IxrivikObjectReference
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.util.logging.Log
import com.ixrivik.android.view.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Initiates the forwarding process and relaunches the AddressableCommunicationFragment in the selected context.
 */
class AddressableCommunicationFragmentCommunicationContentListenerOnForwardClosure1x1 internal constructor(private val fragment: AddressableCommunicationFragment, private val oid: String) : CallbackSearchObjectReference {

    /**
     * A reference without an addressableReference is ignored: no request is made and no message is
     * shown.
     */
    override fun onObjectReferenceSelected(ixrivikObjectReference: IxrivikObjectReference) {
            ixrivikObjectReference.addressableReference?.let { addrRef ->
                fragment.compositeDisposable.addAll(fragment.viewModel.fetchChatSession(addrRef.oid)
                        .flatMapCompletable { session -> fragment.viewModel.forwardCommunication(oid, null, session.oid) }
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            // Because of observeOn, this runs on the main thread and only after
                            // both the session fetch and the forward have completed.
                            Log.i(AddressableCommunicationFragment.TAG, "forwardCommunication()::Success")

                            val bundle = bundleOf("communicationInputType" to CommunicationInputType.NONE, "addressableReference" to addrRef)

                            with(fragment) {
                                // If the fragment has no activity, the navigation is skipped
                                // silently.
                                activity?.findNavController(R.id.activity_main_fragment_container)?.navigate(R.id.addressable_communication_dest_dest, bundle)
                            }

                        }, {
                            // A failure in either step, the session fetch or the forward, ends
                            // here, and nothing is retried.
                            FL.e(AddressableCommunicationFragment.TAG, "forwardCommunication()::Failed: ${it.asRetrofitException()}")
                            Snackbar().make(this.fragment.activity as Context, this.fragment.binding.root, this.fragment.getString(R.string.error_dialog_title_send_chat), -1).show()
                        }))
            }
    }

}
