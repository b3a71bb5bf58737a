/*
 * Lists phone lines in a spinner, and updateData always puts a null placeholder first. After
 * initIdentity, picking a real line signals an API call in progress, stores it as the selected
 * line in preferences and passes it to the identity listener. That same listener is also
 * registered with Me. removeListeners undoes the registration, so it must run after initIdentity.
 */
package com.ixrivik.android.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter

import com.bosphere.filelogger.FL
import com.ixrivik.android.adapter.ArrayAdapterIdentity
import com.ixrivik.android.interfaces.ApiCallProgressListener
import com.ixrivik.android.preferences.MePrefs
import com.ixrivik.android.util.data.Me
import com.ixrivik.restclient.model.XCCPhoneLine

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SpinnerInboxIdentity : BaseSpinner<XCCPhoneLine>, KoinComponent {

    /**
     * Set only by initIdentity. Because it is lateinit, reading it earlier, as removeListeners
     * does, throws.
     */
    private lateinit var identityListener: Me.IdentityListener
    val me: Me by inject()
    val mePrefs: MePrefs by inject()

    private val compositeDisposable = CompositeDisposable()

    constructor(activityContext: Context) : super(activityContext)
    constructor(activityContext: Context, attrs: AttributeSet) : super(activityContext, attrs)

    fun getItems(): List<XCCPhoneLine> = allItems

    /**
     * Replaces the whole list and puts the null placeholder back at index 0, so the lines a and b
     * give the entries [null, a, b].
     */
    fun updateData(newItems: List<XCCPhoneLine>) {
        allItems.clear()
        allItems.add(null)
        allItems.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getNewAdapter(activityContext: Context, allItems: List<XCCPhoneLine>) : ArrayAdapter<XCCPhoneLine> {
        return ArrayAdapterIdentity(activityContext, allItems)
    }

    fun initIdentity(apiCallProgressListener: ApiCallProgressListener, identityListener: Me.IdentityListener) {
        this.identityListener = identityListener
        setTimeReset(1000)

        setOnItemChangedListener { line ->

            // the leading null entry is a placeholder and triggers nothing
            if (null != line) {
                // Progress is signalled before the line is saved and the listener is told.
                apiCallProgressListener.onApiCallInProgress()

                mePrefs.selectedLine = line

                FL.i("STATUS TEST Spinner User Status : Called for: $line")
                identityListener.onIdentityChanged(line)
            }

        }
        me.addIdentityListener(identityListener)
    }

    private fun selectIdentity(newUserStatus: XCCPhoneLine) {
        selectItem(newUserStatus, true)
    }



    /**
     * Unregisters the listener instance that was given to initIdentity and clears the disposables.
     */
    fun removeListeners() {
        me.removeIdentityListener(identityListener)
        compositeDisposable.clear()
    }

}
