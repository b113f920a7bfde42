// Stand-in for ez-vcard's Android helper property AndroidCustomField (ezvcard.android, from the ez-vcard-android
// project), not served by any registry (ez-vcard itself is): the X-ANDROID-CUSTOM line of vCards that Android
// exports, "<data mime type>;<value>;<value>...".
package ezvcard.android

import ezvcard.property.VCardProperty

class AndroidCustomField(val type: String?, val values: List<String>) : VCardProperty()
