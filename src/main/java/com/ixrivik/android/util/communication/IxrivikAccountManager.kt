package com.ixrivik.android.util.communication

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.bosphere.filelogger.FL
import com.ixrivik.android.R
import com.ixrivik.android.util.logging.Log

class IxrivikAccountManager(private val context: Context) {
    private val TAG = Log.getTag(IxrivikAccountManager::class.java, Log.Cat.CONTACT)
    private val ixrivikAccountPassword = "ixrivik"

    val ixrivikAccountName: String = context.getString(R.string.account_name)
    val ixrivikAccountType: String = context.getString(R.string.account_type)

    private fun getAccountManager(): AccountManager {
        return AccountManager.get(context)
    }

    /**
     * Create a new account if it does not exist. No new account will be created if
     * the account already exists.
     *
     * @return true if the account already exists or a new account was created.
     */
    fun createIxrivikAccountIfNotExists(): Boolean {
        // Short-circuit: createNewIxrivikAccount runs only when no account of this type exists, so
        // repeated calls never add a second account.
        return doesIxrivikAccountExist() || createNewIxrivikAccount()
    }

    /**
     * Create a new Ixrivik account.
     *
     * @return true if a new account was added.
     */
    fun createNewIxrivikAccount(): Boolean {
        FL.i(TAG, "Ixrivik Account created $ixrivikAccountType")
        val account = Account(ixrivikAccountName, ixrivikAccountType)
        try {
            // AccountManager returns false when the account already exists or cannot be added, so
            // a false here does not tell the two cases apart.
            if (getAccountManager().addAccountExplicitly(account, ixrivikAccountPassword, null)) {
                FL.i(TAG, "Ixrivik Account created")
                return true
            } else {
                FL.w(TAG, "Ixrivik Account creation failed. Look at previous logs to investigate")
                return false
            }
        } catch (e: Exception) {
            // Any exception from the account manager is logged and reported as false, never
            // rethrown to the caller.
            FL.e("IxrivikAccountManager", "Error IxrivikAccountManager: " + e.message)
            return false
        }
    }

    /**
     * Verify if the Ixrivik account exist.
     *
     * @return true if a the account exists.
     */
    private fun doesIxrivikAccountExist(): Boolean {
        // Existence is checked by type only, so an account of this type under a different name
        // also counts as existing.
        val accounts = getAccountManager()
            .getAccountsByType(ixrivikAccountType)
        return accounts.size != 0
    }
}
