package calladapter

import network.HttpRequest
import com.bumptech.glide.manager.n_2
import io.Timeout
import http.Call
import http.Callback

/**
 * Forwards everything to proxy except enqueue, which wraps the callback along with the flag.
 */
class DelegatingCall(
    private val proxy: Call,
    private val enabled: Boolean
) : Call {
    override fun clone(): Call {
        // Clones the delegate and keeps the same flag.
        return DelegatingCall(proxy.clone(), this.enabled)
    }

    override fun request(): HttpRequest {
        return proxy.request()
    }

    override fun timeout(): Timeout {
        return proxy.timeout()
    }

    override fun enqueue(callback: Callback) {
        proxy.enqueue(n_2(this, callback, this.enabled))
    }

    override fun isExecuted(): Boolean {
        return proxy.isExecuted()
    }

    override fun cancel() {
        proxy.cancel()
    }

    override fun isCanceled(): Boolean {
        return proxy.isCanceled()
    }
}
