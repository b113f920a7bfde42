package bonusapps

import model.BonusesApp

/** Порядок бонусов в списке: по порядку, заданному сервером, затем по названию. */
class BonusesComparator : Comparator<BonusesApp> by compareBy<BonusesApp>({ it.order }, { it.name })
