/*
 * Follows the same pattern as the CloseCall handler, here for putting an ACTIVE call on hold.
 */
package com.ixrivik.android.sip

import com.tinder.StateMachine

/**
 * StateMachine: ACTIVE --HoldCall--> HOLD  (side effect SetHold).
 */
internal class SIPSessionStateMachineClosure1x3x2(private val graph: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.ACTIVE>) : Function2<State.ACTIVE, Event.HoldCall, StateMachine.Graph.State.TransitionTo<State, SideEffect>> {
    /**
     * with(graph) brings transitionTo into scope on the ACTIVE receiver, and the HoldCall payload
     * is not read.
     */
    override fun invoke(state: State.ACTIVE, event: Event.HoldCall): StateMachine.Graph.State.TransitionTo<State, SideEffect> = with(graph) { state.transitionTo(State.HOLD, SideEffect.SetHold) }
}
