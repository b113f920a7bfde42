package ru.telvolin.twomem;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.server.TwoMemServer;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): App and AppActivity under Robolectric against the server stand-in; prints the view
 * tree of the first screen.
 * Run with `mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        initWorkManager();
        TwoMemServer server = startServer();
        try {
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder out = new StringBuilder();
            describe(activity.getWindow().getDecorView(), "", out);
            System.out.println("2mem server stand-in: " + server.getBaseUrl());
            System.out.println(out);
        } finally {
            server.stop();
        }
    }

    /**
     * Starts the server stand-in on a free port and selects it as the code does: the "dev" backend environment
     * (preference "backendEnvironment" of the "config" file) at the address of twomem.devBackendUrl. Call it before
     * the first request: the component reads the environment once. The device gets its id, which sign-in sends.
     */
    public static TwoMemServer startServer() {
        TwoMemServer server = TwoMemServer.start();
        System.setProperty("twomem.devBackendUrl", server.getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("backendEnvironment", "dev").commit();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        return server;
    }

    /**
     * Signs the device in as the sign-in screen does once the sign-on page has sent the browser back: the page's
     * redirect code goes to AuthRepository.login. The server stand-in then knows the user (for its test hooks).
     */
    public static void signIn(TwoMemServer server) {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        String page = server.getBaseUrl() + component.getBaseEndPoints().getWebSSOLoginUrl() + "?udid=robolectric-device";
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = browser.newCall(new Request.Builder().url(page).build()).execute()) {
            component.getAuthRepository().login(response.header("Location")).subscribeOn(Schedulers.io()).blockingAwait();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device reports its network to the registered callbacks, as Android does for a connected device. */
    public static void announceNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
    }

    /**
     * The device's network is connected and validated, as WorkManager's network constraint asks (Robolectric's
     * default network has no capabilities): work with that constraint, such as the sync workers, runs. Call it before
     * initWorkManager(), which makes WorkManager's constraint trackers.
     */
    public static void validatedNetwork() {
        // WorkManager keeps its constraint trackers in a static: those of an earlier test watch that test's device
        Trackers.setInstance(null);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
        }
    }

    /** Runs the main looper until the condition holds (work on Schedulers.io() reports back through it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds, for up to [seconds] (work that goes through a sync worker). */
    public static void await(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in " + seconds + " s");
            await(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** WorkManager's own initializer (a content provider of its manifest) does not run under Robolectric. */
    public static void initWorkManager() {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
            new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), indent + "  ", out);
        }
    }
}
