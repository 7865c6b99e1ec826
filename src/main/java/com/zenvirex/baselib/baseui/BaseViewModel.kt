/*
 * A base view model whose toast and loading LiveData the screens observe. getApi builds Retrofit
 * services on an OkHttp client with CacheControlInterceptor kind 0 as an application interceptor
 * and kind 1 as a network interceptor. runApi wraps a suspend call so that a failure becomes null,
 * optionally with a loading flag around the call and a toast on error. Cancellation still
 * propagates to the caller.
 */
package com.zenvirex.baselib.baseui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.permission.CacheControlInterceptor
import kotlinx.coroutines.CancellationException
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/** A view model with a toast and a loading state for its screen, and the service calls. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val toastLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /** A Retrofit service at [baseUrl] (Gson bodies); [cache] keeps responses in the app's cache dir. */
    fun <T> getApi(service: Class<T>, baseUrl: String, cache: Boolean): T {
        // Each call builds a new client, so no two services share one.
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheControlInterceptor(0))
            .addNetworkInterceptor(CacheControlInterceptor(1))
        // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes in the http folder under cacheDir,
        // and every cached client uses that same folder.
        if (cache) client.cache(Cache(File(getApplication<Application>().cacheDir, "http"), 10L * 1024 * 1024))
        return Retrofit.Builder().baseUrl(baseUrl).client(client.build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(service)
    }

    /** The result of [block], or null when it fails. */
    suspend fun <T> runApi(block: suspend () -> T): T? = runApi(false, false, false, false, block)

    /**
     * The result of [block], or null when it fails. [showLoading] shows the loading state while it
     * runs and [showError] toasts the failure; the last two flags change nothing.
     */
    suspend fun <T> runApi(showLoading: Boolean, showError: Boolean, flag3: Boolean, flag4: Boolean, block: suspend () -> T): T? {
        // postValue works off the main thread. Posts made in quick succession can merge, so
        // observers may see only the last value.
        if (showLoading) loadingLiveData.postValue(true)
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // Posts the exception's message, or its toString when it has no message.
            if (showError) toastLiveData.postValue(e.message ?: e.toString())
            null
        } finally {
            // Clears the flag after success, failure and cancellation alike.
            if (showLoading) loadingLiveData.postValue(false)
        }
    }
}
