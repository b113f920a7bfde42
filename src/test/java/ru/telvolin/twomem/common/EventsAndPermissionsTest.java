package ru.telvolin.twomem.common;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.permission.PermissionResult;
import io.reactivex.observers.TestObserver;
import ru.telvolin.twomem.common.utils.SingleQueueProcessor;
import ru.telvolin.twomem.features.permission.PermissionProvider;

/** Rules the main screen rests on: its event queue and the permission requests it hands results to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // App does not compile yet (README)
public class EventsAndPermissionsTest {

    @Test
    public void eventsWaitForTheScreenThenFlowThrough() {
        // Values sent before anyone subscribes are kept. The first subscriber gets them in order,
        // then later values as they come.
        SingleQueueProcessor<String> events = SingleQueueProcessor.Companion.create();
        events.onNext("show_pin");
        events.onNext("Show alert");
        List<String> received = new ArrayList<>();
        events.subscribe(received::add);
        events.onNext("logout");
        assertEquals(Arrays.asList("show_pin", "Show alert", "logout"), received);
    }

    @Test
    public void permissionRequestEndsWithTheActivityResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionProvider provider = new PermissionProvider(activity);
        provider.attach(activity);
        String permission = Manifest.permission.READ_CONTACTS;
        TestObserver<PermissionResult> results = provider.observePermission(permission).test();
        TestObserver<Boolean> granted = provider.requestPermission(permission).test();

        // another request code is not this provider's answer
        provider.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        granted.assertEmpty();
        // The answer with code 10002 ends the request.
        provider.onRequestPermissionsResult(10002, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});

        granted.assertValue(false);
        // The same denial also reaches observePermission, as NEVER_ASK_AGAIN.
        results.assertValue(PermissionResult.NEVER_ASK_AGAIN);
    }
}
