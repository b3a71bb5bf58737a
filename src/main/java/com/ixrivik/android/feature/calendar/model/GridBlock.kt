package com.ixrivik.android.feature.calendar.model

/**
 * A rectangular block given by its edges.
 */
data class GridBlock(val left: Float, val top: Float, val right: Float, val bottom: Float)
