/*
 * Runnable that refreshes the adapter of the fragment's list presenter.
 */
package app.bucket.trash

class TrashRefreshRunnable(private val owner: BucketFragment) : Runnable {
    override fun run() {
        owner.listPresenter().let {
            it.adapter.refresh()
        }
    }
}
