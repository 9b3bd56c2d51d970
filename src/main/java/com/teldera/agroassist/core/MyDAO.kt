package com.teldera.agroassist.core

interface MyDAO<T> {
    /**
     * Update entity to database.
     *
     * @param obj of type parameter T.
     * `@Update` annotation is a Room-specific implementation.
     */
    suspend fun update(obj: T)

    suspend fun update(objs: List<T>)

    /**
     * Delete entity from database.
     *
     * @param obj of type parameter T.
     * `@Delete` annotation is a Room-specific implementation.
     */
    fun delete(obj: T)

    /**
     * Insert entity to database.
     *
     * @param obj varargs of type parameter T.
     * The vararg operator may be applied to a parameter of a function.
     * `@Insert` annotation is a Room-specific implementation.
     */
    fun insert(vararg obj: T)

    suspend fun insert(obj: T): Long

    suspend fun insert(objs: List<T>)
}
