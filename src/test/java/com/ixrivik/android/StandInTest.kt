package com.ixrivik.android

import com.ixrivik.backend.IxrivikBackend
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin

/**
 * A test of the app against the stand-ins: the backend stand-in with Ada's account at "acme", the app's settings
 * pointing at it; after the test the app's Koin and the stand-in stop.
 */
abstract class StandInTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own started backend.
     */
    protected val backend = IxrivikBackend().start()
    protected val driver = StartupDriver(backend)
    protected lateinit var account: IxrivikBackend.Account

    @Before
    fun addAccountAndPointAtStandIns() {
        account = backend.addAccount("acme", "ada", "secret", "Ada Lovelace")
        // Runs before any test launches the app, so the app reaches this backend from its first
        // request.
        driver.pointAtStandIns()
    }

    @After
    fun stopAppAndStandIns() {
        // Koin stops first, so the next test's App can start it again.
        stopKoin()
        backend.shutdown()
    }
}
