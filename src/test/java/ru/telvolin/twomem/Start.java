package ru.telvolin.twomem;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
import ru.telvolin.twomem.device.DeviceContactsProvider;
import ru.telvolin.twomem.device.DeviceMediaProvider;
import ru.telvolin.twomem.server.TwoMemServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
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
        deviceContacts();
        deviceMedia();
        // The server is stopped even when starting the activity fails.
        try {
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            // Runs posted work once so the printed tree shows the laid-out first screen.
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
        // Must be set before the app component first reads the environment, which it does only
        // once.
        System.setProperty("twomem.devBackendUrl", server.getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // commit, not apply, so the value is written before the app reads it.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("backendEnvironment", "dev").commit();
        // Sign-in sends this id as udid, the same value as in the sign-in page address.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        return server;
    }

    /**
     * Signs the device in as a person does (the sign-on page of the server stand-in sends the browser back with a
     * code, which the app exchanges for the session) and loads the user, with the tariff the server gives it: before
     * the code is exchanged, the test's call gives the user a tariff with the {@code features} (none: it stays unpaid).
     */
    public static DaggerAppComponent signIn(TwoMemServer server, String... features) {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        String page = server.getBaseUrl() + component.getBaseEndPoints().getWebSSOLoginUrl() + "?udid=robolectric-device";
        // Redirects are not followed, so the Location header with the code can be read.
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
            .newCall(new Request.Builder().url(page).build()).execute()) {
            // The tariff is set before the code is exchanged, so the user loaded at login already
            // has it.
            if (features.length > 0) server.setTariff("tariff", "Тариф", features);
            // Runs on the io scheduler and blocks the test thread until login completes.
            component.getAuthRepository().login(response.header("Location")).subscribeOn(Schedulers.io()).blockingAwait();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return component;
    }

    /** Loads the signed-in user again, e.g. after the test gave it a tariff (server.setTariff). */
    public static void reloadUser() {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        // Blocks the test thread until the user is loaded again.
        component.getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The device's contacts: Robolectric has no contacts provider, its stand-in is registered for ContactsContract. */
    public static DeviceContactsProvider deviceContacts() {
        return Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Waits until the current flow shows a screen of [type] on top and returns it. */
    public static <T extends Fragment> T screen(AppActivity activity, Class<T> type) {
        await(() -> type.isInstance(topScreen(activity)));
        return type.cast(topScreen(activity));
    }

    /** The top screen of the current flow (null while the flow has none). */
    public static Fragment topScreen(AppActivity activity) {
        // Null while the activity has no flow.
        if (activity.currentFlow() == null) return null;
        List<Fragment> screens = activity.currentFlow().getChildFragmentManager().getFragments();
        // The last child fragment counts as the top screen.
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** The device reports its network to the registered callbacks, as Android does for a connected device. */
    public static void announceNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            // Every callback registered at this moment is told; a callback registered later hears
            // nothing.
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
        // The capabilities go on the active network, then each registered callback is told of them
        // as well.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), capabilities);
        }
    }

    /** On a validated network: signs in, starts AppActivity and announces the network (what uploads wait for). */
    public static DaggerAppComponent signedInOnline(TwoMemServer server) {
        // Order matters: the network before initWorkManager, as validatedNetwork asks, and sign-in
        // before the activity starts.
        validatedNetwork();
        initWorkManager();
        DaggerAppComponent component = signIn(server);
        Robolectric.buildActivity(AppActivity.class).setup();
        // Announced after the activity starts, so callbacks it registers hear it.
        announceNetwork();
        return component;
    }

    /** Signs in and starts AppActivity, waiting for its first flow. */
    public static AppActivity signedInActivity(TwoMemServer server) {
        signIn(server);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The first flow appears after setup, once the main looper runs.
        await(() -> activity.currentFlow() != null);
        return activity;
    }

    /**
     * Opens [screen] in the signed-in activity's flow container, as the activity's router opens a screen outside a
     * flow (for the screens nothing in this version routes to), and waits for its view.
     */
    public static <T extends Fragment> T open(AppActivity activity, T screen) {
        // commitNow applies the replace before returning and replaces whatever flow the container
        // showed.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.flowContainer, screen).commitNow();
        await(() -> screen.getView() != null);
        return screen;
    }

    /** Signs in, starts AppActivity and selects the more tab, waiting for its flow. */
    public static AppActivity moreTab(TwoMemServer server) {
        AppActivity activity = signedInActivity(server);
        activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(ru.telvolin.twomem.R.id.flowNavigation)
            .setSelectedItemId(ru.telvolin.twomem.R.id.more);
        await(() -> activity.currentFlow() instanceof ru.telvolin.twomem.features.more.MoreFlowFragment);
        return activity;
    }

    /** The list's row at [position], scrolled to and laid out in a [width] x [height] list if it waits for a layout pass. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position, int width, int height) {
        // Scrolling only requests the position; the row's holder exists after a layout pass.
        list.scrollToPosition(position);
        await(() -> {
            // Lays the list out by hand only while the row is still missing.
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, width, height);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper until the condition holds (work on Schedulers.io() reports back through it). */
    public static void await(BooleanSupplier condition) {
        // A fixed 30 s deadline; the looper is idled before each check, so a condition already
        // true costs one pass.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 30 s");
            try {
                // The pause gives io threads time to progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds, for up to [seconds] (work that goes through a sync worker). */
    public static void await(BooleanSupplier condition, int seconds) {
        // seconds * 1000L is a long, so large values cannot overflow int; 60 gives 60000 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Unlike the other await, the condition is checked before the looper runs, and each pass
        // idles it once through await(() -> true).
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

    /** The first column of the rows that [query] reads from the app's database, as text. */
    public static List<String> column(DaggerAppComponent component, String query) {
        List<String> values = new ArrayList<>();
        // The cursor is closed even if reading fails.
        try (Cursor cursor = component.getDatabase().query(query, null)) {
            while (cursor.moveToNext()) values.add(cursor.getString(0));
        }
        return values;
    }

    /** WorkManager's own initializer (a content provider of its manifest) does not run under Robolectric. */
    public static void initWorkManager() {
        // Default configuration; the delegate replaces any WorkManager instance left by an earlier
        // test.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
            new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /** The device's media: Robolectric has no MediaStore, its stand-in is registered for the "media" authority. */
    public static DeviceMediaProvider deviceMedia() {
        return Robolectric.setupContentProvider(DeviceMediaProvider.class, android.provider.MediaStore.AUTHORITY);
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        // Only positive ids get a name; an id with no resource entry throws and is printed without
        // one.
        if (view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        // Text views print their text only when it is not empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of children is indented two spaces deeper.
            for (int i = 0; i < group.getChildCount(); i++) describe(group.getChildAt(i), indent + "  ", out);
        }
    }
}
