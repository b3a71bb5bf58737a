package com.ixrivik.android.util.logging

import com.bosphere.filelogger.FL

/**
 * The app's log: every line goes through the file logger [FL] that App sets up, which also writes it to logcat.
 * A tag is a String, or any object whose class name becomes the tag; a [Cat] prefixes it.
 */
object Log {

    enum class Cat { API, CONTACT, NAVIGATION, NOTIFICATION, PERMISSIONS, PHONE, PUSH, STORAGE }

    /** The tag of a String is itself; of a class, or of any other object, its class's simple name. */
    @JvmStatic
    fun getTag(tag: Any): String = when (tag) {
        is String -> tag
        is Class<*> -> tag.simpleName
        else -> tag.javaClass.simpleName
    }

    @JvmStatic
    fun getTag(tag: Any, vararg cats: Cat): String = cats.joinToString("") { "${it.name}/" } + getTag(tag)

    private fun tagOf(tag: Any?, cat: Cat? = null): String {
        val name = if (tag == null) "null" else getTag(tag)
        return if (cat == null) name else getTag(name, cat)
    }

    private fun withThrowable(msg: String?, tr: Throwable?): String =
        if (tr == null) msg.toString() else "$msg\n${android.util.Log.getStackTraceString(tr)}"

    @JvmStatic @JvmOverloads
    fun v(tag: Any?, msg: String?, cat: Cat? = null) = FL.v(tagOf(tag, cat), "%s", msg)

    @JvmStatic @JvmOverloads
    fun d(tag: Any?, msg: String?, cat: Cat? = null) = FL.d(tagOf(tag, cat), "%s", msg)

    @JvmStatic @JvmOverloads
    fun i(tag: Any?, msg: String?, cat: Cat? = null) = FL.i(tagOf(tag, cat), "%s", msg)

    @JvmStatic @JvmOverloads
    fun w(tag: Any?, msg: String?, cat: Cat? = null) = FL.w(tagOf(tag, cat), "%s", msg)

    @JvmStatic @JvmOverloads
    fun e(tag: Any?, msg: String?, cat: Cat? = null) = FL.e(tagOf(tag, cat), "%s", msg)

    @JvmStatic
    fun e(tag: Any?, msg: String?, tr: Throwable?) = FL.e(tagOf(tag), "%s", withThrowable(msg, tr))
}
