package app.features.switchoptions

internal class SwitchOptionParams(val type: String,
                                  val size: Long,
                                  val finalDate: z0.b.a.b,
                                  val key: String = type)
