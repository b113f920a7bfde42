/*
 * Reacts to a change of the filter radio group on the folder screen. It logs an analytics event
 * for the new filter, stores the filter id in the content tracker and then invalidates the
 * tracker.
 */
package app.di.factories

import android.widget.RadioGroup
import analytics.AnalyticsEvent
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FolderFragment

class FilterCheckedListener(val fragment: FolderFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        (fragment.viewModel as FolderViewModel).apply {
            when (checkedId) {
                // Picking the filter that is already stored moves the group to the all option.
                // When all is not the stored filter, that change calls this listener again with
                // the all id.
                contentTracker.filterId -> group.check(R.id.all)
                else -> if (contentTracker.filterId != checkedId) {
                    analytics.tracker.track(AnalyticsEvent(screenKey = screen, event = "faily", eventAction = "filter_tap", eventLabel = when (checkedId) {
                        R.id.audio -> "audio"
                        R.id.photo -> "foto"
                        R.id.video -> "video"
                        R.id.documents -> "dokumenty"
                        R.id.all -> "vse"
                        else -> throw IllegalArgumentException("unknown filter $checkedId")
                    }, eventContent = "popup"))
                    contentTracker.run {
                        // This repeats the outer check, so invalidate runs only when the stored
                        // filter really changes.
                        if (filterId != checkedId) {
                            filterId = checkedId
                            invalidate()
                        }
                    }
                }
            }
        }
    }
}
