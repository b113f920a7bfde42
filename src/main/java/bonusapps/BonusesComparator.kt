package bonusapps

import model.BonusesApp

/** Порядок бонусов в списке: по названию приложения. */
class BonusesComparator : Comparator<BonusesApp> by compareBy<BonusesApp>({ it.name })
