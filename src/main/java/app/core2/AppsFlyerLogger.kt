/*
 * Receives attribution callbacks from the AppsFlyer SDK and only writes them to the debug log
 * through Timber. Nothing is stored or forwarded: each success callback logs one line per key, and
 * each failure logs its message, which may be null.
 */
package app.core2

import timber.log.Timber
import com.appsflyer.AppsFlyerConversionListener

class AppsFlyerLogger : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        for (key in conversionData.keys) {
            Timber.d("attribute: $key = ${conversionData[key]}")
        }
    }

    override fun onConversionDataFail(error: String?) {
        Timber.d("onInstallConversionFailure $error")
    }

    override fun onAppOpenAttribution(conversionData: Map<String, String>) {
        for (key in conversionData.keys) {
            Timber.d("attribute: $key = ${conversionData[key]}")
        }
    }

    override fun onAttributionFailure(error: String?) {
        Timber.d("onAttributionFailure $error")
    }
}
