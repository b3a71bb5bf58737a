// Stand-in for Scarlet 0.2.x's Moshi message adapter
// (com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter): only its Factory, holding the Moshi.
package com.tinder.scarlet.messageadapter.moshi

import com.squareup.moshi.Moshi
import com.tinder.scarlet.MessageAdapter

class MoshiMessageAdapter private constructor() {
    class Factory(val moshi: Moshi) : MessageAdapter.Factory
}
