package app.contacts.factory.dao

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.util.Base64
import app.contacts.sync.LocalContact
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader

class LocalContactsReader(private val context: Context) {

    fun readContacts(): List<LocalContact> {
        val loader = o0.w.w.a_4?.let { p0.e.a.a.g(it) }
                ?: throw IllegalStateException("Contacts library not initialized")

        var ids: List<Long> = ArrayList()
        var members :Iterable<p0.e.a.a.b>
        if (loader.b_4.isEmpty()) {
            members =  loader.a(null)
        } else {
            for (entry in loader.b_4.entries) {
               ids = loader.a(ids, entry.key, entry.value)
            }
            members =  loader.a(ids)
        }


        return members.map {

            val vCard = s0.c()
            vCard.c=s0.e.V3_0

            for (property in it.g) {
                val params = property.b.toParameters()
                val action = s0.i.o(property.a_4)
                for (parameter in params) {
                    action.d.a(parameter.a)
                }
                vCard.d.a(s0.i.o::class.java, true).add(action)
            }
            for (property in it.j) {
                val action = s0.i.a()
                action.k=(property.e)
                action.h=(property.b)
                action.i=(property.c)
                action.g=(property.a_4)
                action.j=(property.d)
                vCard.d.a(s0.i.a::class.java, true).add(action)
            }
            for (property in it.i) {
                vCard.d.a(s0.i.e1::class.java, true).add(s0.i.e1(property))
            }
            for (property in it.e) {
                val params = property.b.toParameters()
                val action = s0.i.x0_2(property.a_4)
                for (parameter in params) {
                    action.d.a(parameter.a)
                }
                vCard.d.a(s0.i.x0_2::class.java, true).add(action)
            }

            it.k?.let { vCard.d.a(s0.i.g0::class.java, true).add(s0.i.g0(it)) }

            it.h.firstOrNull { p0.e.a.a.e.a.BIRTHDAY == it.b }
                    ?.let { vCard.d.b(s0.i.e::class.java,(s0.i.e(it.a_4))) }
            vCard.d.a(s0.i.q::class.java, true).add(s0.i.q(it.b))

            vCard.d.b(s0.i.w0_2::class.java,(s0.i.w0_2().apply {
                e = it.d
                f = it.c
            }))

            val cursor2 = if (it.f != null) context.contentResolver.query(Phone.CONTENT_URI,
                    null,
                    Phone.CONTACT_ID + " = ?",
                    arrayOf(it.a.toString()),
                    null) else null

            // The photo is taken from the first vCard exported for one of the contact's lookup keys
            var photo: s0.i.j0? = null
            if (cursor2 != null) {
                if (cursor2.moveToFirst()) {
                    do {
                        val lookupKey = cursor2.getString(cursor2.getColumnIndex(Phone.LOOKUP_KEY))
                        val uri = Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, lookupKey)
                        try {
                            val fd = context.contentResolver.openAssetFileDescriptor(uri, "r")
                            val fis = fd?.createInputStream()
                            val u = s0.g.c.g(InputStreamReader(fis))
                            try {
                                u.a(s0.f.b())
                                val toAddCard = u.b()
                                if (toAddCard != null) {
                                    u.close()
                                    photo = toAddCard?.h()?.takeIf { it.isNotEmpty() }?.firstOrNull()
                                    break
                                }
                            } finally {
                                u.close()
                            }
                        } catch (e: FileNotFoundException) {
                            b1.a.a.d.a(e)
                        } catch (e: IOException) {
                            b1.a.a.d.a(e)
                        }
                    } while (cursor2.moveToNext())
                }
                cursor2.close()
            }

            photo?.let { vCard.d.a(s0.i.j0::class.java, true).add(it) }


            LocalContact(it.a, Base64.encodeToString(vCard.k().replace("\\n".toRegex(), "").toByteArray(), 0).replace("\\n".toRegex(), ""))
        }
    }


    // Email type ordinal to vCard email types
    private fun p0.e.a.a.d_2.a.toParameters(): Array<s0.h.b> = when (ordinal) {
        1 -> arrayOf(s0.h.b.c)
        2 -> arrayOf(s0.h.b.d)
        else -> arrayOf(s0.h.b.c)
    }

    // Phone number type ordinal to vCard telephone types
    private fun p0.e.a.a.f.a.toParameters(): Array<s0.h.i> = when (ordinal) {
        0 -> arrayOf(s0.h.i.c)
        1 -> arrayOf(s0.h.i.g)
        2 -> arrayOf(s0.h.i.e_3)
        3 -> arrayOf(s0.h.i.q)
        5 -> arrayOf(s0.h.i.f)
        6 -> arrayOf(s0.h.i.k)
        7 -> arrayOf(s0.h.i.e_3)
        9 -> arrayOf(s0.h.i.d)
        11 -> arrayOf(s0.h.i.h)
        13 -> arrayOf(s0.h.i.f)
        20 -> arrayOf(s0.h.i.j)
        else -> arrayOf(s0.h.i.e_3)
    }
}
