package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseFragment2
import ru.telvolin.twomem.R

/**
 * История онбоардинга: картинка, заголовок и текст
 */
data class OnboardingStory(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val message: Int)

/**
 * Модель онбоардинга историй: те же три шага, что и у поэкранного онбоардинга авторизации
 */
class OnboardingViewModel : BaseFragment2() {

    /** Время показа одной истории, мс */
    val displayTime = MutableLiveData(8000)

    /**
     * Pages follow this order. At 8000 ms each, all three stories take 24 seconds.
     */
    val stories = MutableLiveData(
        listOf(
            OnboardingStory(R.drawable.ic_pic_synh_devices, R.string.auth_onboarding_first_screen_title, R.string.auth_onboarding_first_screen_info),
            OnboardingStory(R.drawable.pic_optimization, R.string.auth_onboarding_second_screen_title, R.string.auth_onboarding_second_screen_info),
            OnboardingStory(R.drawable.ic_pic_auto_upload, R.string.auth_onboarding_third_screen_title, R.string.auth_onboarding_third_screen_info)
        )
    )

    /** После входа онбоардинг открывает медиа, иначе возвращает на прежний экран */
    var shouldOpenMedia = true
}
