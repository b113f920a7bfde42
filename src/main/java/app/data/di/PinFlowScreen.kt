package app.data.di

import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.security.pin.PinFlowFragment

class PinFlowScreen : d.b.a.h.a.b() {
    override fun b(): Fragment = PinFlowFragment()
}
