/*
 * Shows the list of running GSM and SIP calls as RecyclerView rows and turns taps on each row into
 * callbacks on the two listener interfaces or on the injected call manager. updateData sorts each
 * new snapshot, diffs it against the held list with CallDiffCallback and dispatches only the
 * changed rows. onCreateViewHolder picks a GSM or SIP holder from the row's call type, and each
 * holder's bind first runs the shared AbsCallViewHolder wiring, then its own hang-up, hold,
 * transfer and chat setup. Holders keep the bound wrapper in item, and click handlers change that
 * same object, such as its transfer options or its held time.
 */
package com.ixrivik.android.adapter

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.databinding.CallListItemBinding
import com.ixrivik.android.dialer.CallManager
import com.ixrivik.android.dialer.model.IxrivikCalls
import com.ixrivik.android.dialer.viewmodel.GsmCallProps
import com.ixrivik.android.dialer.viewmodel.SipCallProps
import com.ixrivik.android.dialer.viewmodel.IxrivikCallProps
import com.ixrivik.android.dialer.viewmodel.IxrivikCallProps.MoreState
import com.ixrivik.android.fragment.dialogs.DialogSearchObjectReference
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.model.PhoneNumber
import com.ixrivik.android.navigation.StartCallHandler
import com.ixrivik.android.preferences.CapabilityPrefs
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.recycler.adapter.ContentAdapterItemPosition
import com.ixrivik.android.sip.Event
import com.ixrivik.android.util.Flags
import com.ixrivik.android.util.SoftKeyboard
import com.ixrivik.android.util.call.CallUtils
import com.ixrivik.android.util.communication.RunningCallsMonitor
import com.ixrivik.android.util.data.Me
import com.ixrivik.android.util.display.DisplayUtil
import com.ixrivik.android.util.logging.Log
import com.ixrivik.restclient.model.Addressable
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.IxrivikObjectType
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * The context must be an activity that also implements MessageListener, because several click
 * handlers cast it to that type.
 */
class CallsAdapter(
	private val app: Application,
	private val lifecycleOwner: LifecycleOwner,
	internal var context: FragmentActivity,
	private val listener: CallsAdapterListener,
	private val listenerSip: SIPCallsAdapterListener
) : RecyclerView.Adapter<CallsAdapter.AbsCallViewHolder>(), ContentAdapterItemPosition<Any?>, KoinComponent {

	companion object {
		private const val TAG = "CallsAdapter"
	}

	/**
	 * Receives SIP call actions, each keyed by the SIP call id or by channel ids.
	 */
	interface SIPCallsAdapterListener {
		fun onHangup(callId: String)
		fun onHold(callId: String)
		fun newCallFromAdapter()
		fun onTransferCall(initiatingChannelId: String, otherChannelId: String)
		fun onTransferPressed(callId: String, item: IxrivikCalls.IxrivikCallWrapper, position: Int)
		fun onConference(callId: String)
		fun onMute(callId: String)
	}

	/**
	 * Receives GSM call actions, given as a Flags value with the telecom Call, plus chat, to-do,
	 * answer and address-book requests shared by both row types.
	 */
	interface CallsAdapterListener {
		fun onClick(call: Call, type: Int)
		fun onClickSIP(command: String)
		fun onClickTODO(contactId: String, todoText: String)
		fun onClickNewCall()
		fun onStartChat(addressable: Addressable, isSMS: Boolean = false)
		fun onAnswer(call: IxrivikCalls.IxrivikCallWrapper)
		fun addAddressable(addressable: Addressable)
	}

	/**
	 * Collaborators are resolved lazily through Koin, on first use rather than at construction.
	 */
	private val callManager: CallManager by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure(this, null, null))
	private val me: Me by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure2(this, null, null))
	private val prefs: IxrivikPreferences by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure3(this, null, null))
	private val displayUtil: DisplayUtil by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure4(this, null, null))
	private val softKeyboard: SoftKeyboard by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure5(this, null, null))
	private val runningCallsMonitor: RunningCallsMonitor by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure6(this, null, null))
	private var lastSessionsCount = 0
	/**
	 * Passed to runningCallsMonitor.transfer when a GSM row starts a transfer, so it must be set
	 * before that button is tapped.
	 */
	var loader: ProgressBar? = null
	val startCallHandler: StartCallHandler by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSpecialInlinedInjectDefaultClosure7(this, null, null))

	/**
	 * Holds the sorted list currently shown, and is replaced only by updateData.
	 */
	private val items: ArrayList<IxrivikCalls.IxrivikCallWrapper> = ArrayList()

	/**
	 * Read once while the adapter is built, which forces prefs to resolve right away; later
	 * changes to the preference are not seen by rows bound afterwards.
	 */
	private val pbxCallerId: String? = prefs.pbxCallerId

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): AbsCallViewHolder {
		// Both row types inflate the same layout and differ only in their props class and their
		// click wiring.
		val binding = CallListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		if (viewType == 0) {
			return GsmCallViewHolder(binding, GsmCallProps(app, callManager, me, prefs))
		} else {
			return SipCallViewHolder(binding, SipCallProps(app, callManager, me))
		}
	}

	override fun onBindViewHolder(holder: AbsCallViewHolder, position: Int) {
		holder.bind(lifecycleOwner, items[position])
	}

	/**
	 * Resets the props before the holder goes back to the pool, so a reused holder starts from a
	 * clean state when it is bound to another call.
	 */
	override fun onViewRecycled(holder: AbsCallViewHolder) {
		holder.unbind()
		super.onViewRecycled(holder)
	}

	override fun getItemCount() = items.size

	/**
	 * Returns 0 only for GSM calls, and every other call type gets 1 and a SIP holder.
	 */
	override fun getItemViewType(position: Int): Int {
		if (items[position].callType == IxrivikCalls.CallType.GSM)
			return 0
		return 1
	}

	override fun isFirstItem(pos: Int) = pos == 0

	override fun isLastItem(pos: Int) = pos == itemCount - 1

	/**
	 * Bounds are checked here and again in getItem, so the first position gives null.
	 */
	override fun getPreviousItem(pos: Int) =
		if (pos > 0 && pos <= itemCount) getItem(pos - 1) else null

	/**
	 * For the last position pos + 1 equals itemCount, and getItem returns null.
	 */
	override fun getNextItem(pos: Int) =
		if (pos >= 0 && pos < itemCount) getItem(pos + 1) else null

	override fun getItem(pos: Int): Any? =
		if (pos >= 0 && pos < itemCount) items[pos] else null

	/**
	 * Compares ids by content and returns 0 when no item matches, which cannot be told apart from
	 * a match at the first row.
	 */
	fun getItemPositionInList(id: String): Int {
		items.forEachIndexed { index, call ->
			if (call.id.contentEquals(id))
				return index
		}
		return 0
	}


	/**
	 * The diff must be computed before items is cleared, because the callback reads the same list.
	 * For example, old [A, B] and new [B, C] dispatch one removal and one insertion, and B's row
	 * is left alone.
	 */
	fun updateData(newItems: List<IxrivikCalls.IxrivikCallWrapper>) {
		Log.w(TAG, "updateData()::New items = ${newItems.size}")
		val callInListSorted = newItems.sortedWith(CallsAdapterUpdateDataInlinedSortedByClosure())

		val diffResult = DiffUtil.calculateDiff(CallDiffCallback(items, callInListSorted))
		items.clear()
		items.addAll(callInListSorted)
		diffResult.dispatchUpdatesTo(this)
	}

	/**
	 * Blocks repeated hold and row taps for 400 ms, then re-enables both views on the main thread,
	 * whatever the row shows by then.
	 */
	fun disableButtons(binding: CallListItemBinding) {
		binding.btnHold.isEnabled = false
		binding.containerCall.isEnabled = false

		Handler(Looper.getMainLooper()).postDelayed({
			binding.btnHold.isEnabled = true
			binding.containerCall.isEnabled = true
		}, 400)
	}

	/**
	 * Wires a row whose wrapper carries a SIP session.
	 */
	inner class SipCallViewHolder(binding: CallListItemBinding, props: SipCallProps) : AbsCallViewHolder(binding, props) {
		val capabilityPrefs: CapabilityPrefs by lazy(KoinPlatformTools.defaultLazyMode(), CallsAdapterSipCallViewHolderSpecialInlinedInjectDefaultClosure(this@CallsAdapter, null, null))

		override fun bind(owner: LifecycleOwner, item: IxrivikCalls.IxrivikCallWrapper) {
			super.bind(owner, item)

			handleSipCall()
		}

		/**
		 * Does nothing when the wrapper has no SIP session.
		 */
		private fun handleSipCall() {
			item.sipSession?.let {
				Log.i(TAG, "handleSipCall()::$it")
				val sizeByCallType = callManager.sizeByCallType(IxrivikCalls.CallType.SIP)
				if (lastSessionsCount != sizeByCallType) {
					lastSessionsCount = sizeByCallType
				}
				val callId = it.callId

				initOnClickListeners(callId)

				// A remote handle equal to the conference marker flags this session as the
				// conference host.
				if (it.remoteHandle?.contentEquals("_conference_") == true) {
					it.isIxrivikConferenceHost = true
				}

				handleChat(callId)

				// Builds one tappable entry for each candidate call, followed by a final entry for
				// transferring to someone new.
				if (item.possibleTransferOptions.size > 0) {
					// The list of transfer options is always rebuilt from scratch
					binding.llTransferOptions.removeAllViews()

					item.possibleTransferOptions.forEach { transfer ->
						val tvTransferOption = TextView(itemView.context)

						var remotename = transfer.remoteName
						// A null name or the ten-zero value is shown with the anonymous label
						// instead.
						if (remotename == null || remotename.contentEquals("0000000000")) {
							remotename = itemView.context.getString(R.string.anonymous)
						}

						tvTransferOption.text = remotename
						// The same 10 dp padding on all four sides, converted to pixels, is used
						// for every entry.
						tvTransferOption.setPadding(
							displayUtil.pxFromDp(10f).toInt(),
							displayUtil.pxFromDp(10f).toInt(),
							displayUtil.pxFromDp(10f).toInt(),
							displayUtil.pxFromDp(10f).toInt()
						)
						tvTransferOption.setTextColor(
							itemView.context.resources.getColor(R.color.white, app.theme)
						)

						// Transfers only when both channel ids are known. The options are cleared
						// either way, and the entries stay on screen until the row is bound again.
						tvTransferOption.setOnClickListener {
							val channelId = item.channelId
							val otherChannelId = transfer.channelId

							if (channelId != null && otherChannelId != null)
								listenerSip.onTransferCall(channelId, otherChannelId)

							item.possibleTransferOptions.clear()
						}
						binding.llTransferOptions.addView(tvTransferOption)
					}

					val tvTransferOption = TextView(itemView.context)

					tvTransferOption.text = itemView.context.getString(R.string.someone_else)
					tvTransferOption.setPadding(
						displayUtil.pxFromDp(10f).toInt(),
						displayUtil.pxFromDp(10f).toInt(),
						displayUtil.pxFromDp(10f).toInt(),
						displayUtil.pxFromDp(10f).toInt()
					)
					tvTransferOption.setTextColor(
						itemView.context.resources.getColor(R.color.white, app.theme)
					)

					// Starts a new call, so the transfer goes to a contact who is not yet on a
					// call.
					tvTransferOption.setOnClickListener {
						listenerSip.newCallFromAdapter()
						item.possibleTransferOptions.clear()
					}

					binding.llTransferOptions.addView(tvTransferOption)
				}
			}
		}

		/**
		 * Each listener captures callId, so a holder must be bound again before it acts for
		 * another call.
		 */
		private fun initOnClickListeners(callId: String) {
			binding.btnHangUp.setOnClickListener {
				listenerSip.onHangup(callId)
			}

			binding.btnHold.setOnClickListener {
				// Stores the hold time on the wrapper before the request goes out, and the diff
				// compares this value.
				item.timeWhenHeld = System.currentTimeMillis()
				listenerSip.onHold(callId)
				disableButtons(binding)
			}

			binding.declineCall.setOnClickListener {
				listenerSip.onHangup(callId)
			}

			val callsSIP = callManager.callsSIPAndActive()
			// A null result from the call manager counts as zero active SIP calls, which turns
			// transfer off.
			if (callsSIP?.size ?: 0 > 0) {
				props.transferAvailable.set(true)

				binding.btnTransfer.setOnClickListener {
					// With no options, the first tap collapses the row and asks the listener for
					// candidates at this position; with options already listed, a tap only clears
					// them.
					if (item.possibleTransferOptions.size == 0) {
						binding.props?.collapseViews()
						Toast.makeText(context, context.getString(R.string.chooseTransferContact), Toast.LENGTH_LONG).show()
						listenerSip.onTransferPressed(callId, item, bindingAdapterPosition)
					} else {
						item.possibleTransferOptions.clear()
					}
				}
			} else {
				props.transferAvailable.set(false)
			}
		}
	}

	/**
	 * Wires a row whose wrapper carries a telecom Call.
	 */
	inner class GsmCallViewHolder(binding: CallListItemBinding, props: GsmCallProps) :
		AbsCallViewHolder(binding, props) {

		override fun bind(
			owner: LifecycleOwner,
			item: IxrivikCalls.IxrivikCallWrapper
		) {
			super.bind(owner, item)

			handleGsmCall()
		}

		private fun handleGsmCall() {
			item.gsmCall?.let {
				Log.i(TAG, "handleGsmCall()::$it")

				initOnClickListeners(it)
				// The chat lookup uses the telecom id from the call manager, not the wrapper id.
				handleChat(callManager.tryToGetTelecomID(it))
			}
		}

		/**
		 * Transfer is offered only when this call's number, without its first character, appears
		 * in the PBX caller id. For example, "+4912" is checked as "4912".
		 */
		private fun initOnClickListeners(call: Call) {
			binding.btnHangUp.setOnClickListener {
				listener.onClick(call, Flags.HANGUP_GSM)
				disableButtons(binding)
			}

			binding.btnHold.setOnClickListener {
				item.timeWhenHeld = System.currentTimeMillis()
				listener.onClick(call, Flags.HOLD_GSM)
				disableButtons(binding)
			}

			binding.declineCall.setOnClickListener {
				listener.onClick(call, Flags.HANGUP_GSM)
			}

			val callNumber = CallUtils.getPhoneCallNumber(call)
			if (callNumber.isNotEmpty() && pbxCallerId?.contains(callNumber.substring(1)) == true) {
				var numberOfPbxCalls = 0
				// Counts every tracked call whose GSM number passes the same test. The count is
				// fixed when the row is bound and is not recomputed when the button is tapped.
				callManager.ixrivikCalls?.values?.forEach { ixrivikCall ->
					if (pbxCallerId != null) {
						val gsmCallerID = CallUtils.getPhoneCallNumber(ixrivikCall.gsmCall)
						if (gsmCallerID.isNotEmpty() && pbxCallerId.contains(gsmCallerID.substring(1))) {
							numberOfPbxCalls++
						}
					}
				}

				if (numberOfPbxCalls > 0) {
					props.transferAvailable.set(true)
					binding.btnTransfer.setOnClickListener {
						// With two or more PBX calls the running-calls monitor performs the
						// transfer; with exactly one, the user is asked to pick a contact for a
						// new call.
						if (numberOfPbxCalls > 1) {
							runningCallsMonitor.transfer(context, context as MessageListener, loader)
						} else {
							Toast.makeText(context, context.getString(R.string.chooseTransferContact), Toast.LENGTH_LONG).show()
							listener.onClickNewCall()
						}
					}
				} else {
					props.transferAvailable.set(false)
				}

			} else {
				props.transferAvailable.set(false)
				// Calls that are not PBX calls turn the More button into the inform-a-colleague
				// action.
				props.moreState.set(MoreState.InformColeague)
			}
		}
	}

	/**
	 * Wiring shared by both row types. Subclasses call bind first, and it sets item, which every
	 * click handler reads.
	 */
	abstract inner class AbsCallViewHolder(protected val binding: CallListItemBinding, protected val props: IxrivikCallProps) :
		RecyclerView.ViewHolder(binding.root) {

		protected lateinit var item: IxrivikCalls.IxrivikCallWrapper

		/**
		 * Wires the alternative call, chat and SMS buttons only when the user is authenticated and
		 * the tracked call has an addressable that allows chat. Otherwise the buttons keep any
		 * listeners set earlier.
		 */
		protected fun handleChat(callId: String) {
			val addressable = callManager.ixrivikCalls?.get(callId)?.addressable

			if (prefs.isAuthenticated() && addressable != null && addressable.canChatValueCallScreen()) {
				binding.ivAlternativeCall.setOnClickListener {
					// Assumes the addressable is an AddressableReference.
					startCallHandler.execute(addressable as AddressableReference, context, context as MessageListener, null, PhoneNumber.INVALID_NUMBER)
				}

				binding.ivAlternativeChat.setOnClickListener {
					listener.onStartChat(addressable)
				}

				binding.ivAlternativeSMS.setOnClickListener {
					listener.onStartChat(addressable, isSMS = true)
				}
			}
		}

		open fun bind(
			owner: LifecycleOwner,
			item: IxrivikCalls.IxrivikCallWrapper
		) {
			this.item = item

			// The props must be connected and set on the binding before any handler below reads
			// binding.props.
			props.connect(owner, item)
			binding.props = props

			// The number shown is 1-based, so adapter position 0 is shown as "1".
			props.position.set((absoluteAdapterPosition + 1).toString())

			binding.btnMore.setOnClickListener {
				when (binding.props?.moreState?.get()) {
					MoreState.More -> {
						// Holds the open state before the toggle, despite its name.
						val newState = binding.props?.moreOpened?.get() ?: false

						binding.props?.moreOpened?.set(!newState)

						if (newState) { // was open; now closed
							binding.props?.backgroundRes?.set(R.color.transparent)
						} else {
							binding.props?.backgroundRes?.set(R.drawable.box_black_round_corners_right)

							// If we are opening the more-menu everything from transfer should be cleared
							item.possibleTransferOptions.clear()
							binding.props?.transferOpened?.set(false)
						}
					}
					MoreState.InformColeague -> {
						val dialog = DialogSearchObjectReference.newInstance(
							context,
							IxrivikObjectType.Addressable,
							hideFilterField = false,
							addressElementType = null,
							hideAdd = true
						)
						dialog.setCallback(CallsAdapterAbsCallViewHolderBindClosure1x1(this@CallsAdapter))
						dialog.show(context)
					}
					else -> {
						resetStateToMore()
					}
				}
			}

			binding.tvAlternatives.setOnClickListener {
				binding.props?.moreState?.set(MoreState.Alternatives)
				binding.props?.moreOpened?.set(false)
				binding.props?.alternativesOpened?.set(true)
			}

			binding.tvAlternativesAnswerLayout.setOnClickListener {
				// A null state counts as closed, so the first tap opens the answers.
				binding.props?.alternativesOpened?.set(!(binding.props?.alternativesOpened?.get() == true))
			}

			binding.tvAddTodo.setOnClickListener {
				binding.props?.moreState?.set(MoreState.ToDo)
				binding.props?.moreOpened?.set(false)
				binding.props?.todoOpen?.set(true)
			}

			binding.tvParkCall.setOnClickListener {
				Toast.makeText(itemView.context, "Not Implemented Yet", Toast.LENGTH_SHORT).show()
			}

			binding.tvConference.setOnClickListener {
				Toast.makeText(itemView.context, "Not Implemented Yet", Toast.LENGTH_SHORT).show()
			}

			binding.tvAddAddressBook.setOnClickListener {
				item.addressable?.let {
					listener.addAddressable(it)
				}
			}

			binding.tvInformColeague.setOnClickListener {
				val dialog = DialogSearchObjectReference.newInstance(
					context,
					IxrivikObjectType.Addressable,
					hideFilterField = false,
					addressElementType = null,
					hideAdd = true
				)
				dialog.setCallback(CallsAdapterAbsCallViewHolderBindClosure8x1(this@CallsAdapter))
				dialog.show(context)
			}

			binding.tvReportCall.setOnClickListener {
				Toast.makeText(itemView.context, "Not Implemented Yet", Toast.LENGTH_SHORT).show()
			}

			binding.ivTodoClear.setOnClickListener {
				binding.etToDoInput.setText("")
			}

			// Does nothing when the call has no addressable. Otherwise it hides the keyboard,
			// returns to the More state and sends the typed text with the addressable's oid.
			binding.ivTodoSend.setOnClickListener {
				item.addressable?.let {
					softKeyboard.hide(context.window)
					binding.props?.moreState?.set(MoreState.More)
					binding.props?.todoOpen?.set(false)
					listener.onClickTODO(it.oid, binding.etToDoInput.text.toString())
				}
			}

			binding.answerCall.setOnClickListener {
				listener.onAnswer(item)
			}

			// Taps are ignored while the answer controls are visible, so an incoming call cannot
			// be collapsed before it is answered.
			binding.containerCall.setOnClickListener {
				if (binding.answerControlsLayout.isVisible)
					return@setOnClickListener

				// Holds the collapsed flag before the toggle. Transfer options are cleared only
				// when an expanded row is collapsed.
				var newState = binding.props?.collapsed?.get() == true

				if (item.possibleTransferOptions.size > 0 && !newState) {
					item.possibleTransferOptions.clear()
				}

				binding.props?.collapsed?.set(!newState)

				disableButtons(binding)
				binding.props?.collapseViews()
			}

			// Sets the wrap-up flag for every call type. SIP sessions also receive the WrapUp
			// event, GSM calls are removed from the call manager, and other types get only the
			// flag.
			binding.clWrapUp.setOnClickListener {
				item.wrapUp = true

				when (item.callType) {
					IxrivikCalls.CallType.SIP -> {
						item.sipSession?.stateMachine?.transition(Event.WrapUp)
					}
					IxrivikCalls.CallType.GSM -> {
						item.gsmCall?.let { callManager.removeCall(it) }
					}
					else -> {
					}
				}
			}
		}

		/**
		 * Closes the alternatives and to-do panels and clears the menu background along with the
		 * state.
		 */
		private fun resetStateToMore() {
			binding.props?.moreState?.set(MoreState.More)
			binding.props?.alternativesOpened?.set(false)
			binding.props?.todoOpen?.set(false)
			binding.props?.backgroundRes?.set(R.color.transparent)
		}

		open fun unbind() {
			props.reset()
		}
	}

	/**
	 * Two wrappers are the same row only when both the id and the channel id match. A changed
	 * channel id is treated as a removal and an insertion, not as an update.
	 */
	class CallDiffCallback internal constructor(
		private val oldList: List<IxrivikCalls.IxrivikCallWrapper>,
		private val newList: List<IxrivikCalls.IxrivikCallWrapper>
	) : DiffUtil.Callback() {

		override fun getOldListSize() = oldList.size

		override fun getNewListSize() = newList.size

		override fun areItemsTheSame(
			oldItemPosition: Int,
			newItemPosition: Int
		) = oldList[oldItemPosition].id == newList[newItemPosition].id &&
			oldList[oldItemPosition].channelId == newList[newItemPosition].channelId

		override fun areContentsTheSame(
			oldItemPosition: Int,
			newItemPosition: Int
		): Boolean {
			// Any change in session, GSM call, type, held time or transfer options makes DiffUtil
			// rebind the row.
			val idEqual = oldList[oldItemPosition].sipSession == newList[newItemPosition].sipSession &&
				oldList[oldItemPosition].gsmCall == newList[newItemPosition].gsmCall &&
				oldList[oldItemPosition].callType == newList[newItemPosition].callType &&
				oldList[oldItemPosition].timeWhenHeld == newList[newItemPosition].timeWhenHeld &&
				oldList[oldItemPosition].possibleTransferOptions == newList[newItemPosition].possibleTransferOptions &&
				oldList[oldItemPosition].possibleTransferOptions.size == newList[newItemPosition].possibleTransferOptions.size
			return idEqual
		}
	}
}
