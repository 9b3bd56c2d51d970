/*
 * Keeps the users table and column names in one place for the Users annotations and the UsersDAO
 * query strings.
 */
package com.teldera.agroassist.models

open class UsersProperties {
    companion object {
        const val TABLE_NAME = "users"
        const val ID = "id"
        const val EMAIL = "email"
        const val PASSWORD = "password"
        const val AUTO_LOGIN = "auto_login"
        const val AGRONOMIST_ID = "agronomist_id"
        const val CREATED = "created"
        const val LAST_CHANGE = "last_change"
        const val LAST_SYNC = "last_sync"
    }
}
