/*
 * A status picker that offers every UserStatus except NO_STATUS and keeps the choice in step with
 * the server, MePrefs and Me. initUserStatus must run first: it builds the spinner, selects the
 * status stored in MePrefs and installs a change handler. That handler sends a real change to the
 * server, then saves it locally on success or reselects the stored status on failure. The spinner
 * also listens to Me, and removeListeners undoes that registration and drops pending requests.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter

import com.bosphere.filelogger.FL
import com.ixrivik.android.adapter.ArrayAdapterUserStatus
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.interfaces.MessageListener
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.android.server.service.SettingsApiService
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.UserStatus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpinnerUserStatus : BaseSpinner<UserStatus>, Me.UserStatusListener, KoinComponent {

    val me: Me by inject()
    val mePrefs: MePrefs by inject()
    val settingsApiService: SettingsApiService by inject()
    private val compositeDisposable = CompositeDisposable()
    private var hasIcon: Boolean = true

    constructor(activityContext: Context) : super(activityContext)

    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    /**
     * Read from MePrefs on every access; valueOf throws if the stored string is not an exact
     * UserStatus name.
     */
    private val currentUserStatus: UserStatus
        get() = UserStatus.valueOf(mePrefs.statusSettings)

    override fun initAllItems(): MutableList<UserStatus> {
        // NO_STATUS is removed so it can never be chosen; the other entries keep their enum
        // declaration order.
        return UserStatus.values().toMutableList().also { it.remove(UserStatus.NO_STATUS) }
    }

    override fun getNewAdapter(activityContext: Context, allItems: MutableList<UserStatus>): ArrayAdapter<UserStatus> {
        return ArrayAdapterUserStatus(activityContext, allItems, hasIcon)
    }


    fun initUserStatus(apiCallProgressListener: ApiCallProgressListener, messageListener: MessageListener, hasIcon: Boolean = true) {

        // getNewAdapter reads hasIcon, so it is stored before initSpinner runs.
        this.hasIcon = hasIcon
        this.initSpinner()

        this.selectUserStatus(currentUserStatus)

        setOnItemChangedListener { userStatus: UserStatus ->
            if (me.status != userStatus) {
                apiCallProgressListener.onApiCallInProgress()
                compositeDisposable.add(settingsApiService.setUserStatus(userStatus).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // On success the spinner's current selection is saved by enum name, which
                        // is the form currentUserStatus parses back.
                        mePrefs.statusSettings = selectedItem.name
                        me.status = selectedItem
                        apiCallProgressListener.onApiCallFinished()
                    },
                    { throwable ->
                        messageListener.showRetrofitErrorDialog(throwable.asRetrofitException())
                        // Revert the spinner to the status that is still stored
                        this.selectUserStatus(currentUserStatus)
                        apiCallProgressListener.onApiCallFinished()
                    }
                ))
            } else {
                apiCallProgressListener.onApiCallFinished()
            }

            FL.i("STATUS TEST Spinner User Status : Called for: $userStatus")
        }

        me.addUserStatusListener(this)
    }

    private fun selectUserStatus(newUserStatus: UserStatus) {
        this.selectItem(newUserStatus, true)
    }

    /**
     * Call when the view is done; clear disposes pending requests so their callbacks no longer
     * touch the spinner, and the container stays reusable.
     */
    fun removeListeners() {
        me.removeUserStatusListener(this)
        compositeDisposable.clear()
    }

    override fun onUserStatusChanged(userStatus: UserStatus?) {
        // Me's updates move the spinner only while the stored setting is NO_STATUS; in that case a
        // null userStatus throws.
        if (UserStatus.valueOf(mePrefs.statusSettings) == UserStatus.NO_STATUS) {
            this.selectUserStatus(userStatus!!)
        }
    }
}
