/*
 * Builds a StateBarsHandler from two streams, page state and emptiness. It passes them with
 * PageStateCombiners.emptyStateCombiner to t_2.g, and that result becomes StateBarsHandler's first
 * argument; all bar settings are forwarded unchanged.
 */
package ru.telvolin.twomem.features.bars.handlers

import androidx.annotation.Keep
import appbarhandlers.StateBarsHandler
import combiners.PageStateCombiners
import pagestate.PageState
import ru.telvolin.twomem.features.bars.Action
import xc.t_2

/**
 * isEndActionHidden defaults to true exactly when no endAction is given; an explicit value
 * overrides that.
 */
@Keep
class PageStateHandler(

    stateFlow: t_2<PageState>,

    isEmptyFlow: t_2<Boolean>,

    title: CharSequence,

    subtitle: CharSequence? = null,

    isVisible: Boolean = true,

    startAction: Action? = null,

    endAction: Action? = null,

    isEndActionHidden: Boolean = (endAction == null),

    rightAction: Action? = null,

    isRightVisible: Boolean = true,

    ) : StateBarsHandler(
    t_2.g(stateFlow, isEmptyFlow, PageStateCombiners.emptyStateCombiner),
    title,
    subtitle,
    isVisible,
    startAction,
    endAction,
    isEndActionHidden,
    rightAction,
    isRightVisible
)
