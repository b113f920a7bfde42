/*
 * Builds the HTTP stack. okHttpBasis prepares an OkHttp builder with timeouts, network
 * interceptors and optional error reporting. The caller builds a client from it and passes that,
 * with Moshi, a scheduler and an endpoint set, to provideRetrofit. The base URL comes from the
 * BaseEndPoints implementation, so swapping it switches servers.
 */
package app.di.modules

import android.content.Context
import android.content.SharedPreferences
import api.ErrorsHandler
import api.BaseEndPoints
import app.errors.ErrorParseCallAdapterFactory
import app.network.interceptors.ErrorInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitModule {

    fun provideRetrofit(
            moshi: Moshi,
            okHttpClient: OkHttpClient,
            scheduler: Scheduler,
            baseEndPoints: BaseEndPoints
    ): Retrofit {
        return retrofit(moshi, okHttpClient, scheduler, baseEndPoints)
    }

    private fun retrofit(
            moshi: Moshi,
            okHttpClient: OkHttpClient,
            scheduler: Scheduler,
            baseEndPoints: BaseEndPoints
    ): Retrofit {
        val callAdapterFactories = mutableListOf<CallAdapter.Factory>()
        val converterFactories = mutableListOf<Converter.Factory>()
        // createWithScheduler makes the produced Rx calls subscribe on the given scheduler by
        // default. It is wrapped by the error-parsing factory, the only call adapter registered.
        val rxFactory = RxJava2CallAdapterFactory.createWithScheduler(scheduler)
        callAdapterFactories.add(
                ErrorParseCallAdapterFactory(rxFactory)
        )

        // Retrofit tries converters in insertion order. Scalars claims String and primitive bodies
        // first, and Moshi, which accepts any type, must stay after it.
        converterFactories += ScalarsConverterFactory.create()
        converterFactories += MoshiConverterFactory.create(moshi)

        val builderRetrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseEndPoints.baseUrl())
        callAdapterFactories.forEach { adapterFactory ->
            builderRetrofit.addCallAdapterFactory(adapterFactory)
        }
        converterFactories.forEach { converterFactory ->
            builderRetrofit.addConverterFactory(converterFactory)
        }

        return builderRetrofit.build()
    }

    /**
     * Returns the builder rather than a client so callers can add more before build(). All three
     * timeouts are 30 seconds.
     */
    fun okHttpBasis(
        context: Context,
        level: HttpLoggingInterceptor.Level,
        errorsHandler: ErrorsHandler?
    ): OkHttpClient.Builder {
        // Network interceptors run in the order added, so Stetho sees the User-Agent header
        // already set.
        val okHttpBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addNetworkInterceptor(UserAgentInterceptor)
            .addNetworkInterceptor(StethoInterceptor())

        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val showChuck = sharedPreferences.getBoolean("chuck", false)
        // Chuck and HTTP logging are enabled only for the "debugRelease" build
        if (showChuck && "release" == "debugRelease") {
            okHttpBuilder.addInterceptor(ChuckInterceptor(context))
            val logInterceptor = HttpLoggingInterceptor()
            logInterceptor.setLevel(level)
            okHttpBuilder.addInterceptor(logInterceptor)
        }
        // The error interceptor is attached only when a handler is given, and as the last network
        // interceptor it sits closest to the wire.
        if (errorsHandler != null) {
            okHttpBuilder.addNetworkInterceptor(ErrorInterceptor(errorsHandler))
        }
        return okHttpBuilder
    }

    companion object
}
