/*
 * Defines the app's Room database: fifteen entity tables at schema version 2, date and timestamp
 * converters shared by all entities, and one DAO accessor per entity, whose implementations Room
 * generates. getDatabase hands out a single process-wide instance, built lazily under a lock the
 * first time it is requested. The database file is seeded from a bundled asset, and an existing
 * version 1 file is upgraded through MIGRATION_1_2.
 */
package com.teldera.agroassist.core

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.teldera.agroassist.helpers.converters.DateTypeConverters
import com.teldera.agroassist.helpers.converters.DatetimeTypeConverters
import com.teldera.agroassist.helpers.converters.TimestampTypeConverters
import com.teldera.agroassist.models.AgroStations
import com.teldera.agroassist.models.AgroStationsDAO
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.AreasDAO
import com.teldera.agroassist.models.CityCordinates
import com.teldera.agroassist.models.CityCordinatesDAO
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.CropProductsDAO
import com.teldera.agroassist.models.Crops
import com.teldera.agroassist.models.CropsDAO
import com.teldera.agroassist.models.LocalNotifications
import com.teldera.agroassist.models.LocalNotificationsDAO
import com.teldera.agroassist.models.Options
import com.teldera.agroassist.models.OptionsDAO
import com.teldera.agroassist.models.Soil
import com.teldera.agroassist.models.SoilDAO
import com.teldera.agroassist.models.Treatments
import com.teldera.agroassist.models.TreatmentsDAO
import com.teldera.agroassist.models.Users
import com.teldera.agroassist.models.UsersDAO
import com.teldera.agroassist.modules.calendar.models.Agronomists
import com.teldera.agroassist.modules.calendar.models.AgronomistsDAO
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatas
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatasDAO
import com.teldera.agroassist.modules.calendar.models.CalendarDatas
import com.teldera.agroassist.modules.calendar.models.CalendarDatasDAO
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatas
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatasDAO
import com.teldera.agroassist.modules.calendar.models.Photos
import com.teldera.agroassist.modules.calendar.models.PhotosDAO

/**
 * Raising the version requires a matching Migration in ALL_MIGRATIONS; with no fallback set, Room
 * throws on open when an upgrade path is missing. exportSchema = false means no schema JSON is
 * written at build time.
 */
@Database(entities =
[
    AgroStations::class,
    Areas::class,
    CityCordinates::class,
    Crops::class,
    CropProducts::class,
    Treatments::class,
    Users::class,
    CalendarDatas::class,
    Photos::class,
    Agronomists::class,
    Soil::class,
    AllDailyClimateDatas::class,
    Options::class,
    OwnDailyPrecipitationDatas::class,
    LocalNotifications::class],
    version = 2, exportSchema = false)
/**
 * The converters listed here apply to every entity and DAO in the database.
 */
@TypeConverters(TimestampTypeConverters::class, DateTypeConverters::class, DatetimeTypeConverters::class)
abstract class MyDatabase : RoomDatabase() {
    abstract fun agroStationsDao(): AgroStationsDAO
    abstract fun areasDao(): AreasDAO
    abstract fun cityCordinatesDao(): CityCordinatesDAO
    abstract fun cropsDao(): CropsDAO
    abstract fun cropProductsDao(): CropProductsDAO
    abstract fun treatmentsDao(): TreatmentsDAO
    abstract fun usersDao(): UsersDAO
    abstract fun calendarDatasDao(): CalendarDatasDAO
    abstract fun photosDao(): PhotosDAO
    abstract fun agronomistsDao(): AgronomistsDAO
    abstract fun soilDao(): SoilDAO
    abstract fun allDailyClimateDatasDao(): AllDailyClimateDatasDAO
    abstract fun optionsDao(): OptionsDAO
    abstract fun ownDailyPrecipitationDatasDao(): OwnDailyPrecipitationDatasDAO
    abstract fun localNotificationsDao(): LocalNotificationsDAO

    companion object {
        @Volatile
        private var INSTANCE: MyDatabase? = null

        /**
         * Adds six nullable TEXT columns for treatment names; ADD COLUMN keeps the existing rows,
         * which read NULL in the new columns. A version 1 database runs this once, when it is next
         * opened.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE calendar_datas ADD COLUMN weed_control_name TEXT")
                database.execSQL("ALTER TABLE calendar_datas ADD COLUMN soil_decontamination_name TEXT")
                database.execSQL("ALTER TABLE calendar_datas ADD COLUMN insecticide_treatment_name TEXT")
                database.execSQL("ALTER TABLE calendar_datas ADD COLUMN fungicide_treatment_name TEXT")
                database.execSQL("ALTER TABLE calendar_datas ADD COLUMN seed_coating_treatment_name TEXT")
                database.execSQL("ALTER TABLE calendar_datas ADD COLUMN other_treatment_name TEXT")
            }
        }

        /**
         * Spread into addMigrations, so a migration that is not listed here is never applied.
         */
        private val ALL_MIGRATIONS = arrayOf(MIGRATION_1_2)

        fun getDatabase(context: Context): MyDatabase {
            // Fast path: once the instance is built, it is returned without taking the lock.
            var tmpInstance = INSTANCE

            if (tmpInstance != null) {
                return tmpInstance
            }
            // INSTANCE is checked again inside the lock, so if two threads both miss the fast
            // path, the second reuses the first one's build instead of creating a second database.
            synchronized(this) {
                // The application context keeps the database from holding an activity alive.
                // createFromAsset copies data/teldera_agroassist.db only when no database file
                // exists yet, and build() does not open the database until its first use.
                val instance = INSTANCE ?:
                        Room.databaseBuilder(context.applicationContext,
                                MyDatabase::class.java,
                                "teldera_agroassist.db").addMigrations(*ALL_MIGRATIONS)
                                .createFromAsset("data/teldera_agroassist.db")
                                .build()

                INSTANCE = instance

                tmpInstance = instance
            }
            // tmpInstance is set inside the synchronized block on every path, so the !! cannot
            // fail here.
            return tmpInstance!!
        }
    }
}
