/*
 * Runs one of three contact-copy actions chosen by mode, each ending in
 * ContactsCopyViewModel.downloadCopy with the phone id of the ContactCopy held in owner. The view
 * model is the presenter of the ReplaceConfirmHandler held in source. Modes 0 and 1 first wrap a
 * ClearRawContactsRunnable over that view model's contactsRepository and pass the result to
 * downloadCopy. Mode 2 passes the value held in d_2.c_3 instead, so no clearing runnable is built.
 */
package unnamed;

import app.contacts.copy.ContactsCopyViewModel;
import app.contacts.copy.ReplaceConfirmHandler;
import app.contacts.copy2.ContactCopy;
import app.contacts.factory.dao.ClearRawContactsRunnable;
import app.contacts.factory.dao.ContactsRepository;

import t0.a.g0.e.a.d_2;

public final class ActionRunner extends x.v.c.i implements x.v.b.a<x.o> {
    /**
     * Selects the branch in a(): 0 and 1 run the same steps, 2 skips the repository, and any other
     * value throws.
     */
    public final int mode;
    public final Object owner;
    public final Object source;

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                ContactsCopyViewModel contactsCopyViewModel = ((ReplaceConfirmHandler) this.source).presenter;
                ContactsRepository contactsRepository = contactsCopyViewModel.contactsRepository;
                // A null repository skips downloadCopy and reaches throw null, which raises
                // NullPointerException.
                if (contactsRepository != null) {
                    t0.a.c completable = t0.a.c.c(new ClearRawContactsRunnable(contactsRepository));
                    x.v.c.h.a(completable, "Completable.fromAction {\u2026)\n            }\n        }");
                    ContactsCopyViewModel.downloadCopy(contactsCopyViewModel, completable, ((ContactCopy) this.owner).phoneId);
                    return x.o.a;
                }
                throw null;
            case 1:
                ContactsCopyViewModel contactsCopyViewModel2 = ((ReplaceConfirmHandler) this.source).presenter;
                ContactsRepository contactsRepository2 = contactsCopyViewModel2.contactsRepository;
                if (contactsRepository2 != null) {
                    t0.a.c completable2 = t0.a.c.c(new ClearRawContactsRunnable(contactsRepository2));
                    x.v.c.h.a(completable2, "Completable.fromAction {\u2026)\n            }\n        }");
                    ContactsCopyViewModel.downloadCopy(contactsCopyViewModel2, completable2, ((ContactCopy) this.owner).phoneId);
                    return x.o.a;
                }
                throw null;
            case 2:
                ContactsCopyViewModel contactsCopyViewModel3 = ((ReplaceConfirmHandler) this.source).presenter;
                // Mode 2 never reads contactsRepository, so it goes ahead even when the repository
                // is null.
                t0.a.c completable3 = d_2.c_3;
                x.v.c.h.a(completable3, "Completable.complete()");
                ContactsCopyViewModel.downloadCopy(contactsCopyViewModel3, completable3, ((ContactCopy) this.owner).phoneId);
                return x.o.a;
            default:
                throw null;
        }
    }

    public ActionRunner(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.owner = obj;
        this.source = obj2;
    }
}
