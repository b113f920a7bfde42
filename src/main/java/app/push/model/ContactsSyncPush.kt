/*
 * Data-free push type that ContactsSyncHandler answers by reloading contacts.
 */
package app.push.model

class ContactsSyncPush : Push
