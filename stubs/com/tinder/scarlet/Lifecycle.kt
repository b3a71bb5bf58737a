// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.Lifecycle): what tells a Scarlet connection when
// it may be open (see LifecycleRegistry).
package com.tinder.scarlet

interface Lifecycle
