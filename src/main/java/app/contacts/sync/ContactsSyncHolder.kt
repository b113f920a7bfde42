/*
 * Declares an empty ContactsSyncHolder class with no members.
 */
package app.contacts.sync

class ContactsSyncHolder
