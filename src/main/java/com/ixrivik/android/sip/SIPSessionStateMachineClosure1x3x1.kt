/*
 * Keeps the ACTIVE state's definition builder so that transitionTo, an extension declared inside
 * it, can be called from a plain two-argument handler.
 */
package com.ixrivik.android.sip

import com.tinder.StateMachine

/**
 * StateMachine: ACTIVE --CloseCall--> DISCONNECTED  (side effect WasDisconnected).
 */
internal class SIPSessionStateMachineClosure1x3x1(private val graph: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.ACTIVE>) : Function2<State.ACTIVE, Event.CloseCall, StateMachine.Graph.State.TransitionTo<State, SideEffect>> {
    /**
     * The event's content is ignored, so every CloseCall from ACTIVE ends in DISCONNECTED.
     */
    override fun invoke(state: State.ACTIVE, event: Event.CloseCall): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(graph) { state.transitionTo(State.DISCONNECTED, SideEffect.WasDisconnected) }
}
