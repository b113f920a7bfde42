/*
 * Starts a contact download when given true. The DownloadAlertHandler in owner supplies both the
 * ContactDetailViewModel and the contact whose contactId and phoneId are passed to
 * ContactDetailViewModel.downloadContactToDevice. False does nothing, and modes 0 and 1 behave
 * alike.
 */
package unnamed;

import app.contacts.detail.ContactDetailUiModel;
import app.contacts.detail.ContactDetailViewModel;
import app.contacts.detail.DownloadAlertHandler;

public final class BooleanActionHandler extends x.v.c.i implements x.v.b.l<Boolean, x.o> {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Unboxing means a null argument raises NullPointerException before any download.
                if (((Boolean) obj).booleanValue()) {
                    // The view model and contact are read from owner at call time, so changes made
                    // to the handler after construction are seen.
                    ContactDetailViewModel viewModel = ((DownloadAlertHandler) this.owner).viewModel;
                    ContactDetailUiModel contactDetailUiModel = ((DownloadAlertHandler) this.owner).contact;
                    ContactDetailViewModel.downloadContactToDevice(viewModel, contactDetailUiModel.contactId, contactDetailUiModel.phoneId);
                }
                return x.o.a;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    ContactDetailViewModel viewModel2 = ((DownloadAlertHandler) this.owner).viewModel;
                    ContactDetailUiModel contactDetailUiModel2 = ((DownloadAlertHandler) this.owner).contact;
                    ContactDetailViewModel.downloadContactToDevice(viewModel2, contactDetailUiModel2.contactId, contactDetailUiModel2.phoneId);
                }
                return x.o.a;
            default:
                throw null;
        }
    }

    public BooleanActionHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }
}
