package app.debug

import app.requests.PushMessageRequest
import app.user.model.UserEntity
import io.reactivex.functions.Consumer
import ru.telvolin.twomem.common.debug.DebugActivity

class PushRequestsConsumer<T>(private val activity: DebugActivity) : Consumer<UserEntity> {

    override fun accept(user: UserEntity) {
        activity.pushAdapterLazy.value.a(
            listOf(
                PushListItem(
                    "test",
                    PushMessageRequest(user.userId, "test", "test", null, null, emptyList(),"","")
                ),
                PushListItem(
                    "Смена опции",
                    PushMessageRequest(user.userId, "Смена опции", "Ваша опция изменена на определенный тарифф", "Change", "Tariff", emptyList(),"","")
                ),
                PushListItem(
                    "Удаление фото",
                    PushMessageRequest(user.userId, "Удаление фото", "Фото удалено", "Delete", "Media", emptyList(),"","")
                )

            )
        )
        activity.pushAdapterLazy.value.a.b()
    }
}
