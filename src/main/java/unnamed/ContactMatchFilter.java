/*
 * Tests a Contact against the search text held in query, using helpers of the SearchResultBuilder
 * in filter, and returns a Boolean. Mode 0 checks the name, as returned by whitespaceRegex.a with
 * an empty string argument, through x.z.r.a. Only when that fails does it look at
 * findMatchingNumber over the contact's phones. Mode 1 uses whitespaceRegex.a on the query to
 * choose between one StringsKt__StringsJVMKt.b test on the whole name and one test per word. A
 * null contact is rejected first.
 */
package unnamed;

import app.contacts.copy2.Contact;
import app.contacts.factory.cache.entry.SearchResultBuilder;

import java.util.List;

import kotlin.text.StringsKt__StringsJVMKt;

public final class ContactMatchFilter extends x.v.c.i implements x.v.b.l<Contact, Boolean> {
    public final int mode;
    public final Object filter;
    public final Object query;

    @Override
    public final Object invoke(Object obj) {
        // Starts false and is set true only on a match, so any path that finds nothing returns
        // false.
        boolean z = false;
        switch (this.mode) {
            case 0:
                Contact contact = (Contact) obj;
                if (contact == null) {
                    x.v.c.h.a("contact");
                    throw null;
                }
                String replaceAll = ((SearchResultBuilder) this.filter).whitespaceRegex.a(contact.nameContact, "");
                if (x.z.r.a((CharSequence) replaceAll, (CharSequence) ((String) this.query), true)) {
                    z = true;
                } else {
                    // Falls back to matching the query against the contact's phone numbers
                    CharSequence matchingNumber = ((SearchResultBuilder) this.filter).findMatchingNumber((String) this.query, contact.phones);
                    // A null or zero-length result from findMatchingNumber counts as no match.
                    if (matchingNumber != null && matchingNumber.length() > 0) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            case 1:
                Contact contact2 = (Contact) obj;
                if (contact2 == null) {
                    x.v.c.h.a("contact");
                    throw null;
                }
                String queryText = (String) this.query;
                if (((SearchResultBuilder) this.filter).whitespaceRegex.a(queryText)) {
                    z = StringsKt__StringsJVMKt.b(contact2.nameContact, (String) this.query, true);
                } else {
                    // Matches when any word of the name equals the query
                    List<String> words = ((SearchResultBuilder) this.filter).whitespaceRegex.a(contact2.nameContact, 0);
                    // The loop stops at the first matching word; an empty list leaves the result
                    // false.
                    for (String word : words) {
                        if (StringsKt__StringsJVMKt.b(word, (String) this.query, true)) {
                            z = true;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(z);
            default:
                throw null;
        }
    }

    public ContactMatchFilter(int i, Object obj, Object obj2) {
        super(1);
        this.mode = i;
        this.filter = obj;
        this.query = obj2;
    }
}
