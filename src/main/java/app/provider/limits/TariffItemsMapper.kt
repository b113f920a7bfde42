/*
 * Builds the tariff list items shown to the user from a tariff response and the current user
 * entity. TariffLoader runs it as a map step. It emits the response paired with the items, so that
 * TariffSelectionLoader can later match a selected item back to its response entry by id. Each
 * item gets merged feature lines, flags, a formatted cost, a styled size label and, for the user's
 * own tariff only, a write-off date.
 */
package app.provider.limits

import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import app.di.providers.FeatureTitles.featureTitle
import app.tariff.items.TariffListItem
import app.user.model.UserEntity
import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.tariff.TariffResponse

class TariffItemsMapper<T : Any, R>(
    private val loader: TariffLoader,
    private val tariffResponse: TariffResponse,
) : Function<T, R> {
    /**
     * Casts the input to UserEntity and the resulting Pair(tariffResponse, items) to R, so callers
     * must use UserEntity as T and that Pair type as R, as TariffLoader does, or the casts fail at
     * runtime.
     */
    override fun apply(t: T): R {
        val tariff = t as UserEntity
        val factory = loader.deps.tariffItemFactory
        return (tariffResponse to tariffResponse.tariffList.map {
            // Makes one item per response tariff, kept in response order. The item is selected and
            // gets endDate (nextWriteOffDate as dd.MM.yyyy) only when its id equals the user's
            // tariffId. isNew and isMostbuying come from the "crown" and "topSales" flags, and
            // paymentType "pricePerMonth" gets a fixed suffix while other types get an empty one.
            // The price is truncated to Int, so a price of 0.9 gives cost100 0 and isFree true.
            TariffListItem(
                id = it.id,
                features = run {
                    val features = it.features
                    // The "photoCount" limit value, or null when absent, is passed to featureTitle
                    // for the media features only.
                    val size = it.limits
                        ?.firstOrNull { it.limit == "photoCount" }?.value
                    // A null or empty feature list yields no feature lines at all.
                    if (features.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        val descriptions = arrayListOf<TariffListItem.Feature>()
                        val combinedDesc = StringBuffer()
                        // For example, features [photo, extra, video] build combinedDesc as
                        // featureTitle(photo) + ", " + lowercased featureTitle(video), plus a
                        // separate line for extra. The combined line is inserted at index 0
                        // afterwards, so the result is [media line, extra line].
                        features.forEach {
                            when (it) {
                                "photo", "video", "audio" -> {
                                    if (combinedDesc.isEmpty()) {
                                        combinedDesc.append(featureTitle(it, size))
                                    } else {
                                        combinedDesc.append(", ${featureTitle(it, size).toLowerCase()}")
                                    }
                                }
                                else -> descriptions.add(TariffListItem.Feature(featureTitle(it, null)))
                            }
                        }
                        // media features are merged into a single leading line
                        if (combinedDesc.isNotEmpty()) descriptions.add(0, TariffListItem.Feature(combinedDesc.toString()))
                        descriptions
                    }
                },
                isSelected = tariff.tariffId == it.id,
                isNew = it.flags?.contains("crown") == true,
                isMostbuying = it.flags?.contains("topSales") == true,
                name = it.name,
                nameNumber = it.nameTranslit,
                cost = factory.resourcesProvider.getFormattedString(ru.telvolin.twomem.R.string.tariff_cost, it.price.toInt()),
                photoLimit = run {
                    // If several "size" limits exist, the last one wins. With none the label stays
                    // null, and an empty formatted size gives an empty string.
                    var photoLimit: CharSequence? = null
                    it.limits?.forEach {
                        if (it.limit == "size") {
                            // Here color holds the text returned by formatSize for the limit
                            // value.
                            val color = factory.resourcesProvider.formatSize(it.value)
                            val colorResult = factory.resourcesProvider.getColor(ru.telvolin.twomem.R.color.grey_1)
                            val sizeResult = factory.resourcesProvider.getDimen(ru.telvolin.twomem.R.dimen.text_22)
                            photoLimit = if (color.isEmpty()) {
                                ""
                            } else {
                                // The span from the first whitespace to the end gets the grey_1
                                // color, the text_22 size and the regular font, leaving the
                                // leading word in its default style.
                                SpannableString(color).apply {
                                    // the part after the first whitespace is styled
                                    val start = color.indexOfFirst { it.isWhitespace() }
                                    val end = color.length
                                    factory.textFormatter.setColor(start, end, colorResult, this)
                                    factory.textFormatter.setSize(start, end, sizeResult, this)
                                    factory.textFormatter.setFont(
                                        start,
                                        end,
                                        ResourcesCompat.getFont(factory.resourcesProvider.context, ru.telvolin.twomem.R.font.mts_sans_regular),
                                        this
                                    )
                                }
                            }
                        }
                    }
                    photoLimit
                },
                priceInterval = if (it.paymentType == "pricePerMonth") "\u0432 \u043c\u0435\u0441\u044f\u0446" else "",
                endDate = if (tariff.tariffId == it.id) it.nextWriteOffDate?.toString("dd.MM.yyyy") else null,
                isFree = it.price.toInt() == 0,
                cost100 = it.price.toInt(),
            )
        }) as R
    }
}
