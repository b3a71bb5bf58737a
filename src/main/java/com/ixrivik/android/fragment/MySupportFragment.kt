/*
 * Base fragment that merges arguments, never returns null arguments, clears Rx subscriptions on
 * destroy and registers receivers through the host activity.
 */
package com.ixrivik.android.fragment

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

abstract class MySupportFragment : Fragment() {
    val compositeDisposable = CompositeDisposable()

    private fun makeNonNull(args: Bundle?) = args ?: Bundle()

    /**
     * Without arguments, each read yields a new empty Bundle, so changes made to it are lost.
     */
    val argumentsNonNull: Bundle
        get() = makeNonNull(super.getArguments())

    /**
     * Merges rather than replaces: existing {a=1} plus {a=2,b=3} gives {a=2,b=3}; a null newArgs
     * adds nothing.
     */
    override fun setArguments(newArgs: Bundle?) {
        val myArgs = argumentsNonNull
        val overrideArgs = makeNonNull(newArgs)

        myArgs.putAll(overrideArgs)
        //this does not actually call setArguments(newBundle)!
        if (super.getArguments() == null) super.setArguments(myArgs)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    protected fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter): Intent? {
        // Returns null and registers nothing while detached from an activity.
        return activity?.registerReceiver(receiver, filter)
    }

    protected fun unregisterReceiver(receiver: BroadcastReceiver) {
        activity?.unregisterReceiver(receiver) ?: return
    }
}
