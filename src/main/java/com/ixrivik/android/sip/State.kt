/*
 * Seven singleton states under one sealed base, usable in exhaustive when branches.
 */
package com.ixrivik.android.sip

sealed class State {
  object CONNECTING : State()
  object RINGING : State()
  object ACTIVE : State()
  object DISCONNECTED : State()
  object FAILED : State()
  object HOLD : State()
  object WRAPPED : State()
}
