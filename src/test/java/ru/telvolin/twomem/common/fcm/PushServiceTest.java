package ru.telvolin.twomem.common.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import app.requests.PushMessageRequest;
import com.google.firebase.messaging.RemoteMessage;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.server.MediaTestHooks;
import ru.telvolin.twomem.server.PushAreaKt;
import ru.telvolin.twomem.server.TwoMemServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages: PushService (common/fcm) sends its token to the server and takes the messages that Firebase hands
 * it (here the test stands in for the Firebase SDK: it creates the service and calls it as the SDK does, with the
 * messages the server stand-in sent to the device's token); each push posts its notification and goes to its handler
 * (app/push).
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * The token handed to the service. messagesTo(TOKEN) returns what the server addressed to this
     * device.
     */
    private static final String TOKEN = "fcm-token-1";
    /**
     * Timeout for waits whose work goes through the server and then the local database.
     */
    private static final int SECONDS = 30;

    private TwoMemServer server;
    private DaggerAppComponent component;
    private PushService service;

    @Before
    public void setUp() {
        Start.validatedNetwork();
        Start.initWorkManager();
        server = Start.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theNewTokenReachesTheServerOnlyForASignedInUser() {
        // Nobody is signed in yet, so this token must never reach the server.
        Robolectric.buildService(PushService.class).create().get().onNewToken("signed-out-token");
        assertNull(server.pushToken());

        signIn();
        assertEquals(TOKEN, server.pushToken());
    }

    @Test
    public void aPushPostsItsNotificationAndASignedOutDeviceGetsOnlyThoseForUnauthorized() {
        service = Robolectric.buildService(PushService.class).create().get();
        Map<String, String> message = new HashMap<>();
        message.put("notificationTitle", "Новое в 2mem");
        message.put("notificationBody", "Загляните в приложение");
        // This message has no "forUnauthorized" flag, so a signed-out device posts nothing.
        service.onMessageReceived(new RemoteMessage(message, null));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // With the flag set to "true", the same message is shown while signed out.
        message.put("forUnauthorized", "true");
        service.onMessageReceived(new RemoteMessage(message, null));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Новое в 2mem", shadowOf(shown).getContentTitle());
        assertEquals("Загляните в приложение", shadowOf(shown).getContentText());
        assertEquals("fcm_push", NotificationCompat.getChannelId(shown));
        // Tapping the notification must open AppActivity.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), AppActivity.class), opens.getComponent());

        // signed in: the debug screen's test push, sent through the server to the device, shows its title and text
        signIn();
        // No action, entity or ids: a plain push whose notification carries the second argument as
        // its text.
        component.getUserApi().sendPush(new PushMessageRequest(userId(), "Тестовый пуш", "test", null, null,
            Collections.emptyList(), "", "")).subscribeOn(Schedulers.io()).blockingAwait();
        List<Map<String, String>> sent = server.messagesTo(TOKEN);
        assertEquals(1, sent.size());
        service.onMessageReceived(new RemoteMessage(sent.get(0), null));
        // Two notifications: the earlier unauthorized one and this one.
        assertEquals(2, shadowOf(notifications()).getAllNotifications().size());
        List<String> texts = new ArrayList<>();
        for (Notification it : shadowOf(notifications()).getAllNotifications()) texts.add(String.valueOf(shadowOf(it).getContentText()));
        assertTrue(texts.contains("Тестовый пуш"));
    }

    @Test
    public void addAndDeletePushesSyncOrRemoveMediaAndFiles() {
        signIn("files");
        // Added on the server only. Nothing but the push that follows makes the device sync it.
        String photo = MediaTestHooks.addMedia(server, "photo.png", "image", System.currentTimeMillis(), new byte[]{1, 2});
        push("Add", "Media");
        Start.await(() -> Start.column(component, "SELECT itemId FROM MediaItem").contains(photo), SECONDS);

        String report = server.addFile("report.txt", "document", new byte[]{3});
        push("Add", "File");
        Start.await(() -> Start.column(component, "SELECT id FROM FileRow").contains(report), SECONDS);

        // deleted on another device: the items leave the device's lists, the trash's count follows the server
        PushAreaKt.trashElsewhere(server, photo);
        push("Delete", "Media", photo);
        Start.await(() -> !Start.column(component, "SELECT itemId FROM MediaItem").contains(photo), SECONDS);
        // The trash count is read from the "systemPreferences" file, where the app keeps the
        // server's total.
        Start.await(() -> trashCount() == 1, SECONDS);

        PushAreaKt.trashElsewhere(server, report);
        push("Delete", "File", report);
        Start.await(() -> !Start.column(component, "SELECT id FROM FileRow").contains(report), SECONDS);
        push("DeleteAll", "Bucket");
        // Both items are in the server's trash, so after the bucket push the count must be 2.
        Start.await(() -> trashCount() == 2, SECONDS);
    }

    @Test
    public void albumContactsAndTariffPushesReachTheirHandlers() {
        signIn();
        String photo = MediaTestHooks.addMedia(server, "sea.png", "image", System.currentTimeMillis(), new byte[]{1});
        String album = MediaTestHooks.addAlbum(server, "Море", "User", photo);
        push("Add", "Album", album);
        Start.await(() -> Start.column(component, "SELECT id FROM Album").contains(album), SECONDS);

        // A copy row is inserted straight into the local table so the Delete push has something to
        // remove. The push's id matches the row's phoneId.
        component.getDatabase().getOpenHelper().getWritableDatabase().execSQL(
            "INSERT INTO ContactCopy (deviceName, phoneId, created, updated, contactsCount) VALUES ('Старый телефон', 'old-phone', 0, 0, 3)");
        push("Delete", "Contacts", "old-phone");
        Start.await(() -> !Start.column(component, "SELECT phoneId FROM ContactCopy").contains("old-phone"), SECONDS);

        // the tariff changed on the server: the push reloads the user
        server.setTariff("tariff", "Тариф", "files", "contacts");
        push("Change", "Tariff");
        Start.await(() -> Start.column(component, "SELECT tariffId FROM UserEntity").contains("tariff"), SECONDS);
        // The stored user must now carry the new tariff and not the previous "free" one.
        assertFalse(Start.column(component, "SELECT tariffId FROM UserEntity").contains("free"));
    }

    /** Signs in (the user is loaded) and gives the service its token, as Firebase does once the app has one. */
    private void signIn(String... features) {
        // The token is given only after the user is loaded. The wait ensures the server holds it
        // before any push is sent to it.
        component = Start.signIn(server, features);
        Start.reloadUser();
        service = Robolectric.buildService(PushService.class).create().get();
        service.onNewToken(TOKEN);
        Start.await(() -> TOKEN.equals(server.pushToken()), SECONDS);
    }

    /** The server sends a push of [action] on [entity] (the debug screen's request) and Firebase hands it to the service. */
    private void push(String action, String entity, String... ids) {
        component.getUserApi().sendPush(new PushMessageRequest(userId(), "Изменения в облаке", action + " " + entity,
            action, entity, Arrays.asList(ids), "", "")).subscribeOn(Schedulers.io()).blockingAwait();
        List<Map<String, String>> sent = server.messagesTo(TOKEN);
        // The newest message is the last in the list, so pushes sent earlier in the same test are
        // not delivered again.
        service.onMessageReceived(new RemoteMessage(sent.get(sent.size() - 1), null));
    }

    private String userId() {
        // The first UserEntity row is taken as the signed-in user.
        return Start.column(component, "SELECT id FROM UserEntity").get(0);
    }

    private static int trashCount() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("systemPreferences", Context.MODE_PRIVATE)
            .getInt("trashTotalCount", 0);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
