/*
 * Groups active channels by call id in a LiveData map, where each wrapper holds a concurrent map
 * from channel id to channel. fetchActiveChannels loads channels from the service and passes each
 * one, on the main thread, to addData. addData first calls checkToRemove to drop any stored
 * channel with the same channel id, then files the new one under its call id. The map is changed
 * in place and posted again, so observers receive the same instance.
 */
package com.ixrivik.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixrivik.android.server.service.CommunicationApiService
import com.ixrivik.restclient.model.ActiveChannel

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class ActiveChannelViewModel(private val communicationApiService: CommunicationApiService) : ViewModel() {

    val activeChannels = MutableLiveData<HashMap<String, ActiveChannelsWrapper>>()

    fun fetchActiveChannels(): Completable {
        // The map is seeded only when none exists, so a later fetch keeps the entries already
        // collected.
        if (activeChannels.value == null) activeChannels.postValue(hashMapOf())

        return communicationApiService.getActiveChannels()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                it.forEach {
                    addData(it)
                }
                activeChannels.notifyObserver()
                Completable.complete()
            }
    }

    /**
     * The result is a new list, so callers can change it without touching the map; it is empty
     * when no map is set.
     */
    fun getDataAsList(): ArrayList<ActiveChannelsWrapper> {
        val list: ArrayList<ActiveChannelsWrapper> = arrayListOf()
        activeChannels.value?.let { list.addAll(it.values) }
        return list
    }

    /**
     * For example, a channel with call id c1 and channel id x is added to c1's wrapper if that
     * wrapper exists, and otherwise gets a new wrapper. A null call id or channel id adds nothing,
     * but the map is still posted.
     */
    fun addData(ac: ActiveChannel) {
        checkToRemove(ac)
        activeChannels.value?.let { hash ->

            ac.callId?.let { callId: String ->
                if (hash.containsKey(callId)) {
                    val wrapper: ActiveChannelsWrapper? = hash[callId]

                    ac.channelId?.let { channelId: String ->
                        wrapper?.map?.put(channelId, ac)
                    }

                } else {

                    ac.channelId?.let { channelId: String ->
                        val chm = ConcurrentHashMap<String, ActiveChannel>().apply {
                            this[channelId] = ac
                        }
                        val channelsWrapper = ActiveChannelsWrapper(callId, chm)

                        hash[callId] = channelsWrapper
                    }
                }
            }

            activeChannels.postValue(hash)
        }
    }

    /**
     * id holds the same call id that is the wrapper's key in the outer map.
     */
    data class ActiveChannelsWrapper(val id: String, var map: ConcurrentHashMap<String, ActiveChannel> = ConcurrentHashMap())

    fun checkToRemove(channelToCheck: ActiveChannel) {
        activeChannels.value?.values?.let { wrappers: MutableCollection<ActiveChannelsWrapper> ->
            val wIter = wrappers.iterator()

            while (wIter.hasNext()) {
                val currentWrapper: ActiveChannelsWrapper = wIter.next()

                val aCIter: MutableIterator<ActiveChannel> = currentWrapper.map.values.iterator()
                while (aCIter.hasNext()) {
                    val currentAC: ActiveChannel = aCIter.next()
                    // A null channel id never matches, so such channels are never removed here.
                    if (currentAC.channelId == null || channelToCheck.channelId == null) continue

                    if (currentAC.channelId!!.contentEquals(channelToCheck.channelId!!)) {
                        // Checked again after removing the channel, so an emptied wrapper gets removed too
                        if (removeData(currentAC).first) aCIter.remove()
                        // Example: wrapper c1 holds only x, and x arrives again. The first call
                        // returns true, so x is removed, and the second call now sees size 0, so
                        // the wrapper is removed.
                        if (removeData(currentAC).second) wIter.remove()
                        // This leaves only the current wrapper's loop, and the scan goes on
                        // through the other wrappers.
                        break
                    }
                }
            }
        }
    }

    /**
     * The map is left unchanged. The first value is true when the channel's call id is present,
     * and the second when that wrapper is null or empty.
     */
    private fun removeData(activeChannel: ActiveChannel): Pair<Boolean, Boolean> {
        var removedList = false
        var removedMap = false
        activeChannels.value?.let { hash ->
            val callId = activeChannel.callId
            if (hash.containsKey(callId)) {
                val wrapper: ActiveChannelsWrapper? = hash[callId]

                removedList = true
                if (wrapper == null || wrapper.map.size == 0) {
                    removedMap = true
                }
            }
            activeChannels.postValue(hash)
        }
        return Pair(removedList, removedMap)
    }
}
