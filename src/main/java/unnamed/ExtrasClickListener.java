/*
 * Click listener for a TariffFragment held in owner. Mode 0 reads the NotifyMigrationViewModel
 * through the fragment's outer object, puts the chosen text or null into a Bundle and reports
 * result code -1 with it through BaseFragment2.onResult$default. Mode 1 calls updateMode(false,
 * false) on the outer object.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.migration.notify.AllDataState;
import app.migration.notify.NotifyMigrationViewModel;
import app.ui.base.BaseFragment2;

public final class ExtrasClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        // Stays null when the all-data state is selected or no text is held, so the bundle then
        // stores null under the key.
        String str = null;
        switch (this.mode) {
            case 0:
                NotifyMigrationViewModel notifyMigrationViewModel = (NotifyMigrationViewModel) ((TariffFragment) this.owner).outer.getViewModel();
                // The entered text is passed back only unless the all-data state is selected
                if (!(notifyMigrationViewModel.stateSubject.f() instanceof AllDataState)) {
                    CharSequence f = notifyMigrationViewModel.textSubject.f();
                    if (f != null) {
                        str = f.toString();
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("Extras key - data", str);
                BaseFragment2.onResult$default(notifyMigrationViewModel, -1, bundle, false, 4, null);
                return;
            case 1:
                ((TariffFragment) this.owner).outer.updateMode(false, false);
                return;
            default:
                throw null;
        }
    }

    public ExtrasClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }
}
