/*
 * Lets a view create its rendering surface and later release it on request.
 */
package com.ixrivik.android.conference.ui

interface SurfaceRendererLifecycle {
  fun initSurface()
  fun releaseSurface()
}
