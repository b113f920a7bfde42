/*
 * Turns contacts into list items for two views: search results with the query highlighted, and an
 * alphabetical list with letter headers. buildItems filters with the caller's predicate and
 * chooses the text to display. It looks up the first phone whose digits contain the query and
 * passes both the name and that phone through highlight. highlight marks matches through
 * SpannableFormatter, in black for names and in the blue resource colour for phones.
 * buildAlphabetList relies on ContactListItem's sort order and inserts a header whenever the
 * upper-cased first character changes.
 */
package app.contacts.factory.cache.entry

import android.graphics.Color
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import app.contacts.copy2.Contact
import restore.contacts.list.items.ContactListItem
import app.di.providers.ResourcesProvider
import app.di.providers.SpannableFormatter
import app.ui.decoration.BaseListItem
import restore.contacts.list.items.HeaderContactsListItem
import ru.telvolin.twomem.R

class SearchResultBuilder(private val textFormatter: SpannableFormatter,
    private val resourcesProvider: ResourcesProvider) {

  /**
   * Matches one or more whitespace characters. It is used to strip spaces from the query and from
   * numbers, to split names into words, and to detect whitespace-only queries.
   */
  private val whitespaceRegex = "\\s+".toRegex()

  fun buildItems(contacts: List<Contact>, query: String,
      contactsFilter: (Contact) -> Boolean): List<ContactListItem> {
    return contacts.filter(contactsFilter)
        .map { contact ->
          val formatQuery = query.replace(whitespaceRegex, "")
          // This is true only when nameContact exactly equals one of the contact's phone strings.
          val isContainsNumberInContactNumbers = contact.phones.contains(contact.nameContact)
          // In that case the displayed name is the last phone whose space-stripped form contains
          // the query, falling back to nameContact when none does.
          val numberInContactName = if (isContainsNumberInContactNumbers) {
            contact
                .phones
                .lastOrNull { number -> number.replace(whitespaceRegex, "").contains(formatQuery) }
                ?: contact.nameContact
          } else {
            contact.nameContact
          }
          val foundPhone = findMatchingNumber(query, contact.phones)
          // A blank match is treated like no match, so the item's phone stays null.
          val hasPhone = foundPhone.isNullOrBlank().not()
          ContactListItem(contactId = contact.id,
              phoneId = contact.contactCopyId,
              photo = contact.photo,
              nameContact = highlight(numberInContactName, query, Color.BLACK),
              isEmail = contact.isEmail,
              placeholderColor = contact.placeHolderColor,
              phone = if (foundPhone == null || hasPhone.not()) null else highlight(foundPhone,
                  query, resourcesProvider.getColor(R.color.blue)))
        }
  }

  /**
   * Контакты копии [phoneId] по алфавиту, с заголовком перед каждой новой первой буквой.
   */
  fun buildAlphabetList(contacts: List<Contact>, phoneId: String): List<BaseListItem> {
    val items = ArrayList<BaseListItem>()
    var letter: String? = null
    // Every item gets the phoneId argument, not each contact's own contactCopyId.
    contacts.map { contact ->
      ContactListItem(contactId = contact.id,
          phoneId = phoneId,
          photo = contact.photo,
          nameContact = contact.nameContact,
          isEmail = contact.isEmail,
          placeholderColor = contact.placeHolderColor)
    }.sorted().forEach { item ->
      val first = item.name.first().toUpperCase().toString()
      // Grouping depends on sorted() placing equal first letters together, and names must be
      // non-empty because first() throws otherwise. For example, "Anna", "anton", "Boris" give A,
      // Anna, anton, B, Boris.
      if (first != letter) {
        letter = first
        // The header id takes the form "header_A".
        items.add(HeaderContactsListItem(first, "header_$first"))
      }
      items.add(item)
    }
    return items
  }

  /**
   * Compares the phone with all non-digits removed against the space-stripped query. So "+7 (912)
   * 345" becomes "7912345" and matches the query "912 3", while a query containing "+" never
   * matches.
   */
  private fun findMatchingNumber(query: String, phones: List<String>): String? {
    return phones.firstOrNull { phone ->
      phone
          .replace("\\D+".toRegex(), "")
          .contains(query.replace(whitespaceRegex, ""))
    }
  }

  /**
   * Функция добавления подсветки к запросу. Может работать в двух режимах. По цифрам/буквам
   */
  private fun highlight(name: String, query: String, color: Int): CharSequence {
    // If the text contains any letter, it is highlighted word by word. Otherwise it is treated as
    // a number, and the spans are applied to the normalizeNumber output, which is what gets
    // returned.
    val isNameConsistText = name.any { char -> Character.isLetter(char) }
    var chunks: List<String>
    val normalizeName: SpannableString
    if (isNameConsistText.not()) {
      val stringNormalized = PhoneNumberUtils.normalizeNumber(name)
      normalizeName = SpannableString(stringNormalized)
      chunks = listOf(stringNormalized)
    } else {
      normalizeName = SpannableString(name)
      chunks = name.split(whitespaceRegex)
    }
    for (item in chunks) {
      // Digit mode handles a query that starts with a digit and is not all whitespace. It
      // highlights the first case-insensitive occurrence within the chunk; for example, "79123456"
      // with query "234" gives 3..6.
      if (query.first().isDigit() && query.matches(whitespaceRegex).not()) {
        if (item.contains(query, true)) {
          val startIndex = item.indexOf(query, ignoreCase = true)
          val endIndex = startIndex + query.length
          textFormatter.applyHighlightStyle(startIndex, endIndex, normalizeName)
          textFormatter.applyHighlightColor(startIndex, endIndex, color, normalizeName)
        }
      } else {
        // Word mode highlights each word that starts with the query, beginning at that word's
        // first position in the name. For example, "Anna Maria" with query "ma" highlights 5..7.
        if (query.matches(whitespaceRegex).not()) {
          val isStartsWithItem = item.startsWith(query, ignoreCase = true)
          if (isStartsWithItem) {
            val startIndex = if (name.isBlank().not()) {
                name.indexOf(item, ignoreCase = true)
              } else {
                item.indexOf(query, ignoreCase = true)
              }
            val endIndex = startIndex + query.length
            textFormatter.applyHighlightStyle(startIndex, endIndex, normalizeName)
            textFormatter.applyHighlightColor(startIndex, endIndex, color, normalizeName)
          }
        }
      }
    }
    // A whitespace-only query is highlighted only when the name starts with it, covering the
    // query's length from index 0.
    if (query.matches(whitespaceRegex) && name.startsWith(query, ignoreCase = true)) {
      val startIndex = name.indexOf(query, ignoreCase = true)
      val endIndex = startIndex + query.length
      textFormatter.applyHighlightStyle(startIndex, endIndex, normalizeName)
      textFormatter.applyHighlightColor(startIndex, endIndex, color, normalizeName)
    }
    return normalizeName
  }
}
