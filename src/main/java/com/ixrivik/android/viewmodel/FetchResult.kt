/*
 * Immutable pair of a count and a Calendar, with data-class equality and copy.
 */
package com.ixrivik.android.viewmodel

import java.util.Calendar

data class FetchResult(val count: Int, val until: Calendar)
