/*
 * Records the last resolve or reject that a module makes, for the tests and the example to read.
 * Every reject overload funnels into the four-argument form except reject(Throwable), which stores
 * its argument directly.
 */
package com.drabelix.prdplayer.main

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap

/** Keeps what a module resolved or rejected, as JS would receive it. */
class RecordingPromise : Promise {
    var resolved: Any? = null
    var rejected: Throwable? = null

    /**
     * A rejection wins in the printed form even if a value was also resolved.
     */
    override fun toString() = if (rejected != null) "rejected: ${rejected?.message}" else "resolved: $resolved"

    override fun resolve(value: Any?) { resolved = value }
    override fun reject(throwable: Throwable?) { rejected = throwable }
    override fun reject(code: String?, message: String?) = reject(code, message, null, null)
    override fun reject(code: String?, throwable: Throwable?) = reject(code, null, throwable, null)
    override fun reject(code: String?, message: String?, throwable: Throwable?) = reject(code, message, throwable, null)
    override fun reject(throwable: Throwable?, userInfo: WritableMap?) = reject(null, null, throwable, userInfo)
    override fun reject(code: String?, userInfo: WritableMap) = reject(code, null, null, userInfo)
    override fun reject(code: String?, throwable: Throwable?, userInfo: WritableMap?) = reject(code, null, throwable, userInfo)
    override fun reject(code: String?, message: String?, userInfo: WritableMap) = reject(code, message, null, userInfo)
    override fun reject(message: String?) = reject(null, message, null, null)
    override fun reject(code: String?, message: String?, throwable: Throwable?, userInfo: WritableMap?) {
        // A given throwable is kept as it is. Otherwise a new Exception carries the message, or
        // the code when there is no message, so a code of E_X with a null message records an
        // Exception whose message is E_X.
        rejected = throwable ?: Exception(message ?: code)
    }
}
