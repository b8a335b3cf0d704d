/*
 * An OkHttp interceptor built once from two ordered maps. For each request it appends every
 * non-null param to the URL query and sets every non-null header, then passes the request on down
 * the chain.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the common parameters (to the query) and headers to every request; a null value is left
 * out.
 */
class CommonParamsInterceptor private constructor(
    private val params: Map<String, String?>,
    private val headers: Map<String, String?>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder()
        // addQueryParameter appends, so a key already in the URL appears twice instead of being
        // replaced.
        params.forEach { (key, value) -> if (value != null) url.addQueryParameter(key, value) }
        val builder = request.newBuilder().url(url.build())
        // header() replaces any existing header of the same name, unlike the query step above.
        headers.forEach { (key, value) -> if (value != null) builder.header(key, value) }
        return chain.proceed(builder.build())
    }

    class Builder {
        private val params = LinkedHashMap<String, String?>()
        private val headers = LinkedHashMap<String, String?>()

        fun param(key: String, value: String?) = apply { params[key] = value }

        fun header(key: String, value: String?) = apply { headers[key] = value }

        /**
         * The interceptor holds the Builder's own maps, not copies, so later param or header calls
         * on the Builder change what later requests carry.
         */
        fun build() = CommonParamsInterceptor(params, headers)
    }
}
