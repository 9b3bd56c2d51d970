/*
 * Defines, creates, checks and empties the app's 15 SQLite tables, and hands out one cached DAO
 * for each of its 15 DAO accessors. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate in
 * a RoomOpenHelper and passes it to the factory from the DatabaseConfiguration. That helper then
 * calls createAllTables, dropAllTables, onValidateSchema and the lifecycle hooks whenever SQLite
 * opens, creates or migrates the file. onOpen stores the open handle in the base class and starts
 * the invalidation tracker, which watches the table list from createInvalidationTracker. Every DAO
 * getter caches its instance in a volatile field under one shared lock on this object and passes
 * this database to the DAO. clearAllTables must run off the main thread and deletes all rows in
 * one transaction before it checkpoints and vacuums the file.
 */
package com.teldera.agroassist.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teldera.agroassist.models.AgroStationsDAO;
import com.teldera.agroassist.models.AgroStationsDAO_Impl;
import com.teldera.agroassist.models.AreasDAO;
import com.teldera.agroassist.models.AreasDAO_Impl;
import com.teldera.agroassist.models.CityCordinatesDAO;
import com.teldera.agroassist.models.CityCordinatesDAO_Impl;
import com.teldera.agroassist.models.CropProductsDAO;
import com.teldera.agroassist.models.CropProductsDAO_Impl;
import com.teldera.agroassist.models.CropsDAO;
import com.teldera.agroassist.models.CropsDAO_Impl;
import com.teldera.agroassist.models.LocalNotificationsDAO;
import com.teldera.agroassist.models.LocalNotificationsDAO_Impl;
import com.teldera.agroassist.models.OptionsDAO;
import com.teldera.agroassist.models.OptionsDAO_Impl;
import com.teldera.agroassist.models.SoilDAO;
import com.teldera.agroassist.models.SoilDAO_Impl;
import com.teldera.agroassist.models.TreatmentsDAO;
import com.teldera.agroassist.models.TreatmentsDAO_Impl;
import com.teldera.agroassist.models.UsersDAO;
import com.teldera.agroassist.models.UsersDAO_Impl;
import com.teldera.agroassist.modules.calendar.models.AgronomistsDAO;
import com.teldera.agroassist.modules.calendar.models.AgronomistsDAO_Impl;
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatasDAO;
import com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatasDAO_Impl;
import com.teldera.agroassist.modules.calendar.models.CalendarDatasDAO;
import com.teldera.agroassist.modules.calendar.models.CalendarDatasDAO_Impl;
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatasDAO;
import com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatasDAO_Impl;
import com.teldera.agroassist.modules.calendar.models.PhotosDAO;
import com.teldera.agroassist.modules.calendar.models.PhotosDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of MyDatabase. Its own state is the 15 lazily filled DAO fields below; it also
 * uses the base-class fields mDatabase and mCallbacks. Every DAO it builds receives this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
  // Each of these 15 volatile fields caches one DAO and stays null until its getter is first
  // called. Because the fields are volatile, a DAO assigned inside a getter's synchronized block
  // is fully visible to threads that read the field on the unsynchronized fast path.
  private volatile AgroStationsDAO _agroStationsDAO;

  private volatile AreasDAO _areasDAO;

  private volatile CityCordinatesDAO _cityCordinatesDAO;

  private volatile CropProductsDAO _cropProductsDAO;

  private volatile TreatmentsDAO _treatmentsDAO;

  private volatile CropsDAO _cropsDAO;

  private volatile LocalNotificationsDAO _localNotificationsDAO;

  private volatile OptionsDAO _optionsDAO;

  private volatile AgronomistsDAO _agronomistsDAO;

  private volatile AllDailyClimateDatasDAO _allDailyClimateDatasDAO;

  private volatile CalendarDatasDAO _calendarDatasDAO;

  private volatile OwnDailyPrecipitationDatasDAO _ownDailyPrecipitationDatasDAO;

  private volatile PhotosDAO _photosDAO;

  private volatile SoilDAO _soilDAO;

  private volatile UsersDAO _usersDAO;

  // Builds the SQLite helper in three layers: the anonymous delegate holds the schema callbacks,
  // RoomOpenHelper wraps it as the helper callback, and the configuration's factory creates the
  // helper. The callbacks run later, when the helper opens, creates or migrates the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is constructed for schema version 2, which RoomOpenHelper uses to choose
    // between creating, migrating or simply opening the file. The first string passed after the
    // delegate must equal the value that createAllTables writes into room_master_table. If they
    // differ, the identity check on later opens rejects the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Builds all 15 tables, their indexes and the identity row on a fresh file. Each statement
      // uses IF NOT EXISTS, so an object that already exists is left as it is instead of raising
      // an error. The column lists here must agree with the TableInfo descriptions in
      // onValidateSchema. A column changed in only one of the two places makes validation fail
      // with an Expected/Found message.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER named in a table-level PRIMARY KEY clause, which still makes it
        // the rowid, so inserting a null id gets a new value. name_to_email and email are NOT NULL
        // with no default, so every insert must supply both. COLLATE LOCALIZED makes comparisons
        // and ORDER BY on those text columns follow Android's locale collation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agronomists` (`id` INTEGER, `name` TEXT COLLATE LOCALIZED, `name_to_email` TEXT NOT NULL COLLATE LOCALIZED, `area` TEXT COLLATE LOCALIZED, `email` TEXT NOT NULL COLLATE LOCALIZED, `tel` TEXT, PRIMARY KEY(`id`))");
        // id is an AUTOINCREMENT rowid, so SQLite never hands out a value that belonged to a
        // deleted row. meteoplaza, active and the two *_year text columns are NOT NULL without
        // defaults; all other columns, lat and lon included, accept null. Column names such as
        // precipiation_historical_min are matched literally by the validation map, so queries must
        // use them exactly as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `agro_stations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT COLLATE LOCALIZED, `county` TEXT COLLATE LOCALIZED, `lat` REAL, `lon` REAL, `fc_station_code` INTEGER, `code` INTEGER, `meteoplaza` INTEGER NOT NULL, `precipiation_historical_min` REAL, `precipiation_historical_min_year` TEXT NOT NULL, `precipiation_historical_max` REAL, `precipiation_historical_max_year` TEXT NOT NULL, `precipiation_sum_last_year` REAL, `active` INTEGER NOT NULL, `last_change` INTEGER, `last_sync` INTEGER)");
        // Plain, non-unique index. Every table in this schema that has last_change and last_sync
        // columns also indexes both, so lookups and sorts on them avoid a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_agro_stations_last_change` ON `agro_stations` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_agro_stations_last_sync` ON `agro_stations` (`last_sync`)");
        // id is again a nullable INTEGER rowid key. station_id is a plain column with no
        // foreign-key constraint. Six single-column indexes follow: station_id, date, both
        // cumulative precipitation columns, and the two sync columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_daily_climate_datas` (`id` INTEGER, `station_id` INTEGER, `date` INTEGER, `sum_daily_precipitation` REAL, `cum_precipitation` REAL, `cum_avg_precipitation` REAL, `min_soil_temperature` REAL, `max_soil_temperature` REAL, `avg_soil_temperature` REAL, `min_air_temperature` REAL, `max_air_temperature` REAL, `avg_air_temperature` REAL, `last_change` INTEGER, `last_sync` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_all_daily_climate_datas_station_id` ON `all_daily_climate_datas` (`station_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_all_daily_climate_datas_date` ON `all_daily_climate_datas` (`date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_all_daily_climate_datas_cum_avg_precipitation` ON `all_daily_climate_datas` (`cum_avg_precipitation`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_all_daily_climate_datas_cum_precipitation` ON `all_daily_climate_datas` (`cum_precipitation`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_all_daily_climate_datas_last_sync` ON `all_daily_climate_datas` (`last_sync`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_all_daily_climate_datas_last_change` ON `all_daily_climate_datas` (`last_change`)");
        // Holds two identifiers. local_id is the AUTOINCREMENT rowid and primary key; id is an
        // ordinary nullable column that index_areas_id makes unique. user_id, name,
        // show_own_measurement, created and deleted are NOT NULL and have no defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `areas` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `user_id` INTEGER NOT NULL, `city_id` INTEGER, `name` TEXT NOT NULL COLLATE LOCALIZED, `lat` REAL, `lon` REAL, `agro_station_id` INTEGER, `show_own_measurement` INTEGER NOT NULL, `item_order` INTEGER, `created` INTEGER NOT NULL, `last_change` INTEGER, `last_sync` INTEGER, `deleted` INTEGER NOT NULL)");
        // The UNIQUE index rejects a second row with the same non-null id, but SQLite treats NULLs
        // as distinct. For example, rows (local_id 1, id null) and (local_id 2, id null) are both
        // accepted. A later row with id 7 fails if id 7 is already stored.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_areas_id` ON `areas` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_areas_agro_station_id` ON `areas` (`agro_station_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_areas_show_own_measurement` ON `areas` (`show_own_measurement`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_areas_city_id` ON `areas` (`city_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_areas_last_change` ON `areas` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_areas_last_sync` ON `areas` (`last_sync`)");
        // The widest table. local_id and id pair up as in areas, and user_id, crop_id and date are
        // required. It carries nullable amounts plus value/_unit/_name text triples for each
        // treatment kind. Every work column from fracture through silage, and created, is INTEGER
        // NOT NULL with no default, so an insert must give each of them a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_datas` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `user_id` INTEGER NOT NULL, `crop_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `manure` INTEGER, `liquid_artificials` INTEGER, `liquid_artificials_p` INTEGER, `liquid_artificials_k` INTEGER, `artificials_n` INTEGER, `artificials_p` INTEGER, `artificials_k` INTEGER, `artificials_other` TEXT, `foliar_s` INTEGER, `foliar_b` INTEGER, `foliar_other` TEXT, `weed_control` TEXT, `weed_control_unit` TEXT, `weed_control_name` TEXT, `soil_decontamination` TEXT, `soil_decontamination_unit` TEXT, `soil_decontamination_name` TEXT, `insecticide_treatment` TEXT, `insecticide_treatment_unit` TEXT, `insecticide_treatment_name` TEXT, `fungicide_treatment` TEXT, `fungicide_treatment_unit` TEXT, `fungicide_treatment_name` TEXT, `seed_coating_treatment` TEXT, `seed_coating_treatment_unit` TEXT, `seed_coating_treatment_name` TEXT, `other_treatment` TEXT, `other_treatment_unit` TEXT, `other_treatment_name` TEXT, `watering` INTEGER, `fracture` INTEGER NOT NULL, `stubble` INTEGER NOT NULL, `tillage_50_60` INTEGER NOT NULL, `tillage_60_70` INTEGER NOT NULL, `plowing_16_20` INTEGER NOT NULL, `plowing_21_25` INTEGER NOT NULL, `plowing_26_32` INTEGER NOT NULL, `scarifying_ring_cylinder` INTEGER NOT NULL, `scarifying_smooth_cylinder` INTEGER NOT NULL, `scarifying_chain_harrow` INTEGER NOT NULL, `scarifying_light_disk` INTEGER NOT NULL, `scarifying_heavy_disk` INTEGER NOT NULL, `scarifying_heavy_gear` INTEGER NOT NULL, `scarifying_gear_smooth` INTEGER NOT NULL, `scarifying_multitiller` INTEGER NOT NULL, `scarifying_rotary_harrow` INTEGER NOT NULL, `sprung_combinatoring` INTEGER NOT NULL, `shovel_combinatoring` INTEGER NOT NULL, `harrowing` INTEGER NOT NULL, `gear_smoothing` INTEGER NOT NULL, `compactor` INTEGER NOT NULL, `sowing` INTEGER NOT NULL, `harvest` INTEGER NOT NULL, `baling` INTEGER NOT NULL, `silage` INTEGER NOT NULL, `pests` TEXT, `notes` TEXT, `created` INTEGER NOT NULL, `last_change` INTEGER, `last_sync` INTEGER)");
        // Same unique-but-nullable rule for id as index_areas_id. crop_id, date and the sync
        // columns get plain indexes for lookups by those values.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_calendar_datas_id` ON `calendar_datas` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_datas_crop_id` ON `calendar_datas` (`crop_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_datas_last_sync` ON `calendar_datas` (`last_sync`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_datas_last_change` ON `calendar_datas` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_datas_date` ON `calendar_datas` (`date`)");
        // Every column is NOT NULL, including the REAL lat and lon. city uses locale collation and
        // has its own plain index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `city_coordinates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city` TEXT NOT NULL COLLATE LOCALIZED, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `deleted` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_city_coordinates_city` ON `city_coordinates` (`city`)");
        // id is an AUTOINCREMENT rowid, and name, pioneer_product, crop_name, date_from and
        // deleted are all required. Only name carries COLLATE LOCALIZED, so crop_name compares
        // with SQLite's default binary collation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crop_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL COLLATE LOCALIZED, `pioneer_product` INTEGER NOT NULL, `crop_name` TEXT NOT NULL, `date_from` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crop_products_date_from` ON `crop_products` (`date_from`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crop_products_pioneer_product` ON `crop_products` (`pioneer_product`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crop_products_crop_name` ON `crop_products` (`crop_name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crop_products_deleted` ON `crop_products` (`deleted`)");
        // id is INTEGER NOT NULL PRIMARY KEY without AUTOINCREMENT. It aliases the rowid, so after
        // the highest-numbered row is deleted its id can be assigned again. All six columns are
        // required, and field, active and deleted each get a plain index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `treatments` (`id` INTEGER NOT NULL, `treatment_name` TEXT NOT NULL COLLATE LOCALIZED, `treatment_type` TEXT NOT NULL COLLATE LOCALIZED, `field` TEXT NOT NULL, `active` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_treatments_field` ON `treatments` (`field`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_treatments_active` ON `treatments` (`active`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_treatments_deleted` ON `treatments` (`deleted`)");
        // Uses the same local_id/id pairing as areas, but user_id, area_id, product_id and created
        // are nullable here. Only show_on_main_view and deleted are declared NOT NULL. population
        // is TEXT while area_size is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `crops` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `user_id` INTEGER, `area_id` INTEGER, `product_id` INTEGER, `show_on_main_view` INTEGER NOT NULL, `population` TEXT, `area_size` INTEGER, `sowing_date` INTEGER, `harvest_date` INTEGER, `item_order` INTEGER, `created` INTEGER, `last_change` INTEGER, `last_sync` INTEGER, `deleted` INTEGER NOT NULL)");
        // id is unique but nullable, as in areas. The other indexes cover user_id, area_id,
        // product_id, show_on_main_view and the two sync columns.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_crops_id` ON `crops` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crops_user_id` ON `crops` (`user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crops_area_id` ON `crops` (`area_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crops_product_id` ON `crops` (`product_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crops_show_on_main_view` ON `crops` (`show_on_main_view`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crops_last_change` ON `crops` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crops_last_sync` ON `crops` (`last_sync`)");
        // AUTOINCREMENT id. user_id, title, message, periodic, created and active are required;
        // firsttime and the sync columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `message` TEXT NOT NULL, `periodic` INTEGER NOT NULL, `firsttime` INTEGER, `created` INTEGER NOT NULL, `last_change` INTEGER, `last_sync` INTEGER, `active` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_notifications_last_change` ON `local_notifications` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_notifications_last_sync` ON `local_notifications` (`last_sync`)");
        // id is a NOT NULL INTEGER primary key without AUTOINCREMENT. Of all the tables with a
        // sync pair, only this one declares last_change NOT NULL, so inserts must set it;
        // last_sync stays nullable. area_id and date are indexed separately, not as one composite
        // index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `own_daily_precipitation_datas` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `area_id` INTEGER NOT NULL, `date` INTEGER NOT NULL, `sum_precipitation` REAL NOT NULL, `created` INTEGER NOT NULL, `last_change` INTEGER NOT NULL, `last_sync` INTEGER, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_own_daily_precipitation_datas_area_id` ON `own_daily_precipitation_datas` (`area_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_own_daily_precipitation_datas_date` ON `own_daily_precipitation_datas` (`date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_own_daily_precipitation_datas_last_sync` ON `own_daily_precipitation_datas` (`last_sync`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_own_daily_precipitation_datas_last_change` ON `own_daily_precipitation_datas` (`last_change`)");
        // Keyed by name, a TEXT primary key, which therefore does not alias the rowid. Inserting a
        // second row with an existing name violates the key unless the statement picks a conflict
        // policy. Both value and type are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `options` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // id is the required INTEGER key. calendar_data_id and file are required, and
        // calendar_data_id is indexed for lookups by that value. title, lat and lon may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photos` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `calendar_data_id` INTEGER NOT NULL, `title` TEXT, `file` TEXT NOT NULL, `lat` REAL, `lon` REAL, `created` INTEGER NOT NULL, `last_change` INTEGER, `last_sync` INTEGER, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_photos_calendar_data_id` ON `photos` (`calendar_data_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_photos_last_change` ON `photos` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_photos_last_sync` ON `photos` (`last_sync`)");
        // AUTOINCREMENT id. date_from and date_to are TEXT here, unlike the INTEGER date columns
        // elsewhere, so comparisons on them are textual. temp_min is a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `soils` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date_from` TEXT NOT NULL, `date_to` TEXT NOT NULL, `temp_min` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_soils_id` ON `soils` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_soils_date_from` ON `soils` (`date_from`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_soils_date_to` ON `soils` (`date_to`)");
        // id is a nullable AUTOINCREMENT rowid. auto_login is the only NOT NULL column.
        // agronomist_id is a plain INTEGER with no constraint tying it to the agronomists table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `email` TEXT, `password` TEXT, `auto_login` INTEGER NOT NULL, `agronomist_id` INTEGER, `created` INTEGER, `last_change` INTEGER, `last_sync` INTEGER)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_last_change` ON `users` (`last_change`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_last_sync` ON `users` (`last_sync`)");
        // Bookkeeping table that the open helper reads to check the schema identity. It is created
        // after all the app tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a constant key always writes the same single row, so running it
        // again overwrites the stored value instead of adding a second row. The string must stay
        // identical to the first string argument given to RoomOpenHelper in createOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fd3803bdb0179eb321e343098c3d23b')");
      }

      // Destructive-migration path: drops all 15 app tables, then notifies registered callbacks
      // through onDestructiveMigration. DROP TABLE also removes a table's indexes, so no DROP
      // INDEX statements are needed. IF EXISTS keeps the method working when some tables are
      // absent.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `agronomists`");
        _db.execSQL("DROP TABLE IF EXISTS `agro_stations`");
        _db.execSQL("DROP TABLE IF EXISTS `all_daily_climate_datas`");
        _db.execSQL("DROP TABLE IF EXISTS `areas`");
        _db.execSQL("DROP TABLE IF EXISTS `calendar_datas`");
        _db.execSQL("DROP TABLE IF EXISTS `city_coordinates`");
        _db.execSQL("DROP TABLE IF EXISTS `crop_products`");
        _db.execSQL("DROP TABLE IF EXISTS `treatments`");
        _db.execSQL("DROP TABLE IF EXISTS `crops`");
        _db.execSQL("DROP TABLE IF EXISTS `local_notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `own_daily_precipitation_datas`");
        _db.execSQL("DROP TABLE IF EXISTS `options`");
        _db.execSQL("DROP TABLE IF EXISTS `photos`");
        _db.execSQL("DROP TABLE IF EXISTS `soils`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were added. Each callback is notified in list order with the same handle, after
        // every drop has run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // The helper calls this after createAllTables has built a fresh file, so each registered
      // callback sees complete tables. With no callbacks registered it does nothing.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs once the file is open and, where needed, created or migrated and validated.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class so that later operations use this connection.
        // It is assigned before the tracker setup and the callbacks, so anything they trigger
        // finds the database already set.
        mDatabase = _db;
        // Starts the invalidation tracker on this connection so that changes to the tables named
        // in createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before the migration steps and drops any FTS sync triggers, so that migrations which
      // rewrite tables do not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the live schema table by table, in the same order as createAllTables. For each
      // table it builds the expected TableInfo from hand-listed columns and indexes, reads the
      // actual TableInfo from the file, and compares them. It returns an invalid result naming the
      // first table that differs, so the tables after it are not examined. A valid result comes
      // back only when all 15 match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each initial map size equals the number of columns put into it, 6 here. The size only
        // pre-sizes the map and does not limit the entries.
        final HashMap<String, TableInfo.Column> _columnsAgronomists = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, declared type, not-null flag, primary-key position,
        // default value and origin. id is nullable at key position 1, matching `id` INTEGER with
        // PRIMARY KEY(`id`) and no NOT NULL. Position 0 on every other column means it is not part
        // of the key.
        _columnsAgronomists.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgronomists.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The flag is true for name_to_email because the CREATE statement declares it NOT NULL. No
        // argument describes COLLATE LOCALIZED, so collation appears only in createAllTables.
        _columnsAgronomists.put("name_to_email", new TableInfo.Column("name_to_email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgronomists.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgronomists.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgronomists.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema declares a foreign key, so every expected foreign-key set is
        // empty. A file built by createAllTables reads back an empty set as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgronomists = new HashSet<TableInfo.ForeignKey>(0);
        // agronomists has no index apart from its primary key, so its expected index set is empty
        // too.
        final HashSet<TableInfo.Index> _indicesAgronomists = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgronomists = new TableInfo("agronomists", _columnsAgronomists, _foreignKeysAgronomists, _indicesAgronomists);
        // TableInfo.read queries the open file for this table's actual columns, foreign keys and
        // indexes. The result is the "Found" side of the comparison.
        final TableInfo _existingAgronomists = TableInfo.read(_db, "agronomists");
        // equals compares the two descriptions. A different name, type, nullability or key
        // position on any column fails the table, and so does a missing or different listed index.
        if (! _infoAgronomists.equals(_existingAgronomists)) {
          // The message gives the table name, the model class in parentheses, then the expected
          // and found descriptions, so a failure report shows which side differs.
          return new RoomOpenHelper.ValidationResult(false, "agronomists(com.teldera.agroassist.modules.calendar.models.Agronomists).\n"
                  + " Expected:\n" + _infoAgronomists + "\n"
                  + " Found:\n" + _existingAgronomists);
        }
        // agro_stations expects 16 columns. id is not-null at key position 1 because its CREATE
        // clause reads INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL. AUTOINCREMENT itself has no
        // counterpart in this description.
        final HashMap<String, TableInfo.Column> _columnsAgroStations = new HashMap<String, TableInfo.Column>(16);
        _columnsAgroStations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("county", new TableInfo.Column("county", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("fc_station_code", new TableInfo.Column("fc_station_code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("code", new TableInfo.Column("code", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("meteoplaza", new TableInfo.Column("meteoplaza", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("precipiation_historical_min", new TableInfo.Column("precipiation_historical_min", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("precipiation_historical_min_year", new TableInfo.Column("precipiation_historical_min_year", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("precipiation_historical_max", new TableInfo.Column("precipiation_historical_max", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("precipiation_historical_max_year", new TableInfo.Column("precipiation_historical_max_year", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("precipiation_sum_last_year", new TableInfo.Column("precipiation_sum_last_year", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgroStations.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgroStations = new HashSet<TableInfo.ForeignKey>(0);
        // Two non-unique indexes, named exactly as in createAllTables. A name or column mismatch,
        // or an index missing from the file, fails validation.
        final HashSet<TableInfo.Index> _indicesAgroStations = new HashSet<TableInfo.Index>(2);
        _indicesAgroStations.add(new TableInfo.Index("index_agro_stations_last_change", false, Arrays.asList("last_change")));
        _indicesAgroStations.add(new TableInfo.Index("index_agro_stations_last_sync", false, Arrays.asList("last_sync")));
        final TableInfo _infoAgroStations = new TableInfo("agro_stations", _columnsAgroStations, _foreignKeysAgroStations, _indicesAgroStations);
        final TableInfo _existingAgroStations = TableInfo.read(_db, "agro_stations");
        if (! _infoAgroStations.equals(_existingAgroStations)) {
          return new RoomOpenHelper.ValidationResult(false, "agro_stations(com.teldera.agroassist.models.AgroStations).\n"
                  + " Expected:\n" + _infoAgroStations + "\n"
                  + " Found:\n" + _existingAgroStations);
        }
        // Fourteen columns, all marked nullable, matching the CREATE statement in which no column
        // carries NOT NULL. id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsAllDailyClimateDatas = new HashMap<String, TableInfo.Column>(14);
        _columnsAllDailyClimateDatas.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("station_id", new TableInfo.Column("station_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("sum_daily_precipitation", new TableInfo.Column("sum_daily_precipitation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("cum_precipitation", new TableInfo.Column("cum_precipitation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("cum_avg_precipitation", new TableInfo.Column("cum_avg_precipitation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("min_soil_temperature", new TableInfo.Column("min_soil_temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("max_soil_temperature", new TableInfo.Column("max_soil_temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("avg_soil_temperature", new TableInfo.Column("avg_soil_temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("min_air_temperature", new TableInfo.Column("min_air_temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("max_air_temperature", new TableInfo.Column("max_air_temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("avg_air_temperature", new TableInfo.Column("avg_air_temperature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAllDailyClimateDatas.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllDailyClimateDatas = new HashSet<TableInfo.ForeignKey>(0);
        // Six index descriptions, one for each CREATE INDEX statement issued for this table.
        final HashSet<TableInfo.Index> _indicesAllDailyClimateDatas = new HashSet<TableInfo.Index>(6);
        _indicesAllDailyClimateDatas.add(new TableInfo.Index("index_all_daily_climate_datas_station_id", false, Arrays.asList("station_id")));
        _indicesAllDailyClimateDatas.add(new TableInfo.Index("index_all_daily_climate_datas_date", false, Arrays.asList("date")));
        _indicesAllDailyClimateDatas.add(new TableInfo.Index("index_all_daily_climate_datas_cum_avg_precipitation", false, Arrays.asList("cum_avg_precipitation")));
        _indicesAllDailyClimateDatas.add(new TableInfo.Index("index_all_daily_climate_datas_cum_precipitation", false, Arrays.asList("cum_precipitation")));
        _indicesAllDailyClimateDatas.add(new TableInfo.Index("index_all_daily_climate_datas_last_sync", false, Arrays.asList("last_sync")));
        _indicesAllDailyClimateDatas.add(new TableInfo.Index("index_all_daily_climate_datas_last_change", false, Arrays.asList("last_change")));
        final TableInfo _infoAllDailyClimateDatas = new TableInfo("all_daily_climate_datas", _columnsAllDailyClimateDatas, _foreignKeysAllDailyClimateDatas, _indicesAllDailyClimateDatas);
        final TableInfo _existingAllDailyClimateDatas = TableInfo.read(_db, "all_daily_climate_datas");
        if (! _infoAllDailyClimateDatas.equals(_existingAllDailyClimateDatas)) {
          return new RoomOpenHelper.ValidationResult(false, "all_daily_climate_datas(com.teldera.agroassist.modules.calendar.models.AllDailyClimateDatas).\n"
                  + " Expected:\n" + _infoAllDailyClimateDatas + "\n"
                  + " Found:\n" + _existingAllDailyClimateDatas);
        }
        // local_id is the key column: position 1, and nullable because its CREATE clause has no
        // NOT NULL. id is an ordinary column at position 0.
        final HashMap<String, TableInfo.Column> _columnsAreas = new HashMap<String, TableInfo.Column>(14);
        _columnsAreas.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("agro_station_id", new TableInfo.Column("agro_station_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("show_own_measurement", new TableInfo.Column("show_own_measurement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("item_order", new TableInfo.Column("item_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreas.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreas = new HashSet<TableInfo.Index>(6);
        // The true flag marks index_areas_id as unique. A file whose index on id is non-unique, or
        // an expectation of false against a unique index, fails the comparison.
        _indicesAreas.add(new TableInfo.Index("index_areas_id", true, Arrays.asList("id")));
        _indicesAreas.add(new TableInfo.Index("index_areas_agro_station_id", false, Arrays.asList("agro_station_id")));
        _indicesAreas.add(new TableInfo.Index("index_areas_show_own_measurement", false, Arrays.asList("show_own_measurement")));
        _indicesAreas.add(new TableInfo.Index("index_areas_city_id", false, Arrays.asList("city_id")));
        _indicesAreas.add(new TableInfo.Index("index_areas_last_change", false, Arrays.asList("last_change")));
        _indicesAreas.add(new TableInfo.Index("index_areas_last_sync", false, Arrays.asList("last_sync")));
        final TableInfo _infoAreas = new TableInfo("areas", _columnsAreas, _foreignKeysAreas, _indicesAreas);
        final TableInfo _existingAreas = TableInfo.read(_db, "areas");
        if (! _infoAreas.equals(_existingAreas)) {
          return new RoomOpenHelper.ValidationResult(false, "areas(com.teldera.agroassist.models.Areas).\n"
                  + " Expected:\n" + _infoAreas + "\n"
                  + " Found:\n" + _existingAreas);
        }
        // calendar_datas is described with 65 columns, matching its CREATE statement. The not-null
        // flags must follow it exactly. For example, they are true for user_id, crop_id, date,
        // each work column from fracture to silage, and created, and false for the treatment
        // amounts and texts.
        final HashMap<String, TableInfo.Column> _columnsCalendarDatas = new HashMap<String, TableInfo.Column>(65);
        _columnsCalendarDatas.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("crop_id", new TableInfo.Column("crop_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("manure", new TableInfo.Column("manure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("liquid_artificials", new TableInfo.Column("liquid_artificials", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("liquid_artificials_p", new TableInfo.Column("liquid_artificials_p", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("liquid_artificials_k", new TableInfo.Column("liquid_artificials_k", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("artificials_n", new TableInfo.Column("artificials_n", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("artificials_p", new TableInfo.Column("artificials_p", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("artificials_k", new TableInfo.Column("artificials_k", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("artificials_other", new TableInfo.Column("artificials_other", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("foliar_s", new TableInfo.Column("foliar_s", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("foliar_b", new TableInfo.Column("foliar_b", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("foliar_other", new TableInfo.Column("foliar_other", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("weed_control", new TableInfo.Column("weed_control", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("weed_control_unit", new TableInfo.Column("weed_control_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("weed_control_name", new TableInfo.Column("weed_control_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("soil_decontamination", new TableInfo.Column("soil_decontamination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("soil_decontamination_unit", new TableInfo.Column("soil_decontamination_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("soil_decontamination_name", new TableInfo.Column("soil_decontamination_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("insecticide_treatment", new TableInfo.Column("insecticide_treatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("insecticide_treatment_unit", new TableInfo.Column("insecticide_treatment_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("insecticide_treatment_name", new TableInfo.Column("insecticide_treatment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("fungicide_treatment", new TableInfo.Column("fungicide_treatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("fungicide_treatment_unit", new TableInfo.Column("fungicide_treatment_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("fungicide_treatment_name", new TableInfo.Column("fungicide_treatment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("seed_coating_treatment", new TableInfo.Column("seed_coating_treatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("seed_coating_treatment_unit", new TableInfo.Column("seed_coating_treatment_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("seed_coating_treatment_name", new TableInfo.Column("seed_coating_treatment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("other_treatment", new TableInfo.Column("other_treatment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("other_treatment_unit", new TableInfo.Column("other_treatment_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("other_treatment_name", new TableInfo.Column("other_treatment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("watering", new TableInfo.Column("watering", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("fracture", new TableInfo.Column("fracture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("stubble", new TableInfo.Column("stubble", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("tillage_50_60", new TableInfo.Column("tillage_50_60", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("tillage_60_70", new TableInfo.Column("tillage_60_70", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("plowing_16_20", new TableInfo.Column("plowing_16_20", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("plowing_21_25", new TableInfo.Column("plowing_21_25", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("plowing_26_32", new TableInfo.Column("plowing_26_32", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_ring_cylinder", new TableInfo.Column("scarifying_ring_cylinder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_smooth_cylinder", new TableInfo.Column("scarifying_smooth_cylinder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_chain_harrow", new TableInfo.Column("scarifying_chain_harrow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_light_disk", new TableInfo.Column("scarifying_light_disk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_heavy_disk", new TableInfo.Column("scarifying_heavy_disk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_heavy_gear", new TableInfo.Column("scarifying_heavy_gear", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_gear_smooth", new TableInfo.Column("scarifying_gear_smooth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_multitiller", new TableInfo.Column("scarifying_multitiller", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("scarifying_rotary_harrow", new TableInfo.Column("scarifying_rotary_harrow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("sprung_combinatoring", new TableInfo.Column("sprung_combinatoring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("shovel_combinatoring", new TableInfo.Column("shovel_combinatoring", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("harrowing", new TableInfo.Column("harrowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("gear_smoothing", new TableInfo.Column("gear_smoothing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("compactor", new TableInfo.Column("compactor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("sowing", new TableInfo.Column("sowing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("harvest", new TableInfo.Column("harvest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("baling", new TableInfo.Column("baling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("silage", new TableInfo.Column("silage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("pests", new TableInfo.Column("pests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarDatas.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarDatas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarDatas = new HashSet<TableInfo.Index>(5);
        // Only the index on id is unique. The indexes on crop_id, last_sync, last_change and date
        // are plain, exactly as createAllTables makes them.
        _indicesCalendarDatas.add(new TableInfo.Index("index_calendar_datas_id", true, Arrays.asList("id")));
        _indicesCalendarDatas.add(new TableInfo.Index("index_calendar_datas_crop_id", false, Arrays.asList("crop_id")));
        _indicesCalendarDatas.add(new TableInfo.Index("index_calendar_datas_last_sync", false, Arrays.asList("last_sync")));
        _indicesCalendarDatas.add(new TableInfo.Index("index_calendar_datas_last_change", false, Arrays.asList("last_change")));
        _indicesCalendarDatas.add(new TableInfo.Index("index_calendar_datas_date", false, Arrays.asList("date")));
        final TableInfo _infoCalendarDatas = new TableInfo("calendar_datas", _columnsCalendarDatas, _foreignKeysCalendarDatas, _indicesCalendarDatas);
        final TableInfo _existingCalendarDatas = TableInfo.read(_db, "calendar_datas");
        if (! _infoCalendarDatas.equals(_existingCalendarDatas)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_datas(com.teldera.agroassist.modules.calendar.models.CalendarDatas).\n"
                  + " Expected:\n" + _infoCalendarDatas + "\n"
                  + " Found:\n" + _existingCalendarDatas);
        }
        // Every city_coordinates column is marked not null, mirroring the CREATE statement in
        // which even lat and lon carry NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCityCoordinates = new HashMap<String, TableInfo.Column>(5);
        _columnsCityCoordinates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityCoordinates.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityCoordinates.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityCoordinates.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCityCoordinates.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityCoordinates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityCoordinates = new HashSet<TableInfo.Index>(1);
        _indicesCityCoordinates.add(new TableInfo.Index("index_city_coordinates_city", false, Arrays.asList("city")));
        final TableInfo _infoCityCoordinates = new TableInfo("city_coordinates", _columnsCityCoordinates, _foreignKeysCityCoordinates, _indicesCityCoordinates);
        final TableInfo _existingCityCoordinates = TableInfo.read(_db, "city_coordinates");
        if (! _infoCityCoordinates.equals(_existingCityCoordinates)) {
          return new RoomOpenHelper.ValidationResult(false, "city_coordinates(com.teldera.agroassist.models.CityCordinates).\n"
                  + " Expected:\n" + _infoCityCoordinates + "\n"
                  + " Found:\n" + _existingCityCoordinates);
        }
        // Six required columns with id at key position 1. The index set that follows expects four
        // plain indexes: date_from, pioneer_product, crop_name and deleted.
        final HashMap<String, TableInfo.Column> _columnsCropProducts = new HashMap<String, TableInfo.Column>(6);
        _columnsCropProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCropProducts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCropProducts.put("pioneer_product", new TableInfo.Column("pioneer_product", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCropProducts.put("crop_name", new TableInfo.Column("crop_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCropProducts.put("date_from", new TableInfo.Column("date_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCropProducts.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCropProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCropProducts = new HashSet<TableInfo.Index>(4);
        _indicesCropProducts.add(new TableInfo.Index("index_crop_products_date_from", false, Arrays.asList("date_from")));
        _indicesCropProducts.add(new TableInfo.Index("index_crop_products_pioneer_product", false, Arrays.asList("pioneer_product")));
        _indicesCropProducts.add(new TableInfo.Index("index_crop_products_crop_name", false, Arrays.asList("crop_name")));
        _indicesCropProducts.add(new TableInfo.Index("index_crop_products_deleted", false, Arrays.asList("deleted")));
        final TableInfo _infoCropProducts = new TableInfo("crop_products", _columnsCropProducts, _foreignKeysCropProducts, _indicesCropProducts);
        final TableInfo _existingCropProducts = TableInfo.read(_db, "crop_products");
        if (! _infoCropProducts.equals(_existingCropProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "crop_products(com.teldera.agroassist.models.CropProducts).\n"
                  + " Expected:\n" + _infoCropProducts + "\n"
                  + " Found:\n" + _existingCropProducts);
        }
        // All six treatments columns are required and id is the key. The CREATE statement's
        // table-level PRIMARY KEY(`id`) yields the same key position 1 as an inline one would.
        final HashMap<String, TableInfo.Column> _columnsTreatments = new HashMap<String, TableInfo.Column>(6);
        _columnsTreatments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("treatment_name", new TableInfo.Column("treatment_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("treatment_type", new TableInfo.Column("treatment_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("field", new TableInfo.Column("field", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTreatments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTreatments = new HashSet<TableInfo.Index>(3);
        _indicesTreatments.add(new TableInfo.Index("index_treatments_field", false, Arrays.asList("field")));
        _indicesTreatments.add(new TableInfo.Index("index_treatments_active", false, Arrays.asList("active")));
        _indicesTreatments.add(new TableInfo.Index("index_treatments_deleted", false, Arrays.asList("deleted")));
        final TableInfo _infoTreatments = new TableInfo("treatments", _columnsTreatments, _foreignKeysTreatments, _indicesTreatments);
        final TableInfo _existingTreatments = TableInfo.read(_db, "treatments");
        if (! _infoTreatments.equals(_existingTreatments)) {
          return new RoomOpenHelper.ValidationResult(false, "treatments(com.teldera.agroassist.models.Treatments).\n"
                  + " Expected:\n" + _infoTreatments + "\n"
                  + " Found:\n" + _existingTreatments);
        }
        // Fifteen columns. Only show_on_main_view and deleted carry true, matching the NOT NULL
        // clauses in the crops CREATE statement; local_id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsCrops = new HashMap<String, TableInfo.Column>(15);
        _columnsCrops.put("local_id", new TableInfo.Column("local_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("area_id", new TableInfo.Column("area_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("product_id", new TableInfo.Column("product_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("show_on_main_view", new TableInfo.Column("show_on_main_view", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("population", new TableInfo.Column("population", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("area_size", new TableInfo.Column("area_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("sowing_date", new TableInfo.Column("sowing_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("harvest_date", new TableInfo.Column("harvest_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("item_order", new TableInfo.Column("item_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCrops.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrops = new HashSet<TableInfo.ForeignKey>(0);
        // Seven index descriptions. Only index_crops_id is unique, mirroring the single CREATE
        // UNIQUE INDEX for this table.
        final HashSet<TableInfo.Index> _indicesCrops = new HashSet<TableInfo.Index>(7);
        _indicesCrops.add(new TableInfo.Index("index_crops_id", true, Arrays.asList("id")));
        _indicesCrops.add(new TableInfo.Index("index_crops_user_id", false, Arrays.asList("user_id")));
        _indicesCrops.add(new TableInfo.Index("index_crops_area_id", false, Arrays.asList("area_id")));
        _indicesCrops.add(new TableInfo.Index("index_crops_product_id", false, Arrays.asList("product_id")));
        _indicesCrops.add(new TableInfo.Index("index_crops_show_on_main_view", false, Arrays.asList("show_on_main_view")));
        _indicesCrops.add(new TableInfo.Index("index_crops_last_change", false, Arrays.asList("last_change")));
        _indicesCrops.add(new TableInfo.Index("index_crops_last_sync", false, Arrays.asList("last_sync")));
        final TableInfo _infoCrops = new TableInfo("crops", _columnsCrops, _foreignKeysCrops, _indicesCrops);
        final TableInfo _existingCrops = TableInfo.read(_db, "crops");
        if (! _infoCrops.equals(_existingCrops)) {
          return new RoomOpenHelper.ValidationResult(false, "crops(com.teldera.agroassist.models.Crops).\n"
                  + " Expected:\n" + _infoCrops + "\n"
                  + " Found:\n" + _existingCrops);
        }
        // firsttime, last_change and last_sync are the only nullable columns. All the others,
        // periodic and active included, are required.
        final HashMap<String, TableInfo.Column> _columnsLocalNotifications = new HashMap<String, TableInfo.Column>(10);
        _columnsLocalNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("periodic", new TableInfo.Column("periodic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("firsttime", new TableInfo.Column("firsttime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalNotifications.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalNotifications = new HashSet<TableInfo.Index>(2);
        _indicesLocalNotifications.add(new TableInfo.Index("index_local_notifications_last_change", false, Arrays.asList("last_change")));
        _indicesLocalNotifications.add(new TableInfo.Index("index_local_notifications_last_sync", false, Arrays.asList("last_sync")));
        final TableInfo _infoLocalNotifications = new TableInfo("local_notifications", _columnsLocalNotifications, _foreignKeysLocalNotifications, _indicesLocalNotifications);
        final TableInfo _existingLocalNotifications = TableInfo.read(_db, "local_notifications");
        if (! _infoLocalNotifications.equals(_existingLocalNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "local_notifications(com.teldera.agroassist.models.LocalNotifications).\n"
                  + " Expected:\n" + _infoLocalNotifications + "\n"
                  + " Found:\n" + _existingLocalNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsOwnDailyPrecipitationDatas = new HashMap<String, TableInfo.Column>(9);
        _columnsOwnDailyPrecipitationDatas.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("sum_precipitation", new TableInfo.Column("sum_precipitation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // last_change is true here, unlike in every other table, because
        // own_daily_precipitation_datas declares it NOT NULL.
        _columnsOwnDailyPrecipitationDatas.put("last_change", new TableInfo.Column("last_change", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDailyPrecipitationDatas.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOwnDailyPrecipitationDatas = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOwnDailyPrecipitationDatas = new HashSet<TableInfo.Index>(4);
        _indicesOwnDailyPrecipitationDatas.add(new TableInfo.Index("index_own_daily_precipitation_datas_area_id", false, Arrays.asList("area_id")));
        _indicesOwnDailyPrecipitationDatas.add(new TableInfo.Index("index_own_daily_precipitation_datas_date", false, Arrays.asList("date")));
        _indicesOwnDailyPrecipitationDatas.add(new TableInfo.Index("index_own_daily_precipitation_datas_last_sync", false, Arrays.asList("last_sync")));
        _indicesOwnDailyPrecipitationDatas.add(new TableInfo.Index("index_own_daily_precipitation_datas_last_change", false, Arrays.asList("last_change")));
        final TableInfo _infoOwnDailyPrecipitationDatas = new TableInfo("own_daily_precipitation_datas", _columnsOwnDailyPrecipitationDatas, _foreignKeysOwnDailyPrecipitationDatas, _indicesOwnDailyPrecipitationDatas);
        final TableInfo _existingOwnDailyPrecipitationDatas = TableInfo.read(_db, "own_daily_precipitation_datas");
        if (! _infoOwnDailyPrecipitationDatas.equals(_existingOwnDailyPrecipitationDatas)) {
          return new RoomOpenHelper.ValidationResult(false, "own_daily_precipitation_datas(com.teldera.agroassist.modules.calendar.models.OwnDailyPrecipitationDatas).\n"
                  + " Expected:\n" + _infoOwnDailyPrecipitationDatas + "\n"
                  + " Found:\n" + _existingOwnDailyPrecipitationDatas);
        }
        // Three TEXT columns with name at key position 1 and no indexes to compare, matching the
        // options CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOptions = new HashMap<String, TableInfo.Column>(3);
        _columnsOptions.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOptions.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOptions = new TableInfo("options", _columnsOptions, _foreignKeysOptions, _indicesOptions);
        final TableInfo _existingOptions = TableInfo.read(_db, "options");
        if (! _infoOptions.equals(_existingOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "options(com.teldera.agroassist.models.Options).\n"
                  + " Expected:\n" + _infoOptions + "\n"
                  + " Found:\n" + _existingOptions);
        }
        // Eleven photo columns. title, lat, lon, last_change and last_sync are nullable, and the
        // rest are required; id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsPhotos = new HashMap<String, TableInfo.Column>(11);
        _columnsPhotos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("calendar_data_id", new TableInfo.Column("calendar_data_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPhotos.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhotos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhotos = new HashSet<TableInfo.Index>(3);
        _indicesPhotos.add(new TableInfo.Index("index_photos_calendar_data_id", false, Arrays.asList("calendar_data_id")));
        _indicesPhotos.add(new TableInfo.Index("index_photos_last_change", false, Arrays.asList("last_change")));
        _indicesPhotos.add(new TableInfo.Index("index_photos_last_sync", false, Arrays.asList("last_sync")));
        final TableInfo _infoPhotos = new TableInfo("photos", _columnsPhotos, _foreignKeysPhotos, _indicesPhotos);
        final TableInfo _existingPhotos = TableInfo.read(_db, "photos");
        if (! _infoPhotos.equals(_existingPhotos)) {
          return new RoomOpenHelper.ValidationResult(false, "photos(com.teldera.agroassist.modules.calendar.models.Photos).\n"
                  + " Expected:\n" + _infoPhotos + "\n"
                  + " Found:\n" + _existingPhotos);
        }
        // date_from and date_to are expected as TEXT. A file that stores them as INTEGER differs
        // in type and fails validation.
        final HashMap<String, TableInfo.Column> _columnsSoils = new HashMap<String, TableInfo.Column>(4);
        _columnsSoils.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoils.put("date_from", new TableInfo.Column("date_from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoils.put("date_to", new TableInfo.Column("date_to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSoils.put("temp_min", new TableInfo.Column("temp_min", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoils = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoils = new HashSet<TableInfo.Index>(3);
        // index_soils_id is expected as a separate non-unique index on the key column, exactly as
        // createAllTables creates it. Removing it on only one side would fail the comparison.
        _indicesSoils.add(new TableInfo.Index("index_soils_id", false, Arrays.asList("id")));
        _indicesSoils.add(new TableInfo.Index("index_soils_date_from", false, Arrays.asList("date_from")));
        _indicesSoils.add(new TableInfo.Index("index_soils_date_to", false, Arrays.asList("date_to")));
        final TableInfo _infoSoils = new TableInfo("soils", _columnsSoils, _foreignKeysSoils, _indicesSoils);
        final TableInfo _existingSoils = TableInfo.read(_db, "soils");
        if (! _infoSoils.equals(_existingSoils)) {
          return new RoomOpenHelper.ValidationResult(false, "soils(com.teldera.agroassist.models.Soil).\n"
                  + " Expected:\n" + _infoSoils + "\n"
                  + " Found:\n" + _existingSoils);
        }
        // users expects eight columns, and only auto_login is marked not null. id is nullable at
        // key position 1, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(8);
        _columnsUsers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("auto_login", new TableInfo.Column("auto_login", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("agronomist_id", new TableInfo.Column("agronomist_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_change", new TableInfo.Column("last_change", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("last_sync", new TableInfo.Column("last_sync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(2);
        _indicesUsers.add(new TableInfo.Index("index_users_last_change", false, Arrays.asList("last_change")));
        _indicesUsers.add(new TableInfo.Index("index_users_last_sync", false, Arrays.asList("last_sync")));
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.teldera.agroassist.models.Users).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Reached only after all 15 comparisons have matched. The null message means there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "1fd3803bdb0179eb321e343098c3d23b", "0d31ffbe0674634e7b8a4c915b8c8914");
    // The context and file name come from the DatabaseConfiguration. The callback is the
    // RoomOpenHelper built above, so the delegate methods run whenever this helper opens the
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration creates the helper. The base class keeps it and
    // opens the file through getOpenHelper, as clearAllTables does.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that records writes to the tables and notifies observers of queries on
  // them.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all 15 table names exactly as they are spelled in SQL. A table left out of this list
    // would produce no change notifications for observers of queries on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "agronomists","agro_stations","all_daily_climate_datas","areas","calendar_datas","city_coordinates","crop_products","treatments","crops","local_notifications","own_daily_precipitation_datas","options","photos","soils","users");
  }

  // Deletes every row from the 15 tables in one transaction, leaving the tables and indexes in
  // place. It then checkpoints the write-ahead log and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder. The deletes, the checkpoint and VACUUM can all block for a long time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if it is not open yet, so the helper callbacks, such as
    // onCreate or onOpen, may run here before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the base class rather than on _db directly, so Room's own
      // transaction handling applies. That includes refreshing the invalidation tracker when the
      // outermost transaction ends.
      super.beginTransaction();
      // No table declares a foreign key, so the order of these DELETE statements does not matter.
      // With all 15 inside one transaction, an exception in, say, the fifth statement rolls back
      // the first four as well.
      _db.execSQL("DELETE FROM `agronomists`");
      _db.execSQL("DELETE FROM `agro_stations`");
      _db.execSQL("DELETE FROM `all_daily_climate_datas`");
      _db.execSQL("DELETE FROM `areas`");
      _db.execSQL("DELETE FROM `calendar_datas`");
      _db.execSQL("DELETE FROM `city_coordinates`");
      _db.execSQL("DELETE FROM `crop_products`");
      _db.execSQL("DELETE FROM `treatments`");
      _db.execSQL("DELETE FROM `crops`");
      _db.execSQL("DELETE FROM `local_notifications`");
      _db.execSQL("DELETE FROM `own_daily_precipitation_datas`");
      _db.execSQL("DELETE FROM `options`");
      _db.execSQL("DELETE FROM `photos`");
      _db.execSQL("DELETE FROM `soils`");
      _db.execSQL("DELETE FROM `users`");
      // Reached only after the last DELETE. If any statement throws, this call is skipped and
      // endTransaction rolls back every deletion.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs after success and after failure, so the transaction is always
      // closed. The checkpoint and VACUUM below therefore also run when a DELETE threw.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction. If clearAllTables was called within an
      // outer transaction, that transaction is still open after endTransaction, so VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so that the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the single AgroStationsDAO_Impl for this database, creating it on the first call and
  // reusing it afterwards. The other 14 getters below follow the same steps, each with its own
  // field.
  @Override
  public AgroStationsDAO agroStationsDao() {
    // Fast path without a lock. Once the volatile field is set, every later call returns here.
    if (_agroStationsDAO != null) {
      return _agroStationsDAO;
    } else {
      // Locks on the database instance itself, the same monitor that every DAO getter in this
      // class uses.
      synchronized(this) {
        // Second check inside the lock. A thread that waited while another thread built the DAO
        // finds it here and does not create a second instance.
        if(_agroStationsDAO == null) {
          _agroStationsDAO = new AgroStationsDAO_Impl(this);
        }
        // Returns inside the lock, so the caller receives the instance assigned under it.
        return _agroStationsDAO;
      }
    }
  }

  // Builds AreasDAO_Impl once with this database and caches it in _areasDAO, using the same
  // double-checked steps as agroStationsDao.
  @Override
  public AreasDAO areasDao() {
    if (_areasDAO != null) {
      return _areasDAO;
    } else {
      synchronized(this) {
        if(_areasDAO == null) {
          _areasDAO = new AreasDAO_Impl(this);
        }
        return _areasDAO;
      }
    }
  }

  // The first call creates CityCordinatesDAO_Impl under the shared lock. Concurrent first calls to
  // different getters therefore briefly wait for each other, while later calls never lock.
  @Override
  public CityCordinatesDAO cityCordinatesDao() {
    if (_cityCordinatesDAO != null) {
      return _cityCordinatesDAO;
    } else {
      synchronized(this) {
        if(_cityCordinatesDAO == null) {
          _cityCordinatesDAO = new CityCordinatesDAO_Impl(this);
        }
        return _cityCordinatesDAO;
      }
    }
  }

  // Lazily builds and caches CropProductsDAO_Impl. After the first call, the volatile read alone
  // returns it without taking the lock.
  @Override
  public CropProductsDAO cropProductsDao() {
    if (_cropProductsDAO != null) {
      return _cropProductsDAO;
    } else {
      synchronized(this) {
        if(_cropProductsDAO == null) {
          _cropProductsDAO = new CropProductsDAO_Impl(this);
        }
        return _cropProductsDAO;
      }
    }
  }

  // Creates TreatmentsDAO_Impl at most once. The check repeated inside the lock stops two threads
  // that both saw null from each constructing one.
  @Override
  public TreatmentsDAO treatmentsDao() {
    if (_treatmentsDAO != null) {
      return _treatmentsDAO;
    } else {
      synchronized(this) {
        if(_treatmentsDAO == null) {
          _treatmentsDAO = new TreatmentsDAO_Impl(this);
        }
        return _treatmentsDAO;
      }
    }
  }

  // Returns the cached CropsDAO_Impl, building it with this database on first use under the lock
  // on this instance.
  @Override
  public CropsDAO cropsDao() {
    if (_cropsDAO != null) {
      return _cropsDAO;
    } else {
      synchronized(this) {
        if(_cropsDAO == null) {
          _cropsDAO = new CropsDAO_Impl(this);
        }
        return _cropsDAO;
      }
    }
  }

  // Same lazy, once-only creation for LocalNotificationsDAO_Impl. Because the field is volatile, a
  // thread that sees it non-null also sees a fully constructed object.
  @Override
  public LocalNotificationsDAO localNotificationsDao() {
    if (_localNotificationsDAO != null) {
      return _localNotificationsDAO;
    } else {
      synchronized(this) {
        if(_localNotificationsDAO == null) {
          _localNotificationsDAO = new LocalNotificationsDAO_Impl(this);
        }
        return _localNotificationsDAO;
      }
    }
  }

  // Lazily creates OptionsDAO_Impl. Repeated calls return the same object, so any state it holds
  // is shared by all callers of this database.
  @Override
  public OptionsDAO optionsDao() {
    if (_optionsDAO != null) {
      return _optionsDAO;
    } else {
      synchronized(this) {
        if(_optionsDAO == null) {
          _optionsDAO = new OptionsDAO_Impl(this);
        }
        return _optionsDAO;
      }
    }
  }

  // Builds AgronomistsDAO_Impl on the first call and returns the cached instance afterwards, using
  // the same fast-path read, lock and second check.
  @Override
  public AgronomistsDAO agronomistsDao() {
    if (_agronomistsDAO != null) {
      return _agronomistsDAO;
    } else {
      synchronized(this) {
        if(_agronomistsDAO == null) {
          _agronomistsDAO = new AgronomistsDAO_Impl(this);
        }
        return _agronomistsDAO;
      }
    }
  }

  // Caches AllDailyClimateDatasDAO_Impl in its volatile field. Only the first caller, or callers
  // racing with it, ever enter the synchronized block.
  @Override
  public AllDailyClimateDatasDAO allDailyClimateDatasDao() {
    if (_allDailyClimateDatasDAO != null) {
      return _allDailyClimateDatasDAO;
    } else {
      synchronized(this) {
        if(_allDailyClimateDatasDAO == null) {
          _allDailyClimateDatasDAO = new AllDailyClimateDatasDAO_Impl(this);
        }
        return _allDailyClimateDatasDAO;
      }
    }
  }

  // Returns the single CalendarDatasDAO_Impl for this database, created on demand under the shared
  // lock on this instance.
  @Override
  public CalendarDatasDAO calendarDatasDao() {
    if (_calendarDatasDAO != null) {
      return _calendarDatasDAO;
    } else {
      synchronized(this) {
        if(_calendarDatasDAO == null) {
          _calendarDatasDAO = new CalendarDatasDAO_Impl(this);
        }
        return _calendarDatasDAO;
      }
    }
  }

  // Lazily builds OwnDailyPrecipitationDatasDAO_Impl. The null check inside the lock makes
  // concurrent first calls end up with one shared instance.
  @Override
  public OwnDailyPrecipitationDatasDAO ownDailyPrecipitationDatasDao() {
    if (_ownDailyPrecipitationDatasDAO != null) {
      return _ownDailyPrecipitationDatasDAO;
    } else {
      synchronized(this) {
        if(_ownDailyPrecipitationDatasDAO == null) {
          _ownDailyPrecipitationDatasDAO = new OwnDailyPrecipitationDatasDAO_Impl(this);
        }
        return _ownDailyPrecipitationDatasDAO;
      }
    }
  }

  // Creates PhotosDAO_Impl once and reuses it. Like every DAO here, it receives this database, so
  // it works through the same open helper.
  @Override
  public PhotosDAO photosDao() {
    if (_photosDAO != null) {
      return _photosDAO;
    } else {
      synchronized(this) {
        if(_photosDAO == null) {
          _photosDAO = new PhotosDAO_Impl(this);
        }
        return _photosDAO;
      }
    }
  }

  // Same double-checked creation for SoilDAO_Impl, cached in _soilDAO after the first call.
  @Override
  public SoilDAO soilDao() {
    if (_soilDAO != null) {
      return _soilDAO;
    } else {
      synchronized(this) {
        if(_soilDAO == null) {
          _soilDAO = new SoilDAO_Impl(this);
        }
        return _soilDAO;
      }
    }
  }

  // Last of the 15 getters: builds UsersDAO_Impl on first use under the shared lock and returns
  // the cached instance on every later call.
  @Override
  public UsersDAO usersDao() {
    if (_usersDAO != null) {
      return _usersDAO;
    } else {
      synchronized(this) {
        if(_usersDAO == null) {
          _usersDAO = new UsersDAO_Impl(this);
        }
        return _usersDAO;
      }
    }
  }
}
