package unnamed;

import app.di.providers.ViewUtils;
import app.curtain.CurtainOverlayController;

public final class ProgressLambda extends x.v.c.i implements x.v.b.a<x.o> {
    public final Object target;
    public final int kind;

    public ProgressLambda(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            CurtainOverlayController target = (CurtainOverlayController) this.target;
            target.isShowAnimationRunning = false;
            if (!target.isHideAnimationRunning) {
                ViewUtils.setVisible(target.shadowView, !ViewUtils.isVisible(target.curtain) || ((CurtainOverlayController) this.target).belowAnchor() ? false : true);
            }
            return x.o.a;
        }
        ViewUtils.makeVisible(((CurtainOverlayController) this.target).shadowView);
        return x.o.a;
    }
}
