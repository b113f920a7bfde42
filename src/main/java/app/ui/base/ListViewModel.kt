/*
 * Base for list screens that mirror a sorted items handler into a replaying subject, and that load
 * pages only when the instance is also a PagingSource. An empty page state starts the initial
 * events, while any other or missing state requests all states. Loading runs on the IO scheduler,
 * each state is posted through ItemsConsumer, and errors go to onLoadDataError with a ReloadAction
 * so the load can be retried.
 */
package app.ui.base

import android.os.Bundle
import androidx.recyclerview.widget.AsyncDifferConfig
import app.content.progress.SortedItemsHandler
import app.paging.PagingSource
import app.ui.decoration.BaseListItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

abstract class ListViewModel<T : BaseListItem> : BaseFragment2() {
    protected val models = BehaviorSubject.create<List<BaseListItem>>()
    /**
     * onCleared removes this listener by reference, so it must return the same instance on every
     * read.
     */
    protected open val onChangeListener: (List<BaseListItem>) -> Unit = { this.models.onNext(it) }
    abstract val asyncConfig: AsyncDifferConfig<BaseListItem>?
    protected abstract val itemsHandler: SortedItemsHandler<T>

    /**
     * Repeated equal lists are dropped, and each new subscriber first receives the latest list.
     */
    open fun behaviorSubject(): Observable<List<BaseListItem>> = models.distinctUntilChanged()

    // Internal so that ReloadAction can retry the load after an error
    internal fun reloadItems() {
        (this as? PagingSource<*>)?.let {
            (it.getPageState()
                    ?.takeIf { state -> state.isEmpty }
                    ?.let { _ -> it.getEvents().init() }
                    ?: it.getEvents().allStates(false))
                    .subscribeOn(Schedulers.io())
                    .subscribe(ItemsConsumer(it), { error -> onLoadDataError(error, ReloadAction(this)) })
                    .add()
        }
    }

    override fun onCleared() {
        super.onCleared()
        itemsHandler.onItemsChangedListeners.remove(onChangeListener)
    }

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        itemsHandler.onItemsChangedListeners.add(onChangeListener)
        // Pushes the cached result before loading, so observers see existing items at once.
        itemsHandler.takeIf { !it.isEmpty }?.let { onChangeListener.invoke(it.lastResult) }
        reloadItems()
    }
}
