/*
 * Lists the signaling methods a request can name, and maps each constant to the method string that
 * queueRequest puts into the outgoing request.
 */
package com.ixrivik.android.network.socket

/**
 * The method property is what goes over the wire; the constant name only appears in the
 * queueRequest log line.
 */
enum class Method(val method: String)
{
    CreateRoom("createRoom"),
    JoinRoom("joinRoom"),
    ExitRoom("exitRoom"),
    UpdateData("updateData"),
    GetUsers("getUsers"),
    GetProducers("getProducers"),
    GetSpeaker("getSpeaker"),

    GetRtpCapabilities("getRtpCapabilities"),
    CreateTransport("createTransport"),
    ConnectTransport("connectTransport"),
    Consume("consume"),
    Produce("produce"),

    CloseProducer("closeProducer"),
    PauseProducer("pauseProducer"),
    ResumeProducer("resumeProducer"),

    PauseConsumer("pauseConsumer"),
    ResumeConsumer("resumeConsumer"),

    GetProducerStats("getProducerStats"),
    GetConsumerStats("getConsumerStats"),

    SetConsumerPreferredLayers("setConsumerPreferredLayers"),

    RaiseEvent("raiseEvent"),

    Dump("dump")
}
