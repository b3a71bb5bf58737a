/*
 * Snackbar variant that prefixes every message with "Error: " before display.
 */
package com.ixrivik.android.view.snackbar

class ErrorSnackbar : Snackbar() {
    override fun editMessage(text: String): String {
        return super.editMessage("Error: $text")
    }
}
