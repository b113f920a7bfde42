package ru.telvolin.twomem.common.utils

import android.view.View

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // false means GONE, taking no space; INVISIBLE also reads as false.
        visibility = if (value) View.VISIBLE else View.GONE
    }
