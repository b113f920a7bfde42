/*
 * Boolean callback: true deletes every item through the bucket view model, and false does nothing.
 */
package app.bucket.trash

class BucketSelectionHandler(private val owner: BucketViewModel) : Function1<Boolean, Unit> {
    override fun invoke(changeTariff: Boolean) {
        when(changeTariff){
            true-> owner.delete(allItems = true)
            else->{
                /*do nothing*/
            }
        }
    }
}
