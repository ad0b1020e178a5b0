// Stand-in for laravel-echo-android (net.draviria.laravelechoandroid); holds only the members the
// app calls.
package net.draviria.laravelechoandroid

/** Receives the arguments of a broadcast event. */
interface EchoCallback {
    fun call(vararg args: Any?)
}
