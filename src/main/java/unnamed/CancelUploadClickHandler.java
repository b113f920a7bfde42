/*
 * Handles an UploadPreview from the uploads list using the UploadsViewModel reached through the
 * ViewModelHolder in owner. Mode 0 shows an alert built from string resources, whose confirm
 * handler is a ContactConfirmHandler bound to that view model and preview. Mode 1 maps the preview
 * to an UploadOperation and hands an EnqueueAction for it, wrapped in a SynchronizedRunner, to the
 * uploader's schedulerExecutor. Both modes reject a null preview before touching the view model.
 */
package unnamed;

import app.upload.EnqueueAction;
import app.upload.SynchronizedRunner;
import app.upload.UploadOperation;
import app.upload.Uploader;
import app.upload.list.ContactConfirmHandler;
import app.upload.list.UploadPreview;
import app.upload.list.UploadsViewModel;
import app.content.progress.MediaDialogFactory;
import app.ui.base.AlertParams;

import ru.telvolin.twomem.R;

public final class CancelUploadClickHandler extends x.v.c.i implements x.v.b.l<UploadPreview, x.o> {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                UploadPreview uploadPreview = (UploadPreview) obj;
                if (uploadPreview != null) {
                    UploadsViewModel uploadsViewModel = (UploadsViewModel) ((ViewModelHolder) this.owner).outer.getViewModel();
                    MediaDialogFactory w = uploadsViewModel.mediaAlertFactory;
                    ContactConfirmHandler confirmHandler = new ContactConfirmHandler(uploadsViewModel, uploadPreview);
                    // The alert is shown only when mediaAlertFactory is non-null; otherwise throw
                    // null raises NullPointerException after the ContactConfirmHandler has already
                    // been built.
                    if (w != null) {
                        // Asks the user to confirm cancelling the upload
                        uploadsViewModel.showAlert(new AlertParams(null, null, null, Integer.valueOf(R.string.cancel_upload_item_text), Integer.valueOf(R.string.positive_cancel_upload), null, null, Integer.valueOf(R.string.common_cancel), null, false, 0, null, confirmHandler, null, null, null, null, 126823, null));
                        return x.o.a;
                    }
                    throw null;
                }
                x.v.c.h.a("it");
                throw null;
            case 1:
                UploadPreview uploadPreview2 = (UploadPreview) obj;
                if (uploadPreview2 != null) {
                    UploadsViewModel uploadsViewModel2 = (UploadsViewModel) ((ViewModelHolder) this.owner).outer.getViewModel();
                    Uploader uploader = uploadsViewModel2.uploader;
                    // The mapping runs before the uploader null check, so mapper.map is called
                    // even when the branch then fails on a null uploader.
                    UploadOperation operation = uploadsViewModel2.mapper.map(uploadPreview2);
                    if (uploader != null) {
                        EnqueueAction enqueueAction = new EnqueueAction(uploader, operation);
                        // The enqueue does not run here; the runner carrying the uploader and the
                        // action is passed to schedulerExecutor.a.
                        uploader.schedulerExecutor.a(new SynchronizedRunner(uploader, enqueueAction));
                        return x.o.a;
                    }
                    throw null;
                }
                x.v.c.h.a("it");
                throw null;
            default:
                throw null;
        }
    }

    public CancelUploadClickHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }
}
