/*
 * Exception type with no message, cause or fields of its own.
 */
package ru.telvolin.twomem.features.contacts

class ContactsNotFoundException : Exception()
