package ru.telvolin.twomem.features.contacts;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import androidx.fragment.app.Fragment;
import app.autoload.ContactsTracker;
import app.contacts.copy.ContactsCopyViewModel;
import app.contacts.copy2.ContactCopy;
import app.contacts.detail.ContactDetailUiModel;
import app.contacts.factory.dao.LocalContactsReader;
import app.contacts.sync.ContactsSyncHolder;
import app.contacts.sync.LocalContact;
import app.contacts.sync.UploadContactsUseCase;
import app.di.providers.Optional;
import app.requests.ContactsBackupRequest;
import app.ui.decoration.BaseListItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import contacts.detail.adapter.ContactFieldListItem;
import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.property.StructuredName;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import restore.contacts.list.items.AddContactCopyListItem;
import restore.contacts.list.items.ContactListItem;
import restore.contacts.list.items.ExpandedStoryContactListItem;
import restore.contacts.list.items.InnerExpandedStoryContactListItem;
import retrofit2.HttpException;
import ru.telvolin.api.entities.response.ContactsHistoryResponse;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.block.BlockFragment;
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment;
import ru.telvolin.twomem.features.contacts.detail.ContactDetailFragment;
import ru.telvolin.twomem.server.TwoMemServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab against the server stand-in and the device's contacts provider stand-in: the copies and their
 * history, back up now, restore, a contact's detail and the auto-upload side of the backup.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * A phone id other than this device's, so its copies count as another device's.
     */
    private static final String OTHER_PHONE = "other-phone";

    private TwoMemServer server;
    private DaggerAppComponent component;
    private String phoneId;

    @Before
    public void setUp() {
        Start.initWorkManager();
        server = Start.startServer();
        Start.deviceContacts();
        component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        phoneId = component.getResourcesProvider().phoneId();
        Start.signIn(server);
        // The "contacts" tariff, with the contacts feature, is loaded into the user. Without it
        // the tab is blocked, as the free-tariff test shows.
        server.setTariff("contacts", "Контакты", "contacts");
        Start.reloadUser();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void copiesAndTheirHistoryAreListed() {
        // Two backups of one phone: the second drops Борис and adds Вера. The tab must list only
        // the latest contacts.
        backUp(OTHER_PHONE, "pixel 4", vCard("Анна", "Петрова", "+79001112233"), vCard("Борис", null, "+79004445566"));
        backUp(OTHER_PHONE, "pixel 4", vCard("Анна", "Петрова", "+79001112233"), vCard("Вера", null, "+79007778899"));

        ContactsCopyFragment screen = openContacts();
        Start.await(() -> names(screen.getAdapter().getItems()).equals(set("Анна Петрова", "Вера")));
        ContactCopy copy = screen.getViewModel().getCopiesSubject().getValue().get(0);
        // The backed-up name "pixel 4" is shown capitalized.
        assertEquals("Pixel 4", copy.getDeviceName());
        assertEquals(2, copy.getContactsCount());

        // the copy's history: Борис was deleted, Вера added
        screen.getViewModel().setContacts(false);
        Start.await(() -> stories(screen).containsAll(set("Борис", "Вера")));
    }

    @Test
    public void copiesAreMappedAndHistoryIsPaged() {
        backUp(phoneId, "robolectric", vCard("Анна", null, "+79001112233"));
        backUp(OTHER_PHONE, "pixel 4", vCard("Борис", null, "+79004445566"));
        backUp(OTHER_PHONE, "pixel 4", vCard("Вера", null, "+79007778899"));

        // this device's copy goes first, names are capitalized
        List<ContactCopy> copies = component.getContactsRepository().loadContacts(true).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(Arrays.asList("Robolectric", "Pixel 4"), copies.stream().map(ContactCopy::getDeviceName).collect(Collectors.toList()));
        List<ContactCopy> observed = component.getContactsRepository().observeCopies(phoneId).blockingFirst();
        assertEquals(Arrays.asList(phoneId, OTHER_PHONE), observed.stream().map(ContactCopy::getPhoneId).collect(Collectors.toList()));

        // versions newest first, a page from..to, none after dateFrom
        List<ContactsHistoryResponse.ContactVersion> all = history(OTHER_PHONE, 0, 10, 0);
        assertEquals(3, all.size());
        assertEquals(2, all.get(0).getActionType());
        assertEquals("Вера", name(all.get(0).getHistories().get(0).getData()));
        assertEquals(1, all.get(1).getActionType());
        assertEquals("Борис", name(all.get(1).getHistories().get(0).getData()));
        // from=1, to=2 returns just one version, the second of the full list, so "to" is
        // exclusive.
        assertEquals(all.get(1).getId(), history(OTHER_PHONE, 1, 2, 0).get(0).getId());
        assertEquals(1, history(OTHER_PHONE, 1, 2, 0).size());
        // A dateFrom one minute in the future leaves no versions.
        assertTrue(history(OTHER_PHONE, 0, 10, System.currentTimeMillis() + 60_000).isEmpty());
    }

    @Test
    public void backUpNowUploadsTheDeviceContacts() {
        // Two phones and two emails per contact, so the upload carries more than the name.
        addContact("Анна", "Петрова", new String[]{"+79001112233", "+74951112233"}, new String[]{"anna@example.org", "anna@work.example.org"});
        addContact("Борис", null, new String[]{"+79004445566"}, new String[0]);
        // Granted before the screen opens, so the backup runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        ContactsCopyFragment screen = openContacts();
        // Selecting the list's "create copy" item starts a manual backup of the device's contacts.
        screen.onItemSelected(new AddContactCopyListItem(screen.getString(R.string.contacts_create_copy)));
        Start.await(() -> "manual".equals(server.contactsUploadType(phoneId)));

        // the new copy shows with its contacts
        Start.await(() -> names(screen.getAdapter().getItems()).equals(set("Анна Петрова", "Борис")));
        ContactCopy copy = screen.getViewModel().getSelectedCopy();
        assertEquals(phoneId, copy.getPhoneId());
        assertEquals(2, copy.getContactsCount());
    }

    @Test
    public void theEmptyTabBacksUpTheFirstCopy() {
        addContact("Анна", null, new String[]{"+79001112233"}, new String[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        // no copy in the cloud: the empty state's "create copy" backs up the device's contacts, the tab lists them
        ContactsCopyFragment screen = openContacts();
        Button create = screen.requireView().findViewById(R.id.primaryAction);
        Start.await(() -> create.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.contacts_create_copy), create.getText().toString());
        create.performClick();
        Start.await(() -> names(screen.getAdapter().getItems()).equals(set("Анна")));
        assertEquals("manual", server.contactsUploadType(phoneId));
    }

    @Test
    public void backupNeedsTheContactsPermission() {
        addContact("Анна", null, new String[]{"+79001112233"}, new String[0]);

        // the person declines the contacts permission: nothing is uploaded
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ContactsCopyFragment screen = openContacts(activity);
        screen.onItemSelected(new AddContactCopyListItem(screen.getString(R.string.contacts_create_copy)));
        Start.await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        // The denial is delivered with the request code the app used, so the app's own result
        // handling runs.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
            new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idled so anything the denial triggers runs before the test checks that no upload
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.contactsUploadType(phoneId));
    }

    @Test
    public void withoutTheTariffTheTabIsBlockedAndABackupRefused() {
        // A tariff without the contacts feature blocks the tab.
        server.setTariff("free", "Бесплатный");
        Start.reloadUser();

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.contacts);
        Start.await(() -> screenOf(activity) instanceof BlockFragment);

        // the backup engine's request is refused by the server with the tariff's error
        addContact("Анна", null, new String[]{"+79001112233"}, new String[0]);
        // The use case is called directly because the blocked tab offers no backup. The server
        // must answer 403 and store nothing.
        TestObserver<?> upload = new UploadContactsUseCase(component.getContactsRepository(), new ContactsSyncHolder(),
            component.getResourcesProvider()).uploadVCard("auto").subscribeOn(Schedulers.io()).test();
        // Waits for the terminal event; errors() may still be empty before it.
        upload.awaitTerminalEvent();
        Throwable error = upload.errors().get(0);
        assertTrue(error instanceof HttpException && ((HttpException) error).code() == 403);
        assertNull(server.contactsUploadType(phoneId));
    }

    @Test
    public void restoreWritesTheCopyToTheDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS);
        addContact("Анна", null, new String[]{"+79001112233"}, new String[0]);
        long boris = addContact("Борис", null, new String[]{"+79004445566"}, new String[0]);
        long vera = addContact("Вера", null, new String[]{"+79007778899"}, new String[0]);
        // The first backup holds three contacts. The second, after Борис and Вера are removed,
        // gives a version deleting both (actionType 1).
        backUpDevice();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Deleted by the raw contact ids addContact returned.
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts._ID + " = ?", new String[]{String.valueOf(boris)});
        resolver.delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts._ID + " = ?", new String[]{String.valueOf(vera)});
        backUpDevice();

        // one contact of the version that deleted Борис and Вера is restored: Вера is back and marked restored
        ContactsCopyFragment screen = openContacts();
        ContactsCopyViewModel viewModel = screen.getViewModel();
        viewModel.setContacts(false);
        // The deletion version is titled by its count: "2 контакта".
        Start.await(() -> stories(screen).contains("2 контакта"));
        ContactsHistoryResponse.ContactVersion deleted = history(phoneId, 0, 10, 0).stream()
            .filter(it -> it.getActionType() == 1).findFirst().get();
        ContactsHistoryResponse.ContactVersion.ContactHistoryItem veraItem = deleted.getHistories().stream()
            .filter(it -> "Вера".equals(name(it.getData()))).findFirst().get();
        // Restores one item of the version: Вера only.
        viewModel.restoreHistory(veraItem.getId(), deleted.getId());
        Start.await(() -> deviceNames().equals(set("Анна", "Вера")));
        // After the restore, the copy on the server holds two contacts again, Анна and Вера, and
        // the story marks an item restored.
        Start.await(() -> restoredStory(screen) && backedUpCount() == 2);

        // the rest of the version: Борис is back, Вера is not written twice
        viewModel.restoreVersion(deleted.getId());
        Start.await(() -> deviceNames().equals(set("Анна", "Борис", "Вера")));
        // deviceNames is a set and would hide a duplicate. The count of 3 shows Вера was not
        // written a second time.
        assertEquals(3, deviceCount());
        assertTrue(history(phoneId, 0, 10, 0).stream().filter(it -> it.getId().equals(deleted.getId())).findFirst().get()
            .getHistories().stream().allMatch(ContactsHistoryResponse.ContactVersion.ContactHistoryItem::isRestored));

        // restore all, replacing the device's contacts: Глеб (not in the copy) is gone, the copy's contacts are there
        backUpDevice();
        viewModel.getContactsTracker().syncContent(true);
        Start.await(() -> names(screen.getAdapter().getItems()).equals(set("Анна", "Борис", "Вера")));
        addContact("Глеб", null, new String[]{"+79001234567"}, new String[0]);
        viewModel.onDownloadContactsClick();
        // The neutral button is the choice that replaces the device's contacts. Глеб, missing from
        // the copy, must be gone.
        clickAlert(R.id.neutralButton);
        Start.await(() -> deviceNames().equals(set("Анна", "Борис", "Вера")) && deviceCount() == 3);
    }

    @Test
    public void contactDetailShowsOneContactAndDownloadsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS);
        VCard anna = vCard("Анна", "Петрова", "+79001112233", "+74951112233");
        anna.addEmail("anna@example.org");
        anna.addEmail("anna@work.example.org");
        backUp(OTHER_PHONE, "pixel 4", anna);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ContactsCopyFragment screen = openContacts(activity);
        Start.await(() -> !names(screen.getAdapter().getItems()).isEmpty());
        ContactListItem item = screen.getAdapter().getItems().stream()
            .filter(it -> it instanceof ContactListItem).map(it -> (ContactListItem) it).findFirst().get();
        // Opening the contact's detail, which loads it from the copy.
        screen.onItemClick(screen.requireView(), item, 0);
        Start.await(() -> screenOf(activity) instanceof ContactDetailFragment
            && ((ContactDetailFragment) screenOf(activity)).getViewModel().getContactSubject().getValue() != null);
        ContactDetailFragment detail = (ContactDetailFragment) screenOf(activity);
        ContactDetailUiModel contact = detail.getViewModel().getContactSubject().getValue();
        assertEquals("Анна Петрова", contact.getNameContact());
        Set<String> fields = contact.getItems().stream().map(ContactFieldListItem::getValue).collect(Collectors.toSet());
        assertTrue(fields.containsAll(Arrays.asList("+79001112233", "+74951112233", "anna@example.org", "anna@work.example.org")));

        // download: the contact is not on the device, the alert offers to add it
        ServerTest.tapAppBar(activity, R.id.download_contact);
        clickAlert(R.id.positiveButton);
        Start.await(() -> deviceNames().equals(set("Анна Петрова")));
        LocalContact written = new LocalContactsReader(RuntimeEnvironment.getApplication()).readContacts().get(0);
        // The read contact's data is base64 of a vCard. Both phones and both emails must have been
        // written.
        VCard onDevice = Ezvcard.parse(new String(Base64.decode(written.getData(), Base64.DEFAULT))).first();
        assertEquals(2, onDevice.getTelephoneNumbers().size());
        assertEquals(2, onDevice.getEmails().size());
    }

    @Test
    public void autoUploadBacksUpChangedContacts() {
        addContact("Анна", null, new String[]{"+79001112233"}, new String[0]);
        addContact("Борис", null, new String[]{"+79004445566"}, new String[0]);
        // Built directly, with the same parts the auto-load work uses.
        ContactsTracker tracker = new ContactsTracker(RuntimeEnvironment.getApplication().getContentResolver(),
            component.getContactsRepository(), component.getResourcesProvider());

        // what AutoLoadWorker does with its contacts flag: the changed contacts go up as an "auto" backup
        Optional<ContactCopy> changed = tracker.trackChanges().blockingFirst();
        assertEquals(2, changed.getValue().getContactsCount());
        component.getUploader().uploadContacts(changed.getValue(), "auto");
        Start.await(() -> "auto".equals(server.contactsUploadType(phoneId)) && backedUpCount() == 2);

        // nothing changed since: nothing to back up; a new contact is a change
        assertFalse(tracker.getContent().blockingFirst().isPresent());
        addContact("Вера", null, new String[]{"+79007778899"}, new String[0]);
        assertEquals(3, tracker.getContent().blockingFirst().getValue().getContactsCount());
    }

    // --- helpers ---

    private ContactsCopyFragment openContacts() {
        return openContacts(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    private ContactsCopyFragment openContacts(AppActivity activity) {
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.contacts);
        Start.await(() -> screenOf(activity) instanceof ContactsCopyFragment
            && ((ContactsCopyFragment) screenOf(activity)).getView() != null);
        return (ContactsCopyFragment) screenOf(activity);
    }

    private static Fragment screenOf(AppActivity activity) {
        // Null until the contacts flow is current, so waits can poll it.
        if (!(activity.currentFlow() instanceof ContactsFlowFragment)) return null;
        List<Fragment> fragments = activity.currentFlow().getChildFragmentManager().getFragments();
        // The last fragment of the flow's child manager is taken as the screen on top.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private static Set<String> names(List<BaseListItem> items) {
        // A TreeSet, so equals ignores list order. Items are null before the first load.
        Set<String> names = new TreeSet<>();
        if (items == null) return names;
        for (BaseListItem item : items) {
            // Only contact rows count; the add-copy item and other rows are skipped.
            if (item instanceof ContactListItem) names.add(((ContactListItem) item).getNameContact().toString());
        }
        return names;
    }

    private static Set<String> stories(ContactsCopyFragment screen) {
        Set<String> titles = new TreeSet<>();
        List<BaseListItem> items = screen.getStoryAdapter().getItems();
        if (items == null) return titles;
        for (BaseListItem item : items) {
            if (item instanceof ExpandedStoryContactListItem) titles.add(((ExpandedStoryContactListItem) item).getName());
        }
        return titles;
    }

    private static boolean restoredStory(ContactsCopyFragment screen) {
        List<BaseListItem> items = screen.getStoryAdapter().getItems();
        if (items == null) return false;
        for (BaseListItem item : items) {
            if (!(item instanceof ExpandedStoryContactListItem)) continue;
            for (BaseListItem inner : ((ExpandedStoryContactListItem) item).getInnerItems()) {
                if (inner instanceof InnerExpandedStoryContactListItem && ((InnerExpandedStoryContactListItem) inner).isRestored()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Set<String> set(String... values) {
        return new TreeSet<>(Arrays.asList(values));
    }

    /**
     * from and to are positions in the newest-first list, to exclusive. A dateFrom of 0 returns
     * every version in these tests.
     */
    private List<ContactsHistoryResponse.ContactVersion> history(String phone, int from, int to, long dateFrom) {
        return component.getContactsEndpoints().getContactHistory(phone, from, to, dateFrom)
            .subscribeOn(Schedulers.io()).blockingGet().getVersions();
    }

    private int backedUpCount() {
        return component.getContactsEndpoints().getContact(phoneId).subscribeOn(Schedulers.io()).blockingGet().getContacts().size();
    }

    /** A person adds a contact in the phone's contacts app; returns its id. */
    private static long addContact(String given, String family, String[] phones, String[] emails) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build());
        operations.add(data(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            .withValue(CommonDataKinds.StructuredName.GIVEN_NAME, given)
            .withValue(CommonDataKinds.StructuredName.FAMILY_NAME, family)
            .build());
        for (String phone : phones) {
            operations.add(data(CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Phone.NUMBER, phone)
                .withValue(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        for (String email : emails) {
            operations.add(data(CommonDataKinds.Email.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Email.ADDRESS, email)
                .withValue(CommonDataKinds.Email.TYPE, CommonDataKinds.Email.TYPE_HOME).build());
        }
        try {
            // The first result is the raw contact insert, and the last segment of its uri is the
            // raw contact id. Checked exceptions become AssertionError.
            return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
                .applyBatch(ContactsContract.AUTHORITY, operations)[0].uri.getLastPathSegment());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A data row of the raw contact inserted first in the batch. */
    private static ContentProviderOperation.Builder data(String mimeType) {
        // Back reference 0 ties each data row to the raw contact inserted by operation 0. That
        // insert must stay first in the batch.
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }

    /** The alert the app shows (AppActivity's "Show alert"): a person taps one of its buttons. */
    private static void clickAlert(int buttonId) {
        // The alert appears asynchronously, so the test waits until it is showing.
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    private static int deviceCount() {
        try (android.database.Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
            .query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)) {
            // Counts every contact row, so a duplicate write shows as a larger number than
            // deviceNames would.
            return cursor.getCount();
        }
    }

    /** The names of the device's contacts. */
    private static Set<String> deviceNames() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Set<String> names = new TreeSet<>();
        try (android.database.Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
            new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, ContactsContract.Contacts._ID)) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    private static VCard vCard(String given, String family, String... phones) {
        VCard vCard = new VCard(VCardVersion.V3_0);
        StructuredName name = new StructuredName();
        name.setGiven(given);
        name.setFamily(family);
        vCard.setStructuredName(name);
        // The formatted name is "given family", or given alone when family is null (for example
        // "Анна Петрова"). backUp sends it as the contact's name.
        vCard.setFormattedName(family == null ? given : given + " " + family);
        for (String phone : phones) vCard.addTelephoneNumber(phone);
        return vCard;
    }

    private static String name(String data) {
        return Ezvcard.parse(new String(Base64.decode(data, Base64.DEFAULT))).first().getFormattedName().getValue();
    }

    /** A phone backs up its contacts through the app's contacts API (ids are the vCards' order). */
    private void backUp(String phone, String name, VCard... contacts) {
        List<ContactsBackupRequest.ContactRequest> requests = new ArrayList<>();
        for (VCard contact : contacts) {
            // NO_WRAP keeps the base64 on one line.
            String data = Base64.encodeToString(Ezvcard.write(contact).go().getBytes(), Base64.NO_WRAP);
            requests.add(new ContactsBackupRequest.ContactRequest(contact.getFormattedName().getValue(), data));
        }
        component.getContactsEndpoints().backupContacts(phone, new ContactsBackupRequest(name, requests), "manual")
            .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** This device backs up its contacts as the backup engine reads them. */
    private void backUpDevice() {
        // Reads the device's contacts through the app's use case. READ_CONTACTS must be granted
        // before calling it.
        new UploadContactsUseCase(component.getContactsRepository(), new ContactsSyncHolder(), component.getResourcesProvider())
            .uploadVCard("manual").subscribeOn(Schedulers.io()).blockingGet();
    }
}
