/*
 * Turns one to-do list item into bound display fields: name, comment text and hint, avatar,
 * background, a communication type icon with two info lines, presence info and action visibility.
 * connect stores the avatar reference and the item's oid, then subscribes an inner BaseObservable
 * to the store's LiveData. Each emission re-reads the item by oid and calls notifyChange, which
 * runs the callback that fills every field. Items with an addressable entry are shown as contacts
 * with communication details. Items without one are shown as emails using the subject and HTML
 * summary.
 */
package com.ixrivik.android.props

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixrivik.android.R
import com.ixrivik.android.stores.ToDoStore
import com.ixrivik.android.util.IxrivikDateUtils
import com.ixrivik.android.util.display.TimeFormatter
import com.ixrivik.android.util.media.image.AvatarSource
import com.ixrivik.android.util.media.image.AvatarSourceType
import com.ixrivik.android.viewmodel.ToDoItems
import com.ixrivik.restclient.model.AddressablePresenceInfo
import com.ixrivik.restclient.model.AddressableReference
import com.ixrivik.restclient.model.Communication
import com.ixrivik.restclient.model.X1ListItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ToDoProps(
	app: Application,
	private val store: ToDoStore) : AndroidViewModel(app), KoinComponent {

	private val stateComposer = StateComposer()
	/**
	 * Koin's inject is lazy, so the Context is resolved on first use inside the callback, not at
	 * construction.
	 */
	private val context by inject<Context>()

	/**
	 * Overwritten on every connect call, even when item is null, and read only by the contact
	 * branch for its avatar.
	 */
	private var addressable: AddressableReference? = null

	val comments = ObservableField<String>()
	val name = ObservableField<String>()
	val tvInfoLine1 = ObservableField<String>()
	val tvInfoLine2 = ObservableField<String>()
	val hintComments = ObservableField<String>()
	var addressableInfoVisible = ObservableField<Boolean>(false)
	val avatarSource = ObservableField<AvatarSource>()
	val backgroundRes = ObservableField<Int>(R.color.white)
	val typeRes = ObservableField<Int>(R.drawable.ic_call_white)
	val actionsVisible = ObservableField<Boolean>(false)

	val addressablePresenceInfoAvatar = ObservableField<AddressablePresenceInfo>()
	val addressablePresenceInfoVisible = ObservableField<Boolean>(false)

	init {
		stateComposer.addOnPropertyChangedCallback(OnPropertyChangedCallbackImpl())
	}


	private inner class OnPropertyChangedCallbackImpl : OnPropertyChangedCallback() {
		override fun onPropertyChanged(sender: Observable, propertyId: Int) {
			// A failed lookup leaves every field as it was; comments is set from the item first,
			// and the email branch later overwrites it with the summary.
			stateComposer.item?.let { item ->
				comments.set(item.comments)

				// Contact branch: the item carries an addressable entry, so the addressable
				// reference given to connect supplies the avatar.
				if (item.item != null) {
					hintComments.set(context.getString(R.string.hint_enter_comment))
					name.set(item.item!!.commonName)
					backgroundRes.set(R.color.white)
					avatarSource.set(AvatarSource.from(addressable))

					item.communication?.let { communication ->

						addressableInfoVisible.set(true)

						val dateTime =
							IxrivikDateUtils.createDateHeaderText(
								context,
								communication.date
							)
						val subject = communication.subject
						// Types other than call, SMS and chat keep typeRes and both info lines
						// from the previous emission, although the info area is still made
						// visible.
						when (communication.communicationType) {
							Communication.CommunicationType.CALL_LOG -> {

								typeRes.set(R.drawable.ic_call_white)
								tvInfoLine1.set(dateTime)
								tvInfoLine2.set(
									TimeFormatter.callDurationToString(
										context.getString(R.string.duration),
										communication.durationSec.toLong()
									)
								)
							}
							Communication.CommunicationType.SMS -> {

								typeRes.set(R.drawable.ic_sms_white)
								tvInfoLine1.set(dateTime)
								tvInfoLine2.set(subject)
							}
							Communication.CommunicationType.CHAT -> {
								typeRes.set(R.drawable.ic_chat_white)
								tvInfoLine1.set(dateTime)
								tvInfoLine2.set(subject)
							}
							else -> {}
						}
					} ?: apply {
						// Runs only when communication is null, because the let block otherwise
						// yields Unit and the elvis never fires; the icon falls back to the help
						// glyph and both info lines are cleared.
						addressableInfoVisible.set(false)
						typeRes.set(R.drawable.ic_help_grey)
						tvInfoLine1.set("")
						tvInfoLine2.set("")
					}

					// Presence info is hidden rather than cleared, so the last bound value stays
					// in the field.
					if (item.presenceInfo != null) {
						addressablePresenceInfoAvatar.set(item.presenceInfo)
						addressablePresenceInfoVisible.set(true)
					} else {
						addressablePresenceInfoVisible.set(false)
					}

				} else {
					// Email branch: the subject becomes the name, with a localized placeholder
					// when it is null or empty.
					val subject = item.communication?.subject

					if (subject.isNullOrEmpty()) {
						name.set(context.getString(R.string.email_subject_empty))
					} else {
						name.set(subject)
					}


					backgroundRes.set(R.color.transparent)
					// The email avatar carries no addressable data, only the Email source type.
					avatarSource.set(AvatarSource(null, null, AvatarSourceType.Email))
					hintComments.set(context.getString(R.string.email_body_empty))

					// On API 24 and later the HTML summary is reduced to plain text; older
					// versions show the raw summary, markup included.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						comments.set(
							Html.fromHtml(
								item.communication?.contentSummary ?: "",
								Html.FROM_HTML_MODE_LEGACY
							)
								.toString()
						)
					} else {
						comments.set(item.communication?.contentSummary)
					}
				}

				// Applied in both branches, so actions are visible only while the item is marked
				// opened.
				actionsVisible.set(item.opened)
			}
		}
	}

	fun connect(lifecycleOwner: LifecycleOwner, item: X1ListItem?, addressableReference: AddressableReference?) {
		addressable = addressableReference

		if (item != null) {
			Log.d(TAG, "connect()::${item.oid}")
			stateComposer.connect(lifecycleOwner, store, item.oid)
		}
	}

	private class StateComposer : BaseObservable() {

		var item: X1ListItem? = null
		var id: String? = null

		private val todoObserver = Observer<ToDoItems> { todoItems ->
			item = todoItems.getTodoItem(id)
			notifyChange()
		}

		fun connect(owner: LifecycleOwner, store: ToDoStore, id: String) {
			Log.d(TAG, "StateComposer::connect()::${id}")
			this.id = id
			// Same detach-then-observe order as the other props classes, preventing double
			// registration on reconnect.
			store.getTodoLiveData().removeObserver(todoObserver)
			store.getTodoLiveData().observe(owner, todoObserver)
		}
	}

	companion object {
		private const val TAG = "ToDoProps"
	}
}
