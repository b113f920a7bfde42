/*
 * When a user is received, replaces the debug push list with three fixed sample requests, all
 * addressed to that user's id, so each row pushes to the current user. The first sample passes
 * null for two string fields that the other two fill.
 */
package app.debug

import app.requests.PushMessageRequest
import app.user.model.UserEntity
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.common.debug.DebugActivity

class PushRequestsConsumer(private val activity: DebugActivity) : Consumer<UserEntity> {

    override fun accept(user: UserEntity) {
        activity.pushAdapter.setItems(
            listOf(
                PushListItem(
                    "test",
                    PushMessageRequest(user.id, "test", "test", null, null, emptyList(),"","")
                ),
                PushListItem(
                    "Смена опции",
                    PushMessageRequest(user.id, "Смена опции", "Ваша опция изменена на определенный тарифф", "Change", "Tariff", emptyList(),"","")
                ),
                PushListItem(
                    "Удаление фото",
                    PushMessageRequest(user.id, "Удаление фото", "Фото удалено", "Delete", "Media", emptyList(),"","")
                )

            )
        )
        // Redraws the whole list after its items are replaced.
        activity.pushAdapter.notifyDataSetChanged()
    }
}
