package com.ixrivik.android.server

import org.koin.core.component.KoinComponent

/**
 * Base class for all API services. It ensures that
 * the dependency injection works with the [KoinComponent].
 */
abstract class BaseApiService : KoinComponent { }
