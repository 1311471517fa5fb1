/*
 * Sets a Cache-Control header on each request according to connectivity, then passes the rewritten
 * request on down the OkHttp chain.
 */
package app.api

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class CacheInterceptor(private val context: Context?) : Interceptor
{
	override fun intercept(chain: Interceptor.Chain): Response?
	{
		var request = (chain as RealInterceptorChain).request()

		// Check for offline
		val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		// With any active network, a cached response up to 30 seconds old may be used; otherwise
		// only-if-cached with max-stale=604800 (7 days in seconds) allows only the cache, up to a
		// week stale.
		request = if (cm.activeNetworkInfo != null)
			// 30 seconds
			request.newBuilder().header("Cache-Control", "public, max-age=" + 30).build()
		else
		// 7 days
			request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=604800").build()

		val realChain = chain as RealInterceptorChain
		return realChain.proceed(request)
	}
}
