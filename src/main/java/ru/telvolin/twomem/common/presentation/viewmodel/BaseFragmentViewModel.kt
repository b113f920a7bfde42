package ru.telvolin.twomem.common.presentation.viewmodel

/**
 * Alias only: every screen model is a BaseFragment2.
 */
typealias BaseFragmentViewModel = app.ui.base.BaseFragment2
