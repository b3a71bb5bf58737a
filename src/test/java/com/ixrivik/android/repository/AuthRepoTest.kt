package com.ixrivik.android.repository

import com.ixrivik.android.model.dto.LoginCredentials
import com.ixrivik.android.preferences.IxrivikPreferences
import com.ixrivik.android.server.model.asRetrofitException
import com.ixrivik.backend.IxrivikBackend
import com.ixrivik.restclient.IxrivikConnectParameters
import io.reactivex.Completable
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthRepoTest {

    /**
     * Started when the instance is built; JUnit builds a new instance for each test, and tearDown
     * shuts this one down.
     */
    private val backend = IxrivikBackend().start()
    private lateinit var prefs: IxrivikPreferences
    private lateinit var authRepo: AuthRepo

    @Before
    fun setUp() {
        // Touches the application first, so Robolectric has created it before the Koin context is
        // read below.
        RuntimeEnvironment.getApplication()
        backend.addAccount("acme", "ada", "secret", "Ada Lovelace")
        prefs = GlobalContext.get().get()
        authRepo = GlobalContext.get().get()
        // Without this the repository has no host, port or tenant to send its requests to.
        prefs.ixrivikConnectParameters = IxrivikConnectParameters(backend.host, backend.port, tenant = "acme")
    }

    @After
    fun tearDown() {
        // Ends the Koin context, so the next test's application can start a new one.
        stopKoin()
        backend.shutdown()
    }

    private fun credentials(password: String) =
        LoginCredentials("ada", password, null, null, "acme", "acme", true)

    /**
     * blockingGet hands back the Completable's error rather than throwing it, and null when it
     * completed.
     */
    private fun failureOf(completable: Completable): Throwable? = completable.blockingGet()

    @Test
    fun logsInAndStoresTokenAndTenant() {
        authRepo.login(credentials("secret")).blockingAwait()

        assertTrue(prefs.isAuthenticated)
        assertEquals("acme", prefs.tenant)
        // A fresh token must not count as due for renewal.
        assertFalse(prefs.shouldRenewAuthToken())
        assertTrue(backend.requests.contains("POST /api/v1/acme/me/login"))
    }

    @Test
    fun aWrongPasswordComesBackAsTheServersError() {
        val error = failureOf(authRepo.login(credentials("wrong")))!!.asRetrofitException()

        // The server's own error code must come through in the exception's payload.
        assertEquals(10004, error.errorPayload?.errorCode)
        assertFalse(prefs.isAuthenticated)
    }

    @Test
    fun aTokenCloseToItsEndIsRenewedAndAnUnknownRenewalTokenIsRefused() {
        authRepo.login(credentials("secret")).blockingAwait()
        val firstToken = prefs.authToken

        authRepo.refreshToken().blockingAwait()
        // Straight after login the token is valid for weeks, so refreshToken keeps it.
        assertEquals("a token valid for weeks is kept", firstToken, prefs.authToken)

        // Moving the expiry 7 days ahead is enough to make shouldRenewAuthToken true, so the next
        // refresh asks for a new token.
        prefs.authTokenValidUntil = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 7) }
        assertTrue(prefs.shouldRenewAuthToken())
        authRepo.refreshToken().blockingAwait()
        assertNotEquals(firstToken, prefs.authToken)
        assertTrue(backend.requests.contains("POST /api/v1/acme/me/renew"))

        prefs.saveRenewalToken("unknown")
        // With no known expiry the refresh still goes to the server, which refuses the unknown
        // renewal token.
        prefs.authTokenValidUntil = null
        val error = failureOf(authRepo.refreshToken())!!.asRetrofitException()
        assertEquals(10010, error.errorPayload?.errorCode)
    }

    @Test
    fun theServerVersionGateAcceptsSevenZeroWithApiOneFiveAndRefusesOlder() {
        // Passes with the backend's default versions.
        authRepo.loadServerVersion().blockingAwait()

        // An API version below 1.5.0 is refused.
        backend.apiVersion = intArrayOf(1, 4, 9)
        assertTrue(failureOf(authRepo.loadServerVersion()) != null)

        backend.apiVersion = intArrayOf(1, 5, 0)
        // API 1.5.0 is still refused when the server version is 6.9.0, so both versions are
        // checked.
        backend.serverVersion = intArrayOf(6, 9, 0)
        assertTrue(failureOf(authRepo.loadServerVersion()) != null)
    }
}
