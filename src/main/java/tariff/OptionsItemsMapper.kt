package tariff

import app.features.switchoptions.SwitchOptionsListItem

/** Опция пользователя в списке экрана опций показывается своей строкой (optionitems.OptionItemDelegate). */
object OptionsItemsMapper : (SwitchOptionsListItem) -> Any {
    /**
     * The option is passed through unchanged as its own list item.
     */
    override fun invoke(option: SwitchOptionsListItem): Any = option
}
