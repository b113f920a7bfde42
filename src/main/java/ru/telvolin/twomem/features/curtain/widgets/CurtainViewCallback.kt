package ru.telvolin.twomem.features.curtain.widgets

import app.core2.Screen

/**
 * Shared no-op screen transition callback; as an object, every caller gets the same instance.
 */
object CurtainViewCallback : kotlin.jvm.functions.Function2<Screen, Screen, kotlin.Unit> {
  // Does nothing with either screen
  public override fun invoke(from: Screen, to: Screen) {
  }
}
