/*
 * Base holder for chat rows. It owns a CompositeDisposable that subclasses fill and reset()
 * clears. It also aligns a row by direction and shows a long-press dialog whose chosen action goes
 * to a caller-supplied block.
 */
package com.ixrivik.android.feature.chat.vh

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixrivik.android.R
import com.ixrivik.android.feature.chat.CommunicationListItem
import com.ixrivik.restclient.model.Communication
import io.reactivex.disposables.CompositeDisposable

abstract class CommunicationVH(binding:ViewDataBinding):RecyclerView.ViewHolder(binding.root) {
    val compositeDisposable = CompositeDisposable()
    open val logTag = "CommunicationVH"

    /**
     * clear() disposes pending subscriptions but keeps the container usable, so the holder can
     * collect new ones after being rebound.
     */
    open fun reset() {
        compositeDisposable.clear()
    }

    protected fun alignByOrigin(rootContainer: ConstraintLayout, originIncoming: Boolean) {
        (rootContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Incoming rows attach their start to spaceStart, outgoing rows their end to spaceEnd;
            // the opposite constraint is unset because a recycled holder may still carry it.
            if(originIncoming) {
                startToEnd = R.id.spaceStart
                endToStart = ConstraintLayout.LayoutParams.UNSET
            }else{
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = R.id.spaceEnd
            }

            rootContainer.layoutParams = this
        }
    }

    abstract fun bind(item:CommunicationListItem)

    protected fun initLongClickAction(context: Context, view:View, item:Communication, block:(CommunicationItemAction, Communication)->Unit) {
        view.setOnLongClickListener {
            val actions = getItemActions(item)

            AlertDialog.Builder(context)
                .setItems(getItemActionsAsText(context.resources, actions).toTypedArray()) { di: DialogInterface, i: Int ->
                    block(actions[i], item)
                    di.dismiss()
                }
                .create()
                .show()
            true
        }
    }

    private fun getItemActions(item: Communication):List<CommunicationItemAction> {
        // Call logs offer only ReportCall. An incoming unread CHAT gives MarkAsRead, Reply and
        // Forward, while an outgoing message of a type other than CHAT or SMS gives only Forward.
        return if(item.communicationType == Communication.CommunicationType.CALL_LOG) {
            /** CallLogs */
            mutableListOf(
                CommunicationItemAction.ReportCall
            )
        }else{
            /** Messages */
            mutableListOf<CommunicationItemAction>().apply {
                if(item.isIncoming) {
                    add(if(item.isRead)CommunicationItemAction.MarkAsUnread else CommunicationItemAction.MarkAsRead)
                }

                if(item.communicationType == Communication.CommunicationType.CHAT || item.communicationType == Communication.CommunicationType.SMS) {
                    add(CommunicationItemAction.Reply)
                }

                add(CommunicationItemAction.Forward)
            }
        }
    }

    protected fun getItemActionsAsText(res: Resources, actions:List<CommunicationItemAction>):List<String> {
        return actions.map { res.getString(it.stringResId) }
    }

}
