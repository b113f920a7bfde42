/*
 * Supplies the Firebase Analytics object for the Context from the provider; unlike most factories
 * here it holds no module, only the context provider.
 */
package app.di.provider.navigation;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory {
    public final Provider<Context> contextProvider;

    public FirebaseAnalyticsFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        // getInstance returns the library's shared instance, so repeated calls to get do not
        // create separate analytics objects.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable @Provides method");
        return analytics;
    }
}
