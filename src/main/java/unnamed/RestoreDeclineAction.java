/*
 * Callbacks on a RestoreState. Kind 1 starts a restore through ContactsCopyViewModel.restore with
 * the copy id, history id and file name from the state's data. Kind 0 passes that data's view
 * model and "restore_decline" to x.a.a.a.x0.m.j1.b.a.
 */
package unnamed;

import app.client.core.features.contacts.copy.ContactsCopyViewModel;
import app.contacts.copy.RestoreData;
import app.contacts.copy.RestoreState;

public final class RestoreDeclineAction extends x.v.c.i implements x.v.b.a<x.o> {
    public final Object target;
    public final int kind;

    public RestoreDeclineAction(int kind, Object target) {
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
            // All four arguments are read from the one RestoreData when the callback runs, not
            // when it was created.
            RestoreData data = ((RestoreState)this.target).data;
            ContactsCopyViewModel.restore(data.viewModel, data.copyId, data.historyId, data.fileName);
            return x.o.a;
        }
        x.a.a.a.x0.m.j1.b.a(((RestoreState)this.target).data.viewModel, "restore_decline", null, 2, null);
        return x.o.a;
    }
}
