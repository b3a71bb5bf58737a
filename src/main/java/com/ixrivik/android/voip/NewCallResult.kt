package com.ixrivik.android.voip

/**
 * Outcome of starting a call through the telecom framework: no error, an error that may pass
 * on a retry (e.g. after refreshing the SIP registration), or an error that won't.
 */
sealed class NewCallResult(val message: String?) {
  object NoError : NewCallResult(null)
  class RecoverableError(message: String?) : NewCallResult(message)
  class FatalError(message: String?) : NewCallResult(message)
}
