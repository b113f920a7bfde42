// Stand-in for ez-vcard's Android helper AndroidCustomFieldScribe (ezvcard.android, from the ez-vcard-android
// project), not served by any registry (ez-vcard itself is): reads and writes X-ANDROID-CUSTOM lines as
// AndroidCustomField properties.
package ezvcard.android

import com.github.mangstadt.vinnie.io.VObjectPropertyValues
import ezvcard.VCardDataType
import ezvcard.VCardVersion
import ezvcard.io.ParseContext
import ezvcard.io.scribe.VCardPropertyScribe
import ezvcard.io.text.WriteContext
import ezvcard.parameter.VCardParameters

class AndroidCustomFieldScribe : VCardPropertyScribe<AndroidCustomField>(AndroidCustomField::class.java, "X-ANDROID-CUSTOM") {

    override fun _defaultDataType(version: VCardVersion?): VCardDataType = VCardDataType.TEXT

    override fun _writeText(property: AndroidCustomField, context: WriteContext?): String =
        VObjectPropertyValues.writeSemiStructured(listOf(property.type.orEmpty()) + property.values, false, false)

    override fun _parseText(
        value: String?,
        dataType: VCardDataType?,
        parameters: VCardParameters?,
        context: ParseContext?
    ): AndroidCustomField {
        val values = VObjectPropertyValues.parseSemiStructured(value.orEmpty())
        return AndroidCustomField(values.firstOrNull(), values.drop(1))
    }
}
