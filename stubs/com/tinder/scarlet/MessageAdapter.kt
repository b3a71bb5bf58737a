// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.MessageAdapter): the type of
// Scarlet.Configuration.messageAdapterFactories.
package com.tinder.scarlet

interface MessageAdapter {
    interface Factory
}
