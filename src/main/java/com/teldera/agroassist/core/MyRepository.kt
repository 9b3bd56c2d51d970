/*
 * Declares an empty generic repository class with no members.
 */
package com.teldera.agroassist.core

class MyRepository<T>
