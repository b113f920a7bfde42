package ru.telvolin.twomem.features.offline

/**
 * Исключение "Не хватает места".
 */
class NotEnoughSpaceException : Exception()
