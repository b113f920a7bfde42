package ru.telvolin.twomem.features.optimization;

import android.Manifest;
import app.di.factory.OptimizationViewModel;
import app.diagram.DiagramListItem;
import app.duplicate.state.EmptyState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.api.entities.response.StorageSpaceResponse;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The optimisation tab against the server stand-in: the storage diagram and the duplicate finder. */
@RunWith(RobolectricTestRunner.class)
public class OptimizationTest extends ServerTest {

    /**
     * 8 × 1024³ = 8 589 934 592 bytes; the long literal keeps the product from overflowing int,
     * which tops out near 2.1 × 10⁹.
     */
    private static final long FREE_TARIFF = 8L * 1024 * 1024 * 1024;


    @Before
    public void setUp() {
        Start.signIn(server);
    }

    @Test
    public void diagramShowsTheSpaceTheCloudHoldsAndTheFinderReportsNoDuplicates() {
        server.storeContent("photo.jpg", "image/jpeg", 3000);
        server.storeContent("clip.mp4", "video/mp4", 2000);
        server.storeContent("notes.pdf", "application/pdf", 1000);
        // The permissions let the duplicate finder read the device and reach its empty state
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.await(() -> activity.currentFlow() != null);
        Start.announceNetwork();
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.optimization);
        OptimizationViewModel viewModel = Start.screen(activity, OptimizationFragment.class).getViewModel();

        // the diagram: used and free space of the tariff
        Start.await(() -> viewModel.getDiagramItems().getValue() != null);
        List<DiagramListItem> items = viewModel.getDiagramItems().getValue();
        assertEquals(R.string.memory_occupied, items.get(0).getTitleRes());
        // 3000 + 2000 + 1000 = 6000 bytes for the three stored contents.
        assertEquals(6000L, items.get(0).getSize());
        // The free part is the tariff less the used part: 8 589 934 592 − 6000.
        assertEquals(FREE_TARIFF - 6000L, items.get(1).getSize());

        // the storage by content type: media (photos and videos) and files
        StorageSpaceResponse storage = component().getTariffRepository().getStorageData().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("gallery", storage.getStorageItems().get(0).getName().name());
        // Photo and clip together: 3000 + 2000 = 5000 bytes, while the pdf's 1000 count as files.
        assertEquals(5000L, storage.getStorageItems().get(0).getValue());
        assertEquals("files", storage.getStorageItems().get(1).getName().name());
        assertEquals(1000L, storage.getStorageItems().get(1).getValue());

        // the device holds no photo that the cloud has: nothing to optimise
        Start.await(() -> viewModel.getDuplicateInteractor().getStateSubject().getValue() == EmptyState.INSTANCE);
    }

    private static DaggerAppComponent component() {
        return (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    }
}
