package com.ixrivik.android.enums

private const val NO_DIALOG_MESSAGE = -1
