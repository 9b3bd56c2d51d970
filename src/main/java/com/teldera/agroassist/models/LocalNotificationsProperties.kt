/*
 * Compile-time name constants for the local notifications table and its columns, so DAO query
 * strings can build SQL from them instead of repeating literal names.
 */
package com.teldera.agroassist.models

open class LocalNotificationsProperties {

    companion object {
        const val TABLE_NAME = "local_notifications"
        const val ID = "id"
        const val MESSAGE = "message"
        const val USER_ID = "user_id"
        const val CREATED = "created"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"
        const val ACTIVE = "active"
        const val PERIODIC = "periodic"
        const val TITLE = "title"
        const val FIRSTTIME = "firsttime"
    }

}
