/*
 * Reads contacts from the Android contacts provider into Contact objects, either all of them or
 * the single contact behind a given URI. Both paths take the id and display name from the contacts
 * row, then run a second query on the phone table filtered by that id and store each number with
 * dashes and spaces removed. Every cursor is closed after use. A null cursor from the resolver
 * gives an empty list or a null contact rather than an error.
 */
package fan.zhq.location.util

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import fan.zhq.location.entity.Contact

object ContactUtils {

    /**
     * The caller must already hold the READ_CONTACTS permission.
     */
    fun readContacts(context: Context): List<Contact> {
        val contacts = mutableListOf<Contact>()
        val cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null
        )

        // One extra phone query runs per contact, so the cost grows with the size of the address
        // book.
        while (cursor?.moveToNext() == true) {
            val contact = Contact()
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            // A null display name becomes an empty string.
            contact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""

            val phoneCursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                null,
                null
            )

            while (phoneCursor?.moveToNext() == true) {
                val phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Only dashes and spaces are stripped, so "555-0100 22" becomes "555010022", while
                // parentheses or a plus sign stay.
                contact.phones.add(phone.replace("-", "").replace(" ", ""))
            }
            // A contact is added even when it has no phone numbers.
            contacts.add(contact)
            phoneCursor?.close()
        }
        cursor?.close()
        return contacts
    }

    fun readContact(context: Context, uri: Uri): Contact? {
        var contact: Contact? = null
        val cursor = context.contentResolver.query(uri, null, null, null, null)

        // Only the first row is read; an empty or null cursor returns null.
        if (cursor != null && cursor.moveToFirst()) {
            contact = Contact()
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            contact.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""

            val phoneCursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                null,
                null
            )

            while (phoneCursor?.moveToNext() == true) {
                val phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                contact.phones.add(phone.replace("-", "").replace(" ", ""))
            }
            phoneCursor?.close()
        }
        cursor?.close()
        return contact
    }
}
