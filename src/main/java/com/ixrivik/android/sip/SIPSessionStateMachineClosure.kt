/*
 * Defines the state graph for one SIP call session's state machine and the work done after each
 * transition. The machine calls invoke with a GraphBuilder. Each state block lists the events it
 * accepts and the target state and side effect for each one. Separate handler objects supply the
 * CONNECTING and RINGING rules and two ACTIVE rules. The single onTransition listener applies each
 * side effect to the session, its sipManager and the connection service. It then adds the session
 * to callManager again unless the session was closed, and broadcasts a call update.
 */
package com.ixrivik.android.sip

import android.telecom.DisconnectCause
import com.bosphere.filelogger.FL
import com.tinder.StateMachine
import com.ixrivik.android.voip.IxrivikConnectionService
import java.util.Date

/**
 * States are states which can be held by statemachine
 *
 * Events are messages from the user/system which trigger transitions between states
 *
 * SideEffects are notifications to operating system that some changes happed in call state.
 * In Graph Builder we specify how should our machine change states. (so how should machine handle events in each state)
 * In On Transition method we specify how sideeffects should be dealt with.
 *
 * SIPSession is passed to the constructor, that's how it is possible to reference
 * session's methods from within the state machine
 */

internal class SIPSessionStateMachineClosure(private val session: SIPSession) : (StateMachine.GraphBuilder<State, Event, SideEffect>) -> Unit {

    override fun invoke(graphBuilder: StateMachine.GraphBuilder<State, Event, SideEffect>) {
        graphBuilder.apply {
            // Every new session starts in CONNECTING before any event is handled.
            initialState(State.CONNECTING)

            state<State.CONNECTING>(SIPSessionStateMachineClosure1x1)
            state<State.RINGING>(SIPSessionStateMachineClosure1x2)
            state<State.ACTIVE> {
                // The handler objects receive the state-definition scope as this, so they can call
                // transitionTo for the ACTIVE state.
                on<Event.CloseCall>(SIPSessionStateMachineClosure1x3x1(this))
                on<Event.HoldCall>(SIPSessionStateMachineClosure1x3x2(this))
                // ACTIVE, FAILED, DISCONNECTED and HOLD all accept WrapUp and go to WRAPPED with
                // WasClosed, which is the only path that removes the call from callManager.
                on<Event.WrapUp> { transitionTo(State.WRAPPED, SideEffect.WasClosed) }

            }

            state<State.FAILED> {
                // This is a self-transition: a repeated CallFailed while in FAILED stays in FAILED
                // and runs the HasFailed effects again.
                on<Event.CallFailed> { transitionTo(State.FAILED, SideEffect.HasFailed) }
                on<Event.WrapUp> { transitionTo(State.WRAPPED, SideEffect.WasClosed) }

            }
            // WRAPPED accepts no events, so any event sent in this state is invalid and the
            // listener returns at the cast below.
            state<State.WRAPPED> {

            }
            state<State.DISCONNECTED> {
                on<Event.WrapUp> { transitionTo(State.WRAPPED, SideEffect.WasClosed) }
            }


            state<State.HOLD> {
                // Leaving HOLD through ContinueCall runs SetUnhold, which clears holdStarted and
                // marks the connection active again.
                on<Event.ContinueCall> { transitionTo(State.ACTIVE, SideEffect.SetUnhold) }
                on<Event.CloseCall> { transitionTo(State.DISCONNECTED, SideEffect.WasDisconnected) }

                on<Event.WrapUp> { transitionTo(State.WRAPPED, SideEffect.WasClosed) }


            }
            onTransition {



                // Invalid transitions stop here, so they cause no side effects, no addCall and no
                // broadcast.
                val validTransition = it as? StateMachine.Transition.Valid ?: return@onTransition
                // Perform the side effect



                when (validTransition.sideEffect) {

                    SideEffect.WasAnswered -> {
                        // Sets the answer time. WasClosed clears it again.
                        session.connected = Date()

                        FL.i("STATE","WasAnswered State is ${validTransition.toState}")

                       session.sipManager.setEarPiece()
                        session.sipManager.removeNotificationsFromStatusBar()

                        IxrivikConnectionService.setConnectionActive(session.callId)
                        // Puts every other call on hold so that only this call stays active after
                        // it is answered.
                        session.sipManager.holdAllExceptCallID(session.callId)
                        session.sipManager.stopVibratingOldCode()
                    }
                    SideEffect.WasDisconnected -> {
                        FL.i("STATE","WasDisconnected State is ${validTransition.toState}")

                        session.sipManager.stopVibratingOldCode()

                        // A normal hang-up reports cause OTHER. HasFailed reports cause ERROR
                        // instead.
                        IxrivikConnectionService.setConnectionDisconnected(session.callId,DisconnectCause(DisconnectCause.OTHER))
                        session.sipManager.removeNotificationsFromStatusBar()


                        session.sipManager.broadcastCallUpdated(session.callId)
                    }
                    SideEffect.WasClosed -> {
                        session.connected = null
                        FL.i("STATE","WasClosed State is ${validTransition.toState}")
                       // Removes the call here. The check below stops it from being added back in
                       // the same transition.
                       session.callManager.removeCall(session.callId)
                        session.sipManager.broadcastCallUpdated(session.callId)
                    }
                    SideEffect.IsRinging ->{
                        FL.i("STATE","isRinging State is ${validTransition.toState}")

                        IxrivikConnectionService.setConnectionRinging(session.callId)
                    }

                    SideEffect.IsDialing ->{
                        FL.i("STATE","IsDialing State is ${validTransition.toState}")

                        IxrivikConnectionService.setConnectionDialing(session.callId)
                    }

                    SideEffect.HasFailed ->{
                        FL.i("STATE","HasFailed State is ${validTransition.toState}")

                        session.sipManager.removeNotificationsFromStatusBar()
                        IxrivikConnectionService.setConnectionDisconnected(session.callId,DisconnectCause(DisconnectCause.ERROR))
                        session.sipManager.stopVibratingOldCode()


                    }
                    SideEffect.SetHold -> {
                        // Records when the hold began. SetUnhold resets it to null.
                        session.holdStarted = Date()
                        FL.i("STATE","SetHold State is ${validTransition.toState}")
                        IxrivikConnectionService.setConnectionHolding(session.callId)

                    }
                    SideEffect.SetUnhold -> {
                        session.holdStarted = null
                        FL.i("STATE","SetUnhold State is ${validTransition.toState}")

                        IxrivikConnectionService.setConnectionActive(session.callId)

                    }
                }


                // For example, WrapUp from HOLD gives WasClosed, so the call stays removed.
                // ContinueCall gives SetUnhold, so addCall runs. A transition without a side
                // effect matches no branch above but still reaches addCall.
                if (validTransition.sideEffect != SideEffect.WasClosed) {
                    session.callManager.addCall(session)
                }
                // Every valid transition ends with a call-update broadcast, whatever its side
                // effect.
                session.sipManager.broadcastCallUpdated(session.callId)

            }
        }

    }
}
