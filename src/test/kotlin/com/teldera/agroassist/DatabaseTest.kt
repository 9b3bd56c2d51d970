/*
 * Checks that the seed database opens and keeps a row, reading the inserted "version" option back
 * as "7".
 */
package com.teldera.agroassist

import com.teldera.agroassist.core.MyDatabase
import com.teldera.agroassist.models.Options
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest
{
    // Resetting here means the next test never sees this row.
    @After
    fun tearDown() = resetDatabase()

    @Test
    fun opensTheSeedDatabaseAndKeepsRows() = runBlocking(Dispatchers.IO) {
        val db = MyDatabase.getDatabase(RuntimeEnvironment.getApplication())
        db.optionsDao().insert(Options("version", "7", "int"))
        assertEquals("7", db.optionsDao().getByName("version")?.value)
    }
}
