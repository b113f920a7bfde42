package app.media.show

class CloseDialogAction(private val owner: MediaDialogBinding): () -> Unit {

    override fun invoke() {
        owner.dialog.navAnimator.toggle()
    }
}
