package app.core2

import b1.a.a.d
import com.appsflyer.AppsFlyerConversionListener

class AppsFlyerLogger : AppsFlyerConversionListener {

    override fun onInstallConversionDataLoaded(conversionData: Map<String, String>) {
        for (key in conversionData.keys) {
            d.a("attribute: $key = ${conversionData[key]}")
        }
    }

    override fun onInstallConversionFailure(error: String?) {
        d.a("onInstallConversionFailure $error")
    }

    override fun onAppOpenAttribution(conversionData: Map<String, String>) {
        for (key in conversionData.keys) {
            d.a("attribute: $key = ${conversionData[key]}")
        }
    }

    override fun onAttributionFailure(error: String?) {
        d.a("onAttributionFailure $error")
    }
}
