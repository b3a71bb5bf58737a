// Stand-in for Scarlet 0.2.x (com.tinder.scarlet.Protocol): the connection kind a Scarlet runs
// over (OkHttpWebSocket here).
package com.tinder.scarlet

interface Protocol
