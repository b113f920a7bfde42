package app.block

import app.core2.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import java.io.Serializable

/**
 * Вью-модель блокировки экрана.
 */
open class BlockUiModel(
    /** Экран блокировки */
    val screen: Screen,
    /** Нужно ли показывать этот экран */
    val isActionable: Boolean,
    /** Ресурс Заголовка */
    val titleRes: Int,
    /** Ресурс Сообщения */
    val messageRes: Int,
    /** ИД вью, которую заблокировали */
    val viewId: Int?,
    /** Можно ли закрыть этот экран */
    val isDismissible: Boolean,
    /** Нужно ли отображать кнопку возврата */
    val showsBack: Boolean,
    /** Нужно ли отображать кнопку закрытия */
    val showsClose: Boolean = false,
    /** Имя экрана, с которого пришёл пользователь */
    val extraText: String? = null,
    /** Является ли экран блокирующим */
    val isBlocking: Boolean = true,
) : Serializable {

    /** Получение флоу экрана из вью-модели */
    fun toScreen(): SupportAppScreen? = if (isActionable) BlockScreen(this) else null
}
