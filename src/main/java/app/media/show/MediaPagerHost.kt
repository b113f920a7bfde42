package app.media.show

import p0.f.a.b.n0_2

interface MediaPagerHost<T> {
    fun bind(data: T): n0_2

    fun onItemInserted(index: Int)
    fun onItemChanged(index: Int)
    fun onDataCleared()

    fun onRefresh()
}
