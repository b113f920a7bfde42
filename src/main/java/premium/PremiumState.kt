package premium

import items.ListItem

/**
 * Премиум-баннер: что показывает диалог. [type] "action" — баннер предлагает подключить Премиум
 * (разметка с заголовком и описанием), иначе рассказывает о подключённом.
 */
class PremiumBanner(
    private val type: String,
    private val title: String?,
    private val description: String?,
    private val action: String
) {
    fun type() = type

    fun title() = title

    fun description() = description

    fun action() = action
}

/**
 * Возможность тарифа в списке диалога
 */
class PremiumItem(val title: String) : ListItem {
    /**
     * The id is the title, so two features that map to the same title get the same item id.
     */
    override val itemId: String
        get() = title
}

/**
 * Что знает о Премиуме диалог: баннер и возможности тарифа
 */
class PremiumState(val premiumBanner: PremiumBanner, val availabilities: List<ListItem>)

/**
 * Действие модели, которое экран может выполнить
 */
class Command(private val action: () -> Unit) {
    /**
     * Each call runs the action again. Nothing stops it from running twice.
     */
    fun execute() = action()

    /** То же, что [execute]: так действие вызывают экраны апсейла */
    fun trigger() = execute()
}
