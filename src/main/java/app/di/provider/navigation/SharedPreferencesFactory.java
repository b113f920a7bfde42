/*
 * Opens the app's named preferences file from the Context the provider yields; get forwards to the
 * static provideSharedPreferences, which needs no module.
 */
package app.di.provider.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory {
    public final Provider<Context> contextProvider;

    public SharedPreferencesFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        // The fixed name means every call reads the same file, and MODE_PRIVATE keeps it to this
        // app; Android returns one shared instance per name within the process.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ru.telvolin.twomem.preferences", Context.MODE_PRIVATE);
        Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }

    @Override
    public Object get() {
        return provideSharedPreferences(this.contextProvider.get());
    }
}
