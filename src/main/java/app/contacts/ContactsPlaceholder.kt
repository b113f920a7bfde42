/*
 * Empty class with no members, state or behaviour.
 */
package app.contacts

class ContactsPlaceholder {}
