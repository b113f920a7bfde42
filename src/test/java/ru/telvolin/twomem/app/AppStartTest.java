package ru.telvolin.twomem.app;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import app.content.progress.MediaFlowFragmentFactory;
import app.feature.user.AuthFlowScreenFactory;
import app.provider.limits.TariffFlowScreen;
import app.user.model.UserEntity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.contacts.ContactsFlowFragment;
import ru.telvolin.twomem.features.files.FilesFlowFragment;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.more.MoreFlowFragment;
import ru.telvolin.twomem.features.optimization.OptimizationFlowFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric lets AppActivity, its views and the main looper run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void initWorkManager() {
        // Runs before each test, ahead of any activity being built.
        Start.initWorkManager();
    }

    @Test
    public void signedOutStartShowsFiveTabsAndOpensSignIn() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Draining the main looper lets the work posted on start finish, including the choice of
        // the first flow, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();

        Menu menu = activity.<BottomNavigationView>findViewById(R.id.flowNavigation).getMenu();
        int[] tabs = new int[menu.size()];
        for (int i = 0; i < tabs.length; i++) tabs[i] = menu.getItem(i).getItemId();
        // Tab ids are compared by position, so reordering the menu fails this test as surely as
        // dropping a tab.
        assertArrayEquals(new int[]{R.id.media, R.id.files, R.id.contacts, R.id.optimization, R.id.more}, tabs);
        // With no access token stored, the start flow is sign-in.
        assertTrue(activity.currentFlow() instanceof AuthFlowFragment);
    }

    @Test
    public void signedInStartOpensMediaAndEachTabItsFlow() {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() writes the token before the activity is built and reads it.
        app.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE).edit()
            .putString("accessToken", "Bearer token").commit();
        // This user has tariff "base", so no tariff screen should come first.
        save((DaggerAppComponent) app.getAppComponent(),
            new UserEntity("1", "phone", true, false, "base", null, null, null, null, null, false));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFlow() instanceof MediaFlowFragment);

        BottomNavigationView navigation = activity.findViewById(R.id.flowNavigation);
        // Each tab is paired with flows[i] by index. Media comes last, so switching back to the
        // flow shown on start is also checked.
        int[] tabs = {R.id.files, R.id.contacts, R.id.optimization, R.id.more, R.id.media};
        Class<?>[] flows = {FilesFlowFragment.class, ContactsFlowFragment.class, OptimizationFlowFragment.class,
            MoreFlowFragment.class, MediaFlowFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // Idling after each selection commits the fragment change before currentFlow() is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(flows[i], activity.currentFlow().getClass());
        }
    }

    @Test
    public void startFlowFollowsSessionAndTariff() {
        App app = (App) RuntimeEnvironment.getApplication();
        DaggerAppComponent component = (DaggerAppComponent) app.getAppComponent();
        // With no token yet, sign-in comes first whatever the flag.
        assertTrue(startScreen(component, true) instanceof AuthFlowScreenFactory);

        app.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE).edit()
            .putString("accessToken", "Bearer token").commit();
        // This user has no tariff.
        UserEntity user = new UserEntity("1", "phone", true, false, null, null, null, null, null, null, false);
        save(component, user);
        // With the flag true, a user with no tariff gets the tariff screen. With it false, that
        // screen is skipped and media opens.
        assertTrue(startScreen(component, true) instanceof TariffFlowScreen);
        assertTrue(startScreen(component, false) instanceof MediaFlowFragmentFactory);

        save(component, new UserEntity("1", "phone", true, false, "base", null, null, null, null, null, false));
        // Once the tariff is set, media opens even with the flag true.
        assertTrue(startScreen(component, true) instanceof MediaFlowFragmentFactory);
    }

    private static Object startScreen(DaggerAppComponent component, boolean startFlag) {
        // The use case runs on the io scheduler, and blockingGet hands the chosen screen back to
        // the test thread.
        return component.getGetStartFlowUseCase().execute(startFlag).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void save(DaggerAppComponent component, UserEntity user) {
        // The save runs on the io scheduler, and blockingAwait makes it finish before the next
        // query or activity reads the user.
        Completable.fromAction(() -> component.getDatabase().userDao().saveUser(user)).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
