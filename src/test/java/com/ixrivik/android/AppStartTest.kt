/*
 * Boots the application under Robolectric, which starts Koin, then asks Koin for every registered
 * definition once. Failures are collected instead of thrown, so one definition that fails to
 * resolve does not hide the others.
 */
package com.ixrivik.android

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun appStartsKoinAndEveryDefinitionResolves() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val koin = GlobalContext.get()
        val failures = mutableListOf<String>()
        // Keys registered for the same definition map to one bean definition, and distinct
        // resolves each definition only once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        for (definition in definitions) {
            try {
                koin.get<Any>(definition.primaryType, definition.qualifier, null)
            } catch (e: Throwable) {
                // Reports the cause where there is one, as it names the underlying failure rather
                // than the exception that wraps it.
                failures += "${definition.primaryType.simpleName}: ${e.cause ?: e}"
            }
        }
        assertTrue(definitions.size > 100)
        // Comparing the joined failures with an empty string makes a failing run print every
        // unresolved definition.
        assertEquals("", failures.joinToString("\n"))
    }
}
