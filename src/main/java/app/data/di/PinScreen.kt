package app.data.di

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.telvolin.twomem.features.security.pin.PinFragment

class PinScreen(
    private val mode: String
) : d.b.a.h.a.b() {
    override fun b(): Fragment = PinFragment().apply {
        arguments = Bundle().apply {
            putString("setup_pin", mode)
        }
    }
}
