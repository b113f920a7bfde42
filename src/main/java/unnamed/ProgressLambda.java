/*
 * Animation callbacks for a CurtainOverlayController's shadow view. Kind 0 makes the shadow
 * visible. Kind 1 marks the show animation as finished and, unless a hide animation is running,
 * sets the shadow's visibility from the curtain's state.
 */
package unnamed;

import app.di.providers.ViewUtils;
import app.curtain.CurtainOverlayController;

public final class ProgressLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Object target;
    public final int kind;

    public ProgressLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final kotlin.Unit invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            CurtainOverlayController target = (CurtainOverlayController) this.target;
            // The flag is cleared first, so it reads as finished even when the visibility update
            // below is skipped.
            target.isShowAnimationRunning = false;
            if (!target.isHideAnimationRunning) {
                // The shadow ends up visible only when the curtain is visible and belowAnchor() is
                // false. For example, a visible curtain with belowAnchor() true hides the shadow.
                ViewUtils.setVisible(target.shadowView, !ViewUtils.isVisible(target.curtain) || ((CurtainOverlayController) this.target).belowAnchor() ? false : true);
            }
            return kotlin.Unit.INSTANCE;
        }
        ViewUtils.makeVisible(((CurtainOverlayController) this.target).shadowView);
        return kotlin.Unit.INSTANCE;
    }
}
