/*
 * Data-free push type; UserSyncHandler answers it by approving the migration.
 */
package app.push.model

class UserSyncPush : Push
