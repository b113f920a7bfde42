package ru.telvolin.twomem.features.download

import b1.a.a

import t0.a.f0.f

object MediaDownloadErrorHandler : f<Throwable> {
  override fun a(t: Throwable) {
    a.d.a(t)
  }
}
