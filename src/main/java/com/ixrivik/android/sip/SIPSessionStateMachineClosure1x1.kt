/*
 * Registers the transitions out of CONNECTING on the Tinder StateMachine graph builder. Each
 * on<Event> handler returns transitionTo with a target state and a side effect for listeners to
 * act on. The object holds no state, so one instance can serve every build of the graph.
 */
package com.ixrivik.android.sip

import com.tinder.StateMachine

/**
 * Graph for the CONNECTING state.
 */
internal object SIPSessionStateMachineClosure1x1 : Function1<StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CONNECTING>, Unit> {
    override fun invoke(graph: StateMachine.GraphBuilder<State, Event, SideEffect>.StateDefinitionBuilder<State.CONNECTING>) {
        graph.on<Event.StartRinging> { with(graph) { transitionTo(State.RINGING, SideEffect.IsRinging) } }
        // Dialing also lands in RINGING, so only the side effect, IsDialing versus IsRinging,
        // tells the two cases apart.
        graph.on<Event.StartDialing> { with(graph) { transitionTo(State.RINGING, SideEffect.IsDialing) } }
        graph.on<Event.AnswerCall> { with(graph) { transitionTo(State.ACTIVE, SideEffect.WasAnswered) } }
        graph.on<Event.CloseCall> { with(graph) { transitionTo(State.DISCONNECTED, SideEffect.WasDisconnected) } }
        graph.on<Event.CallFailed> { with(graph) { transitionTo(State.FAILED, SideEffect.HasFailed) } }
        graph.on<Event.WrapUp> { with(graph) { transitionTo(State.WRAPPED, SideEffect.WasClosed) } }
    }
}
