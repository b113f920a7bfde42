/*
 * Joins the latest values of three optional list items, the switch options, migration info and
 * auto-load switch, into the presenter's item list. It unwraps each Optional and hands the values
 * to collectItems in that same order.
 */
package app.contacts.copy

import app.features.switchoptions.SwitchOptionsListItem
import app.migration.ui.MigrationInfoListItem
import core.ui.list.base.ListItemBase
import core.ui.list.decoration.SwitchItem
import app.di.providers.Optional
import io.reactivex.functions.Function3

class SwitchOptionsCombiner(private val owner: ContactsCopyPresenter) : Function3<
    Optional<SwitchOptionsListItem>,
    Optional<MigrationInfoListItem>,
    Optional<SwitchItem>,
    List<ListItemBase>> {

    override fun apply(
        switchOption: Optional<SwitchOptionsListItem>,
        migration: Optional<MigrationInfoListItem>,
        autoLoad: Optional<SwitchItem>
    ): List<ListItemBase> = owner.collectItems(
        switchOption.value,
        migration.value,
        autoLoad.value
    )
}
