package com.ixrivik.android.util

import com.ixrivik.android.BuildConfig

/**
 * Always use this class to check if a specific build is running.
 * Comparison must be case insensitive.
 */
object MyBuildConfig{
    /**
     * The build type is matched ignoring case, so "Release" also counts.
     */
    fun isRelease(): Boolean{
        return BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)
    }

    fun isDemo(): Boolean{
        return BuildConfig.BUILD_TYPE.equals("demo", ignoreCase = true)
    }

    /**
     * The "debug" build type counts as develop.
     */
    fun isDevelop(): Boolean{
        return BuildConfig.BUILD_TYPE.equals("debug", ignoreCase = true)
    }
}
