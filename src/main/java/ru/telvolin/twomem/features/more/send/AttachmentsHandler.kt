package ru.telvolin.twomem.features.more.send

import writetous.AttachmentItem
import writetous.WriteToUsViewModel

/** Убирает вложение из письма в поддержку. */
class AttachmentsHandler(private val viewModel: WriteToUsViewModel) : (AttachmentItem) -> Unit {

    /**
     * Only the item's uri reaches the model; the rest of the item is ignored.
     */
    override fun invoke(item: AttachmentItem) = viewModel.removeAttachment(item.uri)
}
