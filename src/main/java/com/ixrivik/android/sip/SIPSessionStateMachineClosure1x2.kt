/*
 * Registers the transitions out of RINGING. This is the CONNECTING set without the two start
 * events, so a RINGING session can only be answered, closed, failed or wrapped up.
 */
package com.ixrivik.android.sip

import com.tinder.StateMachine

/**
 * Graph for the RINGING state.
 */
internal object SIPSessionStateMachineClosure1x2 : Function1<StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.RINGING>, Unit> {
    override fun invoke(graph: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.RINGING>) {
        // Answering from RINGING gives the same WasAnswered effect as answering straight from
        // CONNECTING.
        graph.on<Event.AnswerCall> { with(graph) { transitionTo(State.ACTIVE, SideEffect.WasAnswered) } }
        graph.on<Event.CloseCall> { with(graph) { transitionTo(State.DISCONNECTED, SideEffect.WasDisconnected) } }
        graph.on<Event.CallFailed> { with(graph) { transitionTo(State.FAILED, SideEffect.HasFailed) } }
        graph.on<Event.WrapUp> { with(graph) { transitionTo(State.WRAPPED, SideEffect.WasClosed) } }
    }
}
