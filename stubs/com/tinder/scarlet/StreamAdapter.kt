// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.StreamAdapter): the type of
// Scarlet.Configuration.streamAdapterFactories.
package com.tinder.scarlet

interface StreamAdapter {
    interface Factory
}
