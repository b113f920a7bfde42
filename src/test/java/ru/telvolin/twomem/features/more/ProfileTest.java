package ru.telvolin.twomem.features.more;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.more.profile.ProfileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The profile (no screen of this version opens it): the user's name from the server, the premium offer for a user
 * without "Премиум", and a new avatar (a camera picture) saved on the server; a refused save is told to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {

    @Test
    public void showsTheServersNameAndSavesANewAvatar() {
        AppActivity activity = Start.signedInActivity(server);
        server.setProfileName("Анна");
        ProfileFragment screen = Start.open(activity, new ProfileFragment());
        EditText name = screen.requireView().findViewById(R.id.name);
        // The name arrives from the server after the screen opens. The field shows it but cannot
        // be edited.
        Start.await(() -> name.getText().toString().equals("Анна"));
        assertFalse(name.isEnabled());
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.premiumBanner).getVisibility());

        // External storage is reported mounted before the picture result is delivered.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picture comes as a Bitmap in the "data" extra, the way a camera result returns one.
        screen.onActivityResult(222, Activity.RESULT_OK, picture(300, 200));
        Start.await(() -> server.profileAvatar() != null);
        // The server receives the avatar as a PNG data URI, whatever the bitmap's source.
        assertTrue(server.profileAvatar().startsWith("data:image/png;base64,"));
        // The edit-state overlay hides once the save has finished.
        Start.await(() -> screen.requireView().findViewById(R.id.avatar_edit_state).getVisibility() == View.GONE);

        // From here on the server answers 500, so saving the second picture fails and a toast
        // reports it.
        server.setRefusal(500);
        screen.onActivityResult(222, Activity.RESULT_OK, picture(200, 300));
        Start.await(() -> "Не удалось загрузить или сохранить профиль".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent picture(int width, int height) {
        return new Intent().putExtra("data", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }
}
