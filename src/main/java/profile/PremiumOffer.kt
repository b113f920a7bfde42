package profile

import app.feature.user.dao.UserDao

/** Предложение премиума в профиле: его показывают пользователю без тарифа «Премиум». */
class PremiumOffer(private val userDao: UserDao) {

    /**
     * Also false when no user is stored, not only for premium users.
     */
    fun isAvailable(): Boolean = userDao.getUser()?.isPremium() == false
}
