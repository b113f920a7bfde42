package app.debug

import android.view.View
import app.ui.listener.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ItemClickListener<T>(val owner: DebugActivityRef) : OnItemClickListener<PushListItem> {
    override fun onItemClick(view: View, item: PushListItem, position: Int) {
        owner.activity.userApi.sendPush(item.request)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(CacheClearConsumer<Disposable>(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyAction, LogErrorConsumer)
    }

}
