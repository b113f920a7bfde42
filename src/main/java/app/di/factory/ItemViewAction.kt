/*
 * For position 0 with the bucket flag true, passes the row view to the fragment's first-item hook;
 * a null flag counts as false.
 */
package app.di.factory

import android.view.View
import ru.telvolin.twomem.features.optimization.OptimizationFragment

class ItemViewAction(
    private val f: OptimizationFragment
) : Function2<View, Int, Unit> {

    override fun invoke(itemView: View, position: Int) {
        if (position == 0 && f.viewModel.isBucketVisible.value == true) {
            OptimizationFragment.onFirstItemView(f, itemView)
        }
    }

}
