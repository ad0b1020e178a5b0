package it.lornero.prontoeasy.ui.view.activity_linking

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to a LiveData [Observer]; two adapters are equal when they wrap the same function.
 */
internal class ConnectBusinessActivityFragmentObserver(private val function: (Any) -> Unit) :
    Observer<Any>, FunctionAdapter {

    override fun onChanged(value: Any) {
        function(value)
    }

    /**
     * Exposes the wrapped lambda so the Kotlin runtime can compare adapters by function.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Equal to any adapter over the same function, so removeObserver with a fresh adapter still
     * matches the registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Must track equals, hence hashed by the wrapped function.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
