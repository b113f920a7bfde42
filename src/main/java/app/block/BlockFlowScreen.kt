/*
 * Subclass whose overriding method returns a new BlockFlowFragment on each call.
 */
package app.block

import d.b.a.h.a.b
import ru.telvolin.twomem.features.block.BlockFlowFragment

class BlockFlowScreen : b() {
    override fun b() = BlockFlowFragment()
}
