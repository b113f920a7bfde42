/*
 * Completion action for a BucketViewModel. Kind 1 runs after a bucket delete: it logs a confirmed
 * analytics event for the current screen, navigates back, then shows the delete-success string.
 * Kind 0 only pushes false into progressSubject.
 */
package unnamed;

import analytics.AnalyticsEvent;
import analytics.ScreenEventLogger;
import app.client.core.features.bucket.BucketViewModel;

import ru.telvolin.twomem.R;

public final class BucketDeleteAction implements t0.a.f0.a {
    public final Object target;
    public final int kind;

    public BucketDeleteAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ScreenEventLogger logger = ((BucketViewModel) this.target).getAnalytics();
            String screen = ((BucketViewModel) this.target).getScreen();
            // The screen is checked before anything else, so a null screen stops the event, the
            // navigation and the message together.
            if (screen == null) {
                x.v.c.h.a("screen");
                throw null;
            }
            // The trailing 1008 and null are passed to AnalyticsEvent unchanged along with the
            // four text values.
            logger.analytics.logEvent(new AnalyticsEvent(screen, "optimizaciya", "confirmed", "udalit", null, null, null, null, null, null, 1008, null));
            ((BucketViewModel) this.target).goBack();
            ((BucketViewModel) this.target).showMessageRes(R.string.bucket_delete_success);
            return;
        }
        ((BucketViewModel) this.target).progressSubject.onNext(false);
    }
}
