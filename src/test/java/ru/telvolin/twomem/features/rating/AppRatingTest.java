package ru.telvolin.twomem.features.rating;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rating.RatingInteractor;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.more.send.WriteToUsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating dialog (MoreFragment's rating items open it; nothing in this version routes to it, so the test shows it
 * in the current flow as its caller would): a high rating opens the app's store page, a low one the write-to-us form;
 * a rating given stops the offer to rate, "later" keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRatingTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Start.signedInActivity(server);
    }

    /**
     * The dialog is shown in the current flow's child fragment manager, as its caller would show
     * it. show() commits the transaction later, so the view exists only after the wait.
     */
    private AppRatingDialog show() {
        AppRatingDialog dialog = new AppRatingDialog();
        dialog.show(activity.currentFlow().getChildFragmentManager(), "rating");
        Start.await(() -> dialog.getView() != null);
        return dialog;
    }

    /** Touches the star [stars] of the rating bar, then "rate". */
    private void rate(AppRatingDialog dialog, int stars) {
        View view = dialog.requireView();
        // A new dialog starts with "rate" disabled, so a rating cannot be sent until a star is
        // chosen.
        assertFalse(view.findViewById(R.id.rateApp).isEnabled()); // nothing chosen yet
        // Stars count from 1 and children from 0: five stars touch child 4.
        view.<ViewGroup>findViewById(R.id.ratingBar).getChildAt(stars - 1).performClick();
        Start.await(() -> view.findViewById(R.id.rateApp).isEnabled());
        view.findViewById(R.id.rateApp).performClick();
    }

    /**
     * A new RatingInteractor over the app's own SharedPreferences reads what the dialog stored.
     */
    private boolean rateAvailable() {
        DaggerAppComponent component = (DaggerAppComponent) ((App) activity.getApplication()).getAppComponent();
        return new RatingInteractor(component.getSharedPreferences()).isRateAvailable().blockingFirst();
    }

    @Test
    public void highRatingOpensTheStorePage() {
        AppRatingDialog dialog = show();
        rate(dialog, 5);

        // getNextStartedActivity takes the intent off Robolectric's queue of started activities.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        Start.await(() -> !dialog.isAdded());
        assertFalse(rateAvailable());
    }

    @Test
    public void lowRatingOpensWriteToUsAndLaterKeepsTheOffer() {
        AppRatingDialog later = show();
        later.requireView().findViewById(R.id.later).performClick();
        Start.await(() -> !later.isAdded());
        assertTrue(rateAvailable());

        AppRatingDialog dialog = show();
        rate(dialog, 2);
        Start.screen(activity, WriteToUsDialog.class);
        Start.await(() -> !dialog.isAdded());
        // A low rating starts no activity, so the store page is not opened.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertFalse(rateAvailable());
    }
}
