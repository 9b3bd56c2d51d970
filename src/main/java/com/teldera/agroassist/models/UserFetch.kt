/*
 * Adds a suspending extension on UsersDAO that returns whatever getUser returns.
 */
package com.teldera.agroassist.models

suspend fun UsersDAO.getUserFetch() = getUser()
