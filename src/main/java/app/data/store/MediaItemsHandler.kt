/*
 * Builds a flat list for display in which a section header comes before each group of media items
 * that share a day, month or year. The grouping is read from groupByFlow. mergeNewItems empties
 * the section cache before delegating to the base class. addItemToResult adds a header the first
 * time a sectionKey appears. createComparator orders items newest first, with item id breaking
 * ties.
 */
package app.data.store

import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale
import ru.telvolin.twomem.R
import app.ui.decoration.BaseListItem
import app.di.providers.ComparatorChain
import app.di.providers.ResourcesProvider
import app.content.progress.SortedItemsHandler
import app.gallery.model.MediaItem2
import app.di.services.MediaSectionItem

open class MediaItemsHandler(resourcesProvider: ResourcesProvider) :
  SortedItemsHandler<MediaItem2>(resourcesProvider) {
  /**
   * Holds the latest grouping choice, and the groupBy getter reads its current value.
   */
  val groupByFlow = BehaviorSubject.create<GroupBy>()
  val sections = mutableMapOf<Long, MediaSectionItem>()
  var groupBy: GroupBy = GroupBy.DAY
    // Falls back to DAY until a grouping has been emitted
    get() = groupByFlow.value ?: GroupBy.DAY
    private set

  @Synchronized
  override fun mergeNewItems(
    newItems: List<MediaItem2>,
    clearCurrent: Boolean
  ): List<BaseListItem> {
    // Clearing first means headers are rebuilt for this merge, so items are never attached to
    // sections left over from an earlier one.
    sections.clear()
    return super.mergeNewItems(newItems, clearCurrent)
  }

  override fun addItemToResult(result: MutableList<BaseListItem>, item: MediaItem2) {
    val key = sectionKey(item)

    // Sections are keyed by period start, so items with the same key share one header even if they
    // do not arrive next to each other.
    var section = sections[key]
    if (section == null) {
      val title = when (groupBy) {
        GroupBy.DAY ->
          when {
            item.created.isToday -> resourcesProvider.getString(R.string.today)
            item.created.isYesterday -> resourcesProvider.getString(R.string.yesterday)
            item.created.isCurrentYear -> item.created.toString("d MMMM")
            else -> item.created.toString("d MMMM yyyy")
          }
        // The LLLL pattern gives the standalone month name, and capitalize uppercases its first
        // letter.
        GroupBy.MONTH -> SimpleDateFormat("LLLL yyyy", Locale.getDefault())
          .format(item.created.toDate())
          .capitalize()
        GroupBy.YEAR -> item.created.toString("yyyy")
      }
      section = MediaSectionItem(title)
      sections[key] = section
      result += section
    }
    section.items += item
    result += item
  }

  override fun createComparator(): Comparator<MediaItem2> {
    return ComparatorChain<MediaItem2>().apply {
      addComparator(ItemComparator.BY_DATE)
      addComparator(ItemComparator.BY_ID)
    }
  }

  fun sectionKey(item: MediaItem2): Long {
    val calendar = item.created
    // For example, with MONTH an item created on 17 March at 14:05 gets the timestamp of 1 March
    // at 00:00.
    return when (groupBy) {
      // Day key equals date at 00:00
      GroupBy.DAY -> calendar.withTimeAtStartOfDay().millis
      // Month key equals first day of month
      GroupBy.MONTH -> calendar.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().millis
      // Year key equals first day of year
      GroupBy.YEAR -> calendar.dayOfYear().withMinimumValue().millisOfDay().withMinimumValue().millis
    }
  }

  class ItemComparator(private val kind: Int) : Comparator<MediaItem2> {

    override fun compare(o1: MediaItem2, o2: MediaItem2): Int {
      return when (kind) {
        // The result is negated so that later creation dates sort first.
        0 -> -o1.created.compareTo(o2.created)
        1 -> o1.itemId.compareTo(o2.itemId)
        else -> throw NullPointerException()
      }
    }

    companion object {
      val BY_DATE = ItemComparator(0)
      val BY_ID = ItemComparator(1)
    }
  }

  enum class GroupBy(val id: Int, val spanCount: Int) {
    DAY(R.id.groupByDay, 3),
    MONTH(R.id.groupByMonth, 5),
    YEAR(R.id.groupByYear, 7);

    companion object
  }

}
