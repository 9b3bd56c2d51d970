/*
 * Stores and loads rows of the calendar_datas table as CalendarDatas objects through Room on
 * SQLite. The constructor builds three statement adapters against one RoomDatabase: an
 * insert-or-replace of the whole row, a delete by local_id and an update by local_id. Each adapter
 * turns an entity into positional parameters. The write methods wrap an adapter call in a begin,
 * mark-successful, end transaction, so a thrown error leaves nothing written. Suspending writes
 * and all five readers go through CoroutinesRoom.execute, while the varargs insert and the delete
 * block the calling thread. Each reader binds its arguments to a pooled RoomSQLiteQuery and looks
 * up every column index by name. It then rebuilds CalendarDatas objects with the same null,
 * boolean, date and timestamp conversions the writers use, and closes the cursor and releases the
 * query in a finally block.
 */
package com.teldera.agroassist.modules.calendar.models;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teldera.agroassist.helpers.converters.DateTypeConverters;
import com.teldera.agroassist.helpers.converters.TimestampTypeConverters;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These warnings are turned off for the whole class, so a new unchecked cast or deprecated Room
 * call added anywhere below compiles without any notice.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarDatasDAO_Impl extends CalendarDatasDAO {
  // This single database serves all three adapters, every transaction call and every
  // CoroutinesRoom.execute call below. Replacing it would split reads and writes across
  // connections.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE for a full row. All three insert overloads share it, so a column
  // change made here must also be made in both bind methods and in every reader below.
  private final EntityInsertionAdapter<CalendarDatas> __insertionAdapterOfCalendarDatas;

  // The delete adapter uses only local_id from the entity it is given. Every other field of that
  // entity is ignored, so a stale copy deletes the same row as a fresh one.
  private final EntityDeletionOrUpdateAdapter<CalendarDatas> __deletionAdapterOfCalendarDatas;

  // The update adapter rewrites all 65 columns of the row whose local_id equals the entity's.
  // Fields left at their defaults in the entity therefore overwrite what was stored.
  private final EntityDeletionOrUpdateAdapter<CalendarDatas> __updateAdapterOfCalendarDatas;

  // Builds the three adapters that the write methods use. Each adapter pairs the SQL string from
  // createQuery with a bind callback that fills its placeholders, and holds a reference to the
  // same database.
  public CalendarDatasDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room runs the string from createQuery after bind has filled it, so the column list and the
    // bind positions must stay in step. A shifted position would write one field's value into a
    // neighbouring column.
    this.__insertionAdapterOfCalendarDatas = new EntityInsertionAdapter<CalendarDatas>(__db) {
      @Override
      public String createQuery() {
        // The statement has 65 columns and 65 placeholders, and placeholder k takes the k-th
        // listed column. OR REPLACE deletes any row that collides on a primary key or unique
        // constraint and writes the new row in its place. Inserting an entity whose key already
        // exists therefore overwrites the stored row instead of failing. The column
        // liquid_artificials is filled from getLiquidArtificialsN, and the seed_coating_treatment
        // columns from the getSeedTreatment getters, so a rename on either side must keep these
        // pairs together.
        return "INSERT OR REPLACE INTO `calendar_datas` (`local_id`,`id`,`user_id`,`crop_id`,`date`,`manure`,`liquid_artificials`,`liquid_artificials_p`,`liquid_artificials_k`,`artificials_n`,`artificials_p`,`artificials_k`,`artificials_other`,`foliar_s`,`foliar_b`,`foliar_other`,`weed_control`,`weed_control_unit`,`weed_control_name`,`soil_decontamination`,`soil_decontamination_unit`,`soil_decontamination_name`,`insecticide_treatment`,`insecticide_treatment_unit`,`insecticide_treatment_name`,`fungicide_treatment`,`fungicide_treatment_unit`,`fungicide_treatment_name`,`seed_coating_treatment`,`seed_coating_treatment_unit`,`seed_coating_treatment_name`,`other_treatment`,`other_treatment_unit`,`other_treatment_name`,`watering`,`fracture`,`stubble`,`tillage_50_60`,`tillage_60_70`,`plowing_16_20`,`plowing_21_25`,`plowing_26_32`,`scarifying_ring_cylinder`,`scarifying_smooth_cylinder`,`scarifying_chain_harrow`,`scarifying_light_disk`,`scarifying_heavy_disk`,`scarifying_heavy_gear`,`scarifying_gear_smooth`,`scarifying_multitiller`,`scarifying_rotary_harrow`,`sprung_combinatoring`,`shovel_combinatoring`,`harrowing`,`gear_smoothing`,`compactor`,`sowing`,`harvest`,`baling`,`silage`,`pests`,`notes`,`created`,`last_change`,`last_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Sets positions 1 to 65 in order, each either with a value or with NULL. Because every
      // position is set on every call, nothing bound for an earlier row can carry over when Room
      // reuses the prepared statement for the next entity in a batch.
      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarDatas value) {
        // A null local id is bound as SQL NULL rather than skipped, which keeps every later
        // placeholder at its right position. What the table then stores for a NULL key is up to
        // its own schema.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // id is a second nullable number stored next to local_id. A null id is stored as NULL, and
        // getById's equality test never matches such a row.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        // user_id and crop_id are bound straight from the getters with no NULL branch, so they are
        // always written as numbers. Besides the yes/no flags, they are the only numeric columns
        // here without a null case.
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getCropId());
        final Long _tmp;
        // DateTypeConverters turns the Date into a Long before it is bound, and a null from that
        // converter leaves column 5 NULL. The readers undo this with DateTypeConverters.fromDate,
        // and getMonthDataByCrop reads the same stored number with SQLite's 'unixepoch' modifier.
        // All three uses depend on that one stored value.
        _tmp = DateTypeConverters.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Each nullable Integer from manure to artificials_k uses bindLong when it is present,
        // which widens the int, and NULL when it is absent. The readers use isNull to return null
        // rather than 0, so an absent value and a stored zero stay different after a round trip.
        if (value.getManure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getManure());
        }
        // Position 7 is the column named liquid_artificials, without a suffix, and it holds the
        // value from getLiquidArtificialsN. Its siblings at 8 and 9 carry the _p and _k suffixes.
        if (value.getLiquidArtificialsN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLiquidArtificialsN());
        }
        if (value.getLiquidArtificialsP() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLiquidArtificialsP());
        }
        if (value.getLiquidArtificialsK() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLiquidArtificialsK());
        }
        // artificials_n, artificials_p and artificials_k at positions 10 to 12 follow the same
        // null-or-number rule as the liquid group just above. artificials_other at 13 is the first
        // text column.
        if (value.getArtificialsN() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getArtificialsN());
        }
        if (value.getArtificialsP() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getArtificialsP());
        }
        if (value.getArtificialsK() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getArtificialsK());
        }
        // artificials_other is free text bound with bindString. A null string becomes NULL rather
        // than an empty string, so the readers get null back and not "".
        if (value.getArtificialsOther() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getArtificialsOther());
        }
        // foliar_s and foliar_b at 14 and 15 are nullable numbers like the artificials group, and
        // foliar_other at 16 is their free-text companion.
        if (value.getFoliarS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFoliarS());
        }
        if (value.getFoliarB() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFoliarB());
        }
        if (value.getFoliarOther() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFoliarOther());
        }
        // Positions 17 to 34 form six groups of three text columns: a value, a unit and a name.
        // The groups are weed control, soil decontamination, insecticide, fungicide, seed coating
        // and other treatment, and each column may be NULL on its own.
        if (value.getWeedControl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWeedControl());
        }
        if (value.getWeedControlUnit() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeedControlUnit());
        }
        if (value.getWeedControlName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeedControlName());
        }
        // The soil decontamination group fills positions 20 to 22 in the order value, unit, name,
        // the same order the other five treatment groups use.
        if (value.getSoilDecontamination() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSoilDecontamination());
        }
        if (value.getSoilDecontaminationUnit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSoilDecontaminationUnit());
        }
        if (value.getSoilDecontaminationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSoilDecontaminationName());
        }
        if (value.getInsecticideTreatment() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInsecticideTreatment());
        }
        if (value.getInsecticideTreatmentUnit() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInsecticideTreatmentUnit());
        }
        if (value.getInsecticideTreatmentName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInsecticideTreatmentName());
        }
        if (value.getFungicideTreatment() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFungicideTreatment());
        }
        if (value.getFungicideTreatmentUnit() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFungicideTreatmentUnit());
        }
        if (value.getFungicideTreatmentName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFungicideTreatmentName());
        }
        // The seed group writes to the seed_coating_treatment, _unit and _name columns at 29 to
        // 31, although its getters are named getSeedTreatment, getSeedTreatmentUnit and
        // getSeedTreatmentName.
        if (value.getSeedTreatment() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSeedTreatment());
        }
        if (value.getSeedTreatmentUnit() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSeedTreatmentUnit());
        }
        if (value.getSeedTreatmentName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSeedTreatmentName());
        }
        // The other treatment group at 32 to 34 is the last of the six text triples. After it,
        // watering at 35 goes back to a nullable number.
        if (value.getOtherTreatment() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getOtherTreatment());
        }
        if (value.getOtherTreatmentUnit() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getOtherTreatmentUnit());
        }
        if (value.getOtherTreatmentName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOtherTreatmentName());
        }
        // watering is the last nullable Integer in the row. Past this point the columns are either
        // primitive flags that are always bound, or text and time values that may be NULL.
        if (value.getWatering() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getWatering());
        }
        // Positions 36 to 60 hold 25 yes/no flags, stored as 1 for true and 0 for false. They have
        // no NULL branch because the getters return primitive booleans. For example, an entity
        // with fracture set and stubble unset binds 1 at position 36 and 0 at position 37.
        final int _tmp_1;
        _tmp_1 = value.getFracture() ? 1 : 0;
        stmt.bindLong(36, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStubble() ? 1 : 0;
        stmt.bindLong(37, _tmp_2);
        final int _tmp_3;
        // Column names keep their underscores and digits while the getters drop the underscores.
        // getTillage5060 feeds tillage_50_60 at 38, and getPlowing1620 feeds plowing_16_20 at 40.
        _tmp_3 = value.getTillage5060() ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getTillage6070() ? 1 : 0;
        stmt.bindLong(39, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getPlowing1620() ? 1 : 0;
        stmt.bindLong(40, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getPlowing2125() ? 1 : 0;
        stmt.bindLong(41, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPlowing2632() ? 1 : 0;
        stmt.bindLong(42, _tmp_7);
        final int _tmp_8;
        // The nine scarifying flags take positions 43 to 51, in the same order as the column list
        // from scarifying_ring_cylinder to scarifying_rotary_harrow.
        _tmp_8 = value.getScarifyingRingCylinder() ? 1 : 0;
        stmt.bindLong(43, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getScarifyingSmoothCylinder() ? 1 : 0;
        stmt.bindLong(44, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getScarifyingChainHarrow() ? 1 : 0;
        stmt.bindLong(45, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getScarifyingLightDisk() ? 1 : 0;
        stmt.bindLong(46, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getScarifyingHeavyDisk() ? 1 : 0;
        stmt.bindLong(47, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getScarifyingHeavyGear() ? 1 : 0;
        stmt.bindLong(48, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getScarifyingGearSmooth() ? 1 : 0;
        stmt.bindLong(49, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getScarifyingMultitiller() ? 1 : 0;
        stmt.bindLong(50, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.getScarifyingRotaryHarrow() ? 1 : 0;
        stmt.bindLong(51, _tmp_16);
        final int _tmp_17;
        // sprung_combinatoring at 52 and shovel_combinatoring at 53 are written under those exact
        // names, so a rename has to keep the column text as it stands.
        _tmp_17 = value.getSprungCombinatoring() ? 1 : 0;
        stmt.bindLong(52, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getShovelCombinatoring() ? 1 : 0;
        stmt.bindLong(53, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.getHarrowing() ? 1 : 0;
        stmt.bindLong(54, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.getGearSmoothing() ? 1 : 0;
        stmt.bindLong(55, _tmp_20);
        final int _tmp_21;
        _tmp_21 = value.getCompactor() ? 1 : 0;
        stmt.bindLong(56, _tmp_21);
        final int _tmp_22;
        // sowing, harvest, baling and silage at 57 to 60 close the flag block. A flag added here
        // means renumbering every position after it in both bind methods.
        _tmp_22 = value.getSowing() ? 1 : 0;
        stmt.bindLong(57, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.getHarvest() ? 1 : 0;
        stmt.bindLong(58, _tmp_23);
        final int _tmp_24;
        _tmp_24 = value.getBaling() ? 1 : 0;
        stmt.bindLong(59, _tmp_24);
        final int _tmp_25;
        _tmp_25 = value.getSilage() ? 1 : 0;
        stmt.bindLong(60, _tmp_25);
        // pests and notes at 61 and 62 are free text, and a null is bound as NULL just as the
        // treatment strings are.
        if (value.getPests() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getPests());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getNotes());
        }
        final Long _tmp_26;
        // created, last_change and last_sync at 63 to 65 go through
        // TimestampTypeConverters.timestampToLong, and a null from it binds NULL. getChanges
        // compares last_change with a raw long, so the number written here is the one that filter
        // sees.
        _tmp_26 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_26 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, _tmp_26);
        }
        final Long _tmp_27;
        // last_change is written exactly as the entity holds it. This insert does not stamp the
        // current time, so an entity saved with an old or null last_change is missed by getChanges
        // calls made after that time.
        _tmp_27 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_27 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, _tmp_27);
        }
        final Long _tmp_28;
        // last_sync is written as given. Nothing in this class reads it back except to rebuild the
        // entity, and getChanges takes its bound as a separate argument instead of reading this
        // column.
        _tmp_28 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_28 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, _tmp_28);
        }
      }
    };
    // Delete adapter, whose statement has a single placeholder taken from the entity's local id.
    this.__deletionAdapterOfCalendarDatas = new EntityDeletionOrUpdateAdapter<CalendarDatas>(__db) {
      @Override
      public String createQuery() {
        // The statement matches on local_id alone. When no row has that value, it removes nothing
        // and raises no error.
        return "DELETE FROM `calendar_datas` WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarDatas value) {
        // A null local id becomes NULL, and local_id = NULL is never true in SQL, so deleting an
        // entity that has no local id removes nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    // Update adapter, whose statement rewrites a whole row by local_id. Its bind repeats the
    // insert's 65 positions and adds one more for the key.
    this.__updateAdapterOfCalendarDatas = new EntityDeletionOrUpdateAdapter<CalendarDatas>(__db) {
      @Override
      public String createQuery() {
        // The statement has 66 placeholders. Positions 1 to 65 set the columns in the same order
        // as the insert, and position 66 is the WHERE key. OR ABORT makes a constraint violation
        // throw and undo this statement, and because the caller's transaction then ends without
        // being marked successful, nothing from that call stays. Unlike the insert, an entity
        // whose local_id is absent from the table changes nothing.
        return "UPDATE OR ABORT `calendar_datas` SET `local_id` = ?,`id` = ?,`user_id` = ?,`crop_id` = ?,`date` = ?,`manure` = ?,`liquid_artificials` = ?,`liquid_artificials_p` = ?,`liquid_artificials_k` = ?,`artificials_n` = ?,`artificials_p` = ?,`artificials_k` = ?,`artificials_other` = ?,`foliar_s` = ?,`foliar_b` = ?,`foliar_other` = ?,`weed_control` = ?,`weed_control_unit` = ?,`weed_control_name` = ?,`soil_decontamination` = ?,`soil_decontamination_unit` = ?,`soil_decontamination_name` = ?,`insecticide_treatment` = ?,`insecticide_treatment_unit` = ?,`insecticide_treatment_name` = ?,`fungicide_treatment` = ?,`fungicide_treatment_unit` = ?,`fungicide_treatment_name` = ?,`seed_coating_treatment` = ?,`seed_coating_treatment_unit` = ?,`seed_coating_treatment_name` = ?,`other_treatment` = ?,`other_treatment_unit` = ?,`other_treatment_name` = ?,`watering` = ?,`fracture` = ?,`stubble` = ?,`tillage_50_60` = ?,`tillage_60_70` = ?,`plowing_16_20` = ?,`plowing_21_25` = ?,`plowing_26_32` = ?,`scarifying_ring_cylinder` = ?,`scarifying_smooth_cylinder` = ?,`scarifying_chain_harrow` = ?,`scarifying_light_disk` = ?,`scarifying_heavy_disk` = ?,`scarifying_heavy_gear` = ?,`scarifying_gear_smooth` = ?,`scarifying_multitiller` = ?,`scarifying_rotary_harrow` = ?,`sprung_combinatoring` = ?,`shovel_combinatoring` = ?,`harrowing` = ?,`gear_smoothing` = ?,`compactor` = ?,`sowing` = ?,`harvest` = ?,`baling` = ?,`silage` = ?,`pests` = ?,`notes` = ?,`created` = ?,`last_change` = ?,`last_sync` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarDatas value) {
        // Positions 1 to 65 repeat the insert's bind method step for step. A column added to one
        // statement must be added to the other bind method at the same position, or the update
        // will shift values into the wrong columns.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        // user_id and crop_id are written again on every update, so a CalendarDatas loaded with
        // one crop_id and then changed moves the row to the new crop for getByCropId and
        // getMonthDataByCrop.
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getCropId());
        final Long _tmp;
        _tmp = DateTypeConverters.dateToLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getManure() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getManure());
        }
        // As in the insert, the N value of the liquid group goes into the column named
        // liquid_artificials and not into any liquid_artificials_n.
        if (value.getLiquidArtificialsN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLiquidArtificialsN());
        }
        if (value.getLiquidArtificialsP() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLiquidArtificialsP());
        }
        if (value.getLiquidArtificialsK() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLiquidArtificialsK());
        }
        if (value.getArtificialsN() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getArtificialsN());
        }
        if (value.getArtificialsP() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getArtificialsP());
        }
        if (value.getArtificialsK() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getArtificialsK());
        }
        if (value.getArtificialsOther() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getArtificialsOther());
        }
        if (value.getFoliarS() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFoliarS());
        }
        if (value.getFoliarB() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getFoliarB());
        }
        if (value.getFoliarOther() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFoliarOther());
        }
        if (value.getWeedControl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getWeedControl());
        }
        if (value.getWeedControlUnit() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWeedControlUnit());
        }
        if (value.getWeedControlName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getWeedControlName());
        }
        if (value.getSoilDecontamination() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSoilDecontamination());
        }
        if (value.getSoilDecontaminationUnit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSoilDecontaminationUnit());
        }
        if (value.getSoilDecontaminationName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSoilDecontaminationName());
        }
        if (value.getInsecticideTreatment() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInsecticideTreatment());
        }
        if (value.getInsecticideTreatmentUnit() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInsecticideTreatmentUnit());
        }
        if (value.getInsecticideTreatmentName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInsecticideTreatmentName());
        }
        if (value.getFungicideTreatment() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getFungicideTreatment());
        }
        if (value.getFungicideTreatmentUnit() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFungicideTreatmentUnit());
        }
        if (value.getFungicideTreatmentName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFungicideTreatmentName());
        }
        // The seed getters feed the seed_coating_treatment columns at 29 to 31 here as well, so
        // the update and insert write the same text into the same three columns.
        if (value.getSeedTreatment() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSeedTreatment());
        }
        if (value.getSeedTreatmentUnit() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSeedTreatmentUnit());
        }
        if (value.getSeedTreatmentName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSeedTreatmentName());
        }
        if (value.getOtherTreatment() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getOtherTreatment());
        }
        if (value.getOtherTreatmentUnit() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getOtherTreatmentUnit());
        }
        if (value.getOtherTreatmentName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getOtherTreatmentName());
        }
        if (value.getWatering() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getWatering());
        }
        // The flags are again written as 1 or 0 with no NULL case. An update therefore always
        // resets every flag to the entity's current value, even flags the caller did not mean to
        // touch.
        final int _tmp_1;
        _tmp_1 = value.getFracture() ? 1 : 0;
        stmt.bindLong(36, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStubble() ? 1 : 0;
        stmt.bindLong(37, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getTillage5060() ? 1 : 0;
        stmt.bindLong(38, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getTillage6070() ? 1 : 0;
        stmt.bindLong(39, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getPlowing1620() ? 1 : 0;
        stmt.bindLong(40, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getPlowing2125() ? 1 : 0;
        stmt.bindLong(41, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getPlowing2632() ? 1 : 0;
        stmt.bindLong(42, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getScarifyingRingCylinder() ? 1 : 0;
        stmt.bindLong(43, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getScarifyingSmoothCylinder() ? 1 : 0;
        stmt.bindLong(44, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getScarifyingChainHarrow() ? 1 : 0;
        stmt.bindLong(45, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getScarifyingLightDisk() ? 1 : 0;
        stmt.bindLong(46, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.getScarifyingHeavyDisk() ? 1 : 0;
        stmt.bindLong(47, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.getScarifyingHeavyGear() ? 1 : 0;
        stmt.bindLong(48, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.getScarifyingGearSmooth() ? 1 : 0;
        stmt.bindLong(49, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.getScarifyingMultitiller() ? 1 : 0;
        stmt.bindLong(50, _tmp_15);
        final int _tmp_16;
        _tmp_16 = value.getScarifyingRotaryHarrow() ? 1 : 0;
        stmt.bindLong(51, _tmp_16);
        final int _tmp_17;
        _tmp_17 = value.getSprungCombinatoring() ? 1 : 0;
        stmt.bindLong(52, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getShovelCombinatoring() ? 1 : 0;
        stmt.bindLong(53, _tmp_18);
        final int _tmp_19;
        _tmp_19 = value.getHarrowing() ? 1 : 0;
        stmt.bindLong(54, _tmp_19);
        final int _tmp_20;
        _tmp_20 = value.getGearSmoothing() ? 1 : 0;
        stmt.bindLong(55, _tmp_20);
        final int _tmp_21;
        _tmp_21 = value.getCompactor() ? 1 : 0;
        stmt.bindLong(56, _tmp_21);
        final int _tmp_22;
        _tmp_22 = value.getSowing() ? 1 : 0;
        stmt.bindLong(57, _tmp_22);
        final int _tmp_23;
        _tmp_23 = value.getHarvest() ? 1 : 0;
        stmt.bindLong(58, _tmp_23);
        final int _tmp_24;
        _tmp_24 = value.getBaling() ? 1 : 0;
        stmt.bindLong(59, _tmp_24);
        final int _tmp_25;
        _tmp_25 = value.getSilage() ? 1 : 0;
        stmt.bindLong(60, _tmp_25);
        if (value.getPests() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getPests());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getNotes());
        }
        // The timestamps are written from the entity as given. The update does not set last_change
        // to a new time, so a caller who wants getChanges to report the edit must change that
        // field before calling.
        final Long _tmp_26;
        _tmp_26 = TimestampTypeConverters.timestampToLong(value.getCreated());
        if (_tmp_26 == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindLong(63, _tmp_26);
        }
        final Long _tmp_27;
        _tmp_27 = TimestampTypeConverters.timestampToLong(value.getLastChange());
        if (_tmp_27 == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindLong(64, _tmp_27);
        }
        final Long _tmp_28;
        // last_sync is overwritten with the entity's value. Passing an entity whose last_sync is
        // null clears the stored value to NULL.
        _tmp_28 = TimestampTypeConverters.timestampToLong(value.getLastSync());
        if (_tmp_28 == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindLong(65, _tmp_28);
        }
        // Position 66 binds local_id a second time for the WHERE clause. With a null local id the
        // clause never matches and no row changes. Positions 1 and 66 come from the same getter,
        // so this statement cannot move a row to a different local_id.
        if (value.getLocalId() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindLong(66, value.getLocalId());
        }
      }
    };
  }

  // Suspending single insert that resolves to the row id SQLite reports for the row just written.
  // If the insert fails, the coroutine resumes with the exception instead of an id.
  @Override
  public Object insert(final CalendarDatas calendarDatas, final Continuation<? super Long> $completion) {
    // The true flag asks CoroutinesRoom to run the callable as a write on Room's transaction
    // executor rather than on the caller's thread. The caller's coroutine resumes with what call
    // returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, try, setTransactionSuccessful, then endTransaction in finally is the commit
        // pattern. If the insert throws, endTransaction runs without the success mark, so the
        // transaction rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity, runs the INSERT OR REPLACE and returns the row id
          // of the row it wrote. When a conflicting row was replaced, the id belongs to the new
          // row rather than the deleted one.
          long _result = __insertionAdapterOfCalendarDatas.insertAndReturnId(calendarDatas);
          // setTransactionSuccessful must come after the write and before endTransaction. Moved
          // above the insert, it would commit whatever happened before a later exception.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs on every path, which releases the transaction even when the
          // callable throws.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list with one reused statement inside one transaction. Either every row
  // lands or, if any insert throws, none do. An empty list opens and commits a transaction that
  // writes nothing.
  @Override
  public Object insert(final List<? extends CalendarDatas> calendarDatas,
      final Continuation<? super Unit> $completion) {
    // This also runs on the transaction executor, because the whole batch must share one
    // transaction for the rollback described above to cover all rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter's list insert binds and executes the statement once per element in list
          // order. Because of OR REPLACE, a later element with the same key as an earlier one
          // overwrites it.
          __insertionAdapterOfCalendarDatas.insert(calendarDatas);
          __db.setTransactionSuccessful();
          // The Kotlin signature resolves to Unit, so the callable returns the Unit singleton once
          // the transaction is marked successful.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking insert of any number of entities on the calling thread. It returns nothing, so
  // callers cannot learn the row ids that were written.
  @Override
  public void insert(final CalendarDatas... datas) {
    // Throws if this thread is running a suspending Room transaction, so this blocking write is
    // never slipped into one. The check runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array is inserted element by element in one transaction, and with OR REPLACE a
      // later duplicate key in the array overwrites an earlier one.
      __insertionAdapterOfCalendarDatas.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      // Closing in finally rolls back every row of the array if any single insert threw, because
      // setTransactionSuccessful was not reached.
      __db.endTransaction();
    }
  }

  // Blocking delete of the row whose local_id equals the entity's. handle returns the number of
  // rows removed, but that count is dropped, so the caller cannot tell a deleted row from a miss.
  @Override
  public void delete(final CalendarDatas datas) {
    // Throws if this thread is inside a suspending Room transaction. A blocking delete should run
    // from a plain thread or inside a blocking transaction instead.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the single local_id parameter and runs the delete. A null local id reaches
      // the statement as NULL and removes nothing.
      __deletionAdapterOfCalendarDatas.handle(datas);
      __db.setTransactionSuccessful();
    } finally {
      // With no success mark after an exception, the delete is rolled back; on the normal path the
      // one-statement transaction commits here.
      __db.endTransaction();
    }
  }

  // Suspending update of one entity by its local_id. It resolves to Unit whether or not a row
  // matched.
  @Override
  public Object update(final CalendarDatas datas, final Continuation<? super Unit> $completion) {
    // It runs as a write on the transaction executor, like the inserts, so the caller's thread is
    // never blocked by the update.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE OR ABORT and returns the number of changed rows, which is
          // discarded. A local_id absent from the table is therefore not reported as an error.
          __updateAdapterOfCalendarDatas.handle(datas);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending update of a list, applied one element at a time inside a single transaction.
  @Override
  public Object update(final List<? extends CalendarDatas> datas,
      final Continuation<? super Unit> $completion) {
    // The whole list shares one transaction on the transaction executor, so the per-element
    // updates commit together.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the update for each element in list order and sums the
          // changed-row counts, which are discarded here. One element that aborts rolls back the
          // updates already applied earlier in the list, because they share this transaction.
          __updateAdapterOfCalendarDatas.handleMultiple(datas);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending lookup by the id column rather than local_id. It resolves to the first matching row
  // or to null when there is none, and rows whose id is NULL never match.
  @Override
  public Object getById(final int id, final Continuation<? super CalendarDatas> $completion) {
    // With LIMIT 1 and no ORDER BY, if several rows share the same id only one comes back, and
    // SQLite does not promise which one.
    final String _sql = "SELECT * from calendar_datas WHERE id = ? LIMIT 1";
    // acquire takes a statement object from Room's shared pool, sized for one argument. It is
    // bound here before the coroutine starts and handed back in the finally block below, so it
    // must not be touched after that release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened with bindLong, and SQLite compares it numerically with the stored
    // integer.
    _statement.bindLong(_argIndex, id);
    // The false flag marks this as a read outside any transaction, so CoroutinesRoom runs it on
    // Room's query executor instead of blocking the caller.
    return CoroutinesRoom.execute(__db, false, new Callable<CalendarDatas>() {
      @Override
      public CalendarDatas call() throws Exception {
        // DBUtil.query runs the bound statement and returns the cursor as it is, without first
        // copying it into memory. No cancellation signal is passed, so the query runs to
        // completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before any row is read, so the column order
          // of SELECT * does not matter. getColumnIndexOrThrow throws IllegalArgumentException
          // when a column is missing, which fails the call instead of quietly filling a wrong
          // field.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfManure = CursorUtil.getColumnIndexOrThrow(_cursor, "manure");
          // The liquid_artificials column supplies the N value, matching what the writers store
          // there.
          final int _cursorIndexOfLiquidArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials");
          final int _cursorIndexOfLiquidArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_p");
          final int _cursorIndexOfLiquidArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_k");
          final int _cursorIndexOfArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_n");
          final int _cursorIndexOfArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_p");
          final int _cursorIndexOfArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_k");
          final int _cursorIndexOfArtificialsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_other");
          final int _cursorIndexOfFoliarS = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_s");
          final int _cursorIndexOfFoliarB = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_b");
          final int _cursorIndexOfFoliarOther = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_other");
          final int _cursorIndexOfWeedControl = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control");
          final int _cursorIndexOfWeedControlUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_unit");
          final int _cursorIndexOfWeedControlName = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_name");
          final int _cursorIndexOfSoilDecontamination = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination");
          final int _cursorIndexOfSoilDecontaminationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_unit");
          final int _cursorIndexOfSoilDecontaminationName = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_name");
          final int _cursorIndexOfInsecticideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment");
          final int _cursorIndexOfInsecticideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_unit");
          final int _cursorIndexOfInsecticideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_name");
          final int _cursorIndexOfFungicideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment");
          final int _cursorIndexOfFungicideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_unit");
          final int _cursorIndexOfFungicideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_name");
          // The seed_coating_treatment columns are read into the SeedTreatment values that the
          // seed getters and constructor use.
          final int _cursorIndexOfSeedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment");
          final int _cursorIndexOfSeedTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_unit");
          final int _cursorIndexOfSeedTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_name");
          final int _cursorIndexOfOtherTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment");
          final int _cursorIndexOfOtherTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_unit");
          final int _cursorIndexOfOtherTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_name");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "watering");
          final int _cursorIndexOfFracture = CursorUtil.getColumnIndexOrThrow(_cursor, "fracture");
          final int _cursorIndexOfStubble = CursorUtil.getColumnIndexOrThrow(_cursor, "stubble");
          final int _cursorIndexOfTillage5060 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_50_60");
          final int _cursorIndexOfTillage6070 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_60_70");
          final int _cursorIndexOfPlowing1620 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_16_20");
          final int _cursorIndexOfPlowing2125 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_21_25");
          final int _cursorIndexOfPlowing2632 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_26_32");
          final int _cursorIndexOfScarifyingRingCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_ring_cylinder");
          final int _cursorIndexOfScarifyingSmoothCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_smooth_cylinder");
          final int _cursorIndexOfScarifyingChainHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_chain_harrow");
          final int _cursorIndexOfScarifyingLightDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_light_disk");
          final int _cursorIndexOfScarifyingHeavyDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_disk");
          final int _cursorIndexOfScarifyingHeavyGear = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_gear");
          final int _cursorIndexOfScarifyingGearSmooth = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_gear_smooth");
          final int _cursorIndexOfScarifyingMultitiller = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_multitiller");
          final int _cursorIndexOfScarifyingRotaryHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_rotary_harrow");
          final int _cursorIndexOfSprungCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "sprung_combinatoring");
          final int _cursorIndexOfShovelCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "shovel_combinatoring");
          final int _cursorIndexOfHarrowing = CursorUtil.getColumnIndexOrThrow(_cursor, "harrowing");
          final int _cursorIndexOfGearSmoothing = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_smoothing");
          final int _cursorIndexOfCompactor = CursorUtil.getColumnIndexOrThrow(_cursor, "compactor");
          final int _cursorIndexOfSowing = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest");
          final int _cursorIndexOfBaling = CursorUtil.getColumnIndexOrThrow(_cursor, "baling");
          final int _cursorIndexOfSilage = CursorUtil.getColumnIndexOrThrow(_cursor, "silage");
          final int _cursorIndexOfPests = CursorUtil.getColumnIndexOrThrow(_cursor, "pests");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // _result is assigned exactly once, on the row branch or on the empty branch, which is
          // why it can be final.
          final CalendarDatas _result;
          // moveToFirst returns false when the query found no row, and that leads to the null
          // result below. Only the first row is read, which is all LIMIT 1 allows.
          if(_cursor.moveToFirst()) {
            final Integer _tmpLocalId;
            // isNull is checked before getInt so that a NULL local_id becomes a null Integer
            // rather than 0. The same pattern repeats for each nullable number below.
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpUserId;
            // user_id and crop_id are read without an isNull check, matching the writers, which
            // always bind a number for them.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpCropId;
            _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // fromDate receives null when the date column is NULL, so the conversion back to a
            // Date sees the same null the writer stored.
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Integer _tmpManure;
            if (_cursor.isNull(_cursorIndexOfManure)) {
              _tmpManure = null;
            } else {
              _tmpManure = _cursor.getInt(_cursorIndexOfManure);
            }
            final Integer _tmpLiquidArtificialsN;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsN)) {
              _tmpLiquidArtificialsN = null;
            } else {
              _tmpLiquidArtificialsN = _cursor.getInt(_cursorIndexOfLiquidArtificialsN);
            }
            final Integer _tmpLiquidArtificialsP;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsP)) {
              _tmpLiquidArtificialsP = null;
            } else {
              _tmpLiquidArtificialsP = _cursor.getInt(_cursorIndexOfLiquidArtificialsP);
            }
            final Integer _tmpLiquidArtificialsK;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsK)) {
              _tmpLiquidArtificialsK = null;
            } else {
              _tmpLiquidArtificialsK = _cursor.getInt(_cursorIndexOfLiquidArtificialsK);
            }
            final Integer _tmpArtificialsN;
            if (_cursor.isNull(_cursorIndexOfArtificialsN)) {
              _tmpArtificialsN = null;
            } else {
              _tmpArtificialsN = _cursor.getInt(_cursorIndexOfArtificialsN);
            }
            final Integer _tmpArtificialsP;
            if (_cursor.isNull(_cursorIndexOfArtificialsP)) {
              _tmpArtificialsP = null;
            } else {
              _tmpArtificialsP = _cursor.getInt(_cursorIndexOfArtificialsP);
            }
            final Integer _tmpArtificialsK;
            if (_cursor.isNull(_cursorIndexOfArtificialsK)) {
              _tmpArtificialsK = null;
            } else {
              _tmpArtificialsK = _cursor.getInt(_cursorIndexOfArtificialsK);
            }
            final String _tmpArtificialsOther;
            // Text columns are read directly with getString and have no isNull branch, unlike the
            // nullable numbers above.
            _tmpArtificialsOther = _cursor.getString(_cursorIndexOfArtificialsOther);
            final Integer _tmpFoliarS;
            if (_cursor.isNull(_cursorIndexOfFoliarS)) {
              _tmpFoliarS = null;
            } else {
              _tmpFoliarS = _cursor.getInt(_cursorIndexOfFoliarS);
            }
            final Integer _tmpFoliarB;
            if (_cursor.isNull(_cursorIndexOfFoliarB)) {
              _tmpFoliarB = null;
            } else {
              _tmpFoliarB = _cursor.getInt(_cursorIndexOfFoliarB);
            }
            final String _tmpFoliarOther;
            // The treatment triples are read back in the same order, value, unit, name, as they
            // were written, and each column maps to its own field.
            _tmpFoliarOther = _cursor.getString(_cursorIndexOfFoliarOther);
            final String _tmpWeedControl;
            _tmpWeedControl = _cursor.getString(_cursorIndexOfWeedControl);
            final String _tmpWeedControlUnit;
            _tmpWeedControlUnit = _cursor.getString(_cursorIndexOfWeedControlUnit);
            final String _tmpWeedControlName;
            _tmpWeedControlName = _cursor.getString(_cursorIndexOfWeedControlName);
            final String _tmpSoilDecontamination;
            _tmpSoilDecontamination = _cursor.getString(_cursorIndexOfSoilDecontamination);
            final String _tmpSoilDecontaminationUnit;
            _tmpSoilDecontaminationUnit = _cursor.getString(_cursorIndexOfSoilDecontaminationUnit);
            final String _tmpSoilDecontaminationName;
            _tmpSoilDecontaminationName = _cursor.getString(_cursorIndexOfSoilDecontaminationName);
            final String _tmpInsecticideTreatment;
            _tmpInsecticideTreatment = _cursor.getString(_cursorIndexOfInsecticideTreatment);
            final String _tmpInsecticideTreatmentUnit;
            _tmpInsecticideTreatmentUnit = _cursor.getString(_cursorIndexOfInsecticideTreatmentUnit);
            final String _tmpInsecticideTreatmentName;
            _tmpInsecticideTreatmentName = _cursor.getString(_cursorIndexOfInsecticideTreatmentName);
            final String _tmpFungicideTreatment;
            _tmpFungicideTreatment = _cursor.getString(_cursorIndexOfFungicideTreatment);
            final String _tmpFungicideTreatmentUnit;
            _tmpFungicideTreatmentUnit = _cursor.getString(_cursorIndexOfFungicideTreatmentUnit);
            final String _tmpFungicideTreatmentName;
            _tmpFungicideTreatmentName = _cursor.getString(_cursorIndexOfFungicideTreatmentName);
            final String _tmpSeedTreatment;
            _tmpSeedTreatment = _cursor.getString(_cursorIndexOfSeedTreatment);
            final String _tmpSeedTreatmentUnit;
            _tmpSeedTreatmentUnit = _cursor.getString(_cursorIndexOfSeedTreatmentUnit);
            final String _tmpSeedTreatmentName;
            _tmpSeedTreatmentName = _cursor.getString(_cursorIndexOfSeedTreatmentName);
            final String _tmpOtherTreatment;
            _tmpOtherTreatment = _cursor.getString(_cursorIndexOfOtherTreatment);
            final String _tmpOtherTreatmentUnit;
            _tmpOtherTreatmentUnit = _cursor.getString(_cursorIndexOfOtherTreatmentUnit);
            final String _tmpOtherTreatmentName;
            _tmpOtherTreatmentName = _cursor.getString(_cursorIndexOfOtherTreatmentName);
            final Integer _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getInt(_cursorIndexOfWatering);
            }
            final boolean _tmpFracture;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFracture);
            // Any non-zero stored value reads as true. For example, a stored 2 becomes true here
            // and is written back as 1 by the next update.
            _tmpFracture = _tmp_1 != 0;
            final boolean _tmpStubble;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStubble);
            _tmpStubble = _tmp_2 != 0;
            final boolean _tmpTillage5060;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTillage5060);
            _tmpTillage5060 = _tmp_3 != 0;
            final boolean _tmpTillage6070;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTillage6070);
            _tmpTillage6070 = _tmp_4 != 0;
            final boolean _tmpPlowing1620;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPlowing1620);
            _tmpPlowing1620 = _tmp_5 != 0;
            final boolean _tmpPlowing2125;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPlowing2125);
            _tmpPlowing2125 = _tmp_6 != 0;
            final boolean _tmpPlowing2632;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlowing2632);
            _tmpPlowing2632 = _tmp_7 != 0;
            final boolean _tmpScarifyingRingCylinder;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfScarifyingRingCylinder);
            _tmpScarifyingRingCylinder = _tmp_8 != 0;
            final boolean _tmpScarifyingSmoothCylinder;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfScarifyingSmoothCylinder);
            _tmpScarifyingSmoothCylinder = _tmp_9 != 0;
            final boolean _tmpScarifyingChainHarrow;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfScarifyingChainHarrow);
            _tmpScarifyingChainHarrow = _tmp_10 != 0;
            final boolean _tmpScarifyingLightDisk;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfScarifyingLightDisk);
            _tmpScarifyingLightDisk = _tmp_11 != 0;
            final boolean _tmpScarifyingHeavyDisk;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfScarifyingHeavyDisk);
            _tmpScarifyingHeavyDisk = _tmp_12 != 0;
            final boolean _tmpScarifyingHeavyGear;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfScarifyingHeavyGear);
            _tmpScarifyingHeavyGear = _tmp_13 != 0;
            final boolean _tmpScarifyingGearSmooth;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfScarifyingGearSmooth);
            _tmpScarifyingGearSmooth = _tmp_14 != 0;
            final boolean _tmpScarifyingMultitiller;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfScarifyingMultitiller);
            _tmpScarifyingMultitiller = _tmp_15 != 0;
            final boolean _tmpScarifyingRotaryHarrow;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfScarifyingRotaryHarrow);
            _tmpScarifyingRotaryHarrow = _tmp_16 != 0;
            final boolean _tmpSprungCombinatoring;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSprungCombinatoring);
            _tmpSprungCombinatoring = _tmp_17 != 0;
            final boolean _tmpShovelCombinatoring;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfShovelCombinatoring);
            _tmpShovelCombinatoring = _tmp_18 != 0;
            final boolean _tmpHarrowing;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfHarrowing);
            _tmpHarrowing = _tmp_19 != 0;
            final boolean _tmpGearSmoothing;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfGearSmoothing);
            _tmpGearSmoothing = _tmp_20 != 0;
            final boolean _tmpCompactor;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfCompactor);
            _tmpCompactor = _tmp_21 != 0;
            final boolean _tmpSowing;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfSowing);
            _tmpSowing = _tmp_22 != 0;
            final boolean _tmpHarvest;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfHarvest);
            _tmpHarvest = _tmp_23 != 0;
            final boolean _tmpBaling;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBaling);
            _tmpBaling = _tmp_24 != 0;
            final boolean _tmpSilage;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfSilage);
            _tmpSilage = _tmp_25 != 0;
            final String _tmpPests;
            _tmpPests = _cursor.getString(_cursorIndexOfPests);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Timestamp _tmpCreated;
            final Long _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getLong(_cursorIndexOfCreated);
            }
            // A NULL created column gives fromTimestamp a null, and the same holds for last_change
            // and last_sync below.
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_26);
            final Timestamp _tmpLastChange;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_27);
            final Timestamp _tmpLastSync;
            final Long _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_28);
            // The 65 arguments go to the CalendarDatas constructor by position and must follow its
            // parameter order. Swapping two arguments of the same type, such as _tmpArtificialsP
            // and _tmpArtificialsK, would still compile but would quietly exchange their values.
            _result = new CalendarDatas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCropId,_tmpDate,_tmpManure,_tmpLiquidArtificialsN,_tmpLiquidArtificialsP,_tmpLiquidArtificialsK,_tmpArtificialsN,_tmpArtificialsP,_tmpArtificialsK,_tmpArtificialsOther,_tmpFoliarS,_tmpFoliarB,_tmpFoliarOther,_tmpWeedControl,_tmpWeedControlUnit,_tmpWeedControlName,_tmpSoilDecontamination,_tmpSoilDecontaminationUnit,_tmpSoilDecontaminationName,_tmpInsecticideTreatment,_tmpInsecticideTreatmentUnit,_tmpInsecticideTreatmentName,_tmpFungicideTreatment,_tmpFungicideTreatmentUnit,_tmpFungicideTreatmentName,_tmpSeedTreatment,_tmpSeedTreatmentUnit,_tmpSeedTreatmentName,_tmpOtherTreatment,_tmpOtherTreatmentUnit,_tmpOtherTreatmentName,_tmpWatering,_tmpFracture,_tmpStubble,_tmpTillage5060,_tmpTillage6070,_tmpPlowing1620,_tmpPlowing2125,_tmpPlowing2632,_tmpScarifyingRingCylinder,_tmpScarifyingSmoothCylinder,_tmpScarifyingChainHarrow,_tmpScarifyingLightDisk,_tmpScarifyingHeavyDisk,_tmpScarifyingHeavyGear,_tmpScarifyingGearSmooth,_tmpScarifyingMultitiller,_tmpScarifyingRotaryHarrow,_tmpSprungCombinatoring,_tmpShovelCombinatoring,_tmpHarrowing,_tmpGearSmoothing,_tmpCompactor,_tmpSowing,_tmpHarvest,_tmpBaling,_tmpSilage,_tmpPests,_tmpNotes,_tmpCreated,_tmpLastChange,_tmpLastSync);
          } else {
            // No matching row means the coroutine resumes with null rather than an exception, so
            // callers must check for null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, and both happen in
          // finally, so they are also done when a column lookup or conversion throws.
          _cursor.close();
          // After release the pooled statement may be reused by another query, which is why it is
          // released only after the cursor built from it is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending lookup by local_id, the same key the delete and update adapters match on. It
  // resolves to the row or to null.
  @Override
  public Object getByLocalId(final int localId,
      final Continuation<? super CalendarDatas> $completion) {
    // LIMIT 1 returns at most one row. If local_id is the table's unique key, which the writers'
    // use of it suggests, at most one row can match anyway.
    final String _sql = "SELECT * from calendar_datas WHERE local_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The local id is bound as a long. A row whose local_id is NULL can never be found this way.
    _statement.bindLong(_argIndex, localId);
    // It runs as a read on the query executor, like getById, and the transaction flag stays false.
    return CoroutinesRoom.execute(__db, false, new Callable<CalendarDatas>() {
      @Override
      public CalendarDatas call() throws Exception {
        // The cursor comes back uncopied and is closed in the finally below once the row has been
        // read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name exactly as in getById. A missing column throws
          // before any row is read.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfManure = CursorUtil.getColumnIndexOrThrow(_cursor, "manure");
          final int _cursorIndexOfLiquidArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials");
          final int _cursorIndexOfLiquidArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_p");
          final int _cursorIndexOfLiquidArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_k");
          final int _cursorIndexOfArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_n");
          final int _cursorIndexOfArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_p");
          final int _cursorIndexOfArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_k");
          final int _cursorIndexOfArtificialsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_other");
          final int _cursorIndexOfFoliarS = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_s");
          final int _cursorIndexOfFoliarB = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_b");
          final int _cursorIndexOfFoliarOther = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_other");
          final int _cursorIndexOfWeedControl = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control");
          final int _cursorIndexOfWeedControlUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_unit");
          final int _cursorIndexOfWeedControlName = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_name");
          final int _cursorIndexOfSoilDecontamination = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination");
          final int _cursorIndexOfSoilDecontaminationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_unit");
          final int _cursorIndexOfSoilDecontaminationName = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_name");
          final int _cursorIndexOfInsecticideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment");
          final int _cursorIndexOfInsecticideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_unit");
          final int _cursorIndexOfInsecticideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_name");
          final int _cursorIndexOfFungicideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment");
          final int _cursorIndexOfFungicideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_unit");
          final int _cursorIndexOfFungicideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_name");
          final int _cursorIndexOfSeedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment");
          final int _cursorIndexOfSeedTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_unit");
          final int _cursorIndexOfSeedTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_name");
          final int _cursorIndexOfOtherTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment");
          final int _cursorIndexOfOtherTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_unit");
          final int _cursorIndexOfOtherTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_name");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "watering");
          final int _cursorIndexOfFracture = CursorUtil.getColumnIndexOrThrow(_cursor, "fracture");
          final int _cursorIndexOfStubble = CursorUtil.getColumnIndexOrThrow(_cursor, "stubble");
          final int _cursorIndexOfTillage5060 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_50_60");
          final int _cursorIndexOfTillage6070 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_60_70");
          final int _cursorIndexOfPlowing1620 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_16_20");
          final int _cursorIndexOfPlowing2125 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_21_25");
          final int _cursorIndexOfPlowing2632 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_26_32");
          final int _cursorIndexOfScarifyingRingCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_ring_cylinder");
          final int _cursorIndexOfScarifyingSmoothCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_smooth_cylinder");
          final int _cursorIndexOfScarifyingChainHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_chain_harrow");
          final int _cursorIndexOfScarifyingLightDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_light_disk");
          final int _cursorIndexOfScarifyingHeavyDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_disk");
          final int _cursorIndexOfScarifyingHeavyGear = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_gear");
          final int _cursorIndexOfScarifyingGearSmooth = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_gear_smooth");
          final int _cursorIndexOfScarifyingMultitiller = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_multitiller");
          final int _cursorIndexOfScarifyingRotaryHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_rotary_harrow");
          final int _cursorIndexOfSprungCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "sprung_combinatoring");
          final int _cursorIndexOfShovelCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "shovel_combinatoring");
          final int _cursorIndexOfHarrowing = CursorUtil.getColumnIndexOrThrow(_cursor, "harrowing");
          final int _cursorIndexOfGearSmoothing = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_smoothing");
          final int _cursorIndexOfCompactor = CursorUtil.getColumnIndexOrThrow(_cursor, "compactor");
          final int _cursorIndexOfSowing = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest");
          final int _cursorIndexOfBaling = CursorUtil.getColumnIndexOrThrow(_cursor, "baling");
          final int _cursorIndexOfSilage = CursorUtil.getColumnIndexOrThrow(_cursor, "silage");
          final int _cursorIndexOfPests = CursorUtil.getColumnIndexOrThrow(_cursor, "pests");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          final CalendarDatas _result;
          // An empty result skips the whole conversion block and resolves the coroutine to null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            // The separate id column is read with its own null check, so an entity that has a
            // local id but no id comes back with a null id.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpCropId;
            _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // The stored long goes back through fromDate, so the Date returned matches the one the
            // writers stored through dateToLong.
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Integer _tmpManure;
            if (_cursor.isNull(_cursorIndexOfManure)) {
              _tmpManure = null;
            } else {
              _tmpManure = _cursor.getInt(_cursorIndexOfManure);
            }
            final Integer _tmpLiquidArtificialsN;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsN)) {
              _tmpLiquidArtificialsN = null;
            } else {
              _tmpLiquidArtificialsN = _cursor.getInt(_cursorIndexOfLiquidArtificialsN);
            }
            final Integer _tmpLiquidArtificialsP;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsP)) {
              _tmpLiquidArtificialsP = null;
            } else {
              _tmpLiquidArtificialsP = _cursor.getInt(_cursorIndexOfLiquidArtificialsP);
            }
            final Integer _tmpLiquidArtificialsK;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsK)) {
              _tmpLiquidArtificialsK = null;
            } else {
              _tmpLiquidArtificialsK = _cursor.getInt(_cursorIndexOfLiquidArtificialsK);
            }
            final Integer _tmpArtificialsN;
            if (_cursor.isNull(_cursorIndexOfArtificialsN)) {
              _tmpArtificialsN = null;
            } else {
              _tmpArtificialsN = _cursor.getInt(_cursorIndexOfArtificialsN);
            }
            final Integer _tmpArtificialsP;
            if (_cursor.isNull(_cursorIndexOfArtificialsP)) {
              _tmpArtificialsP = null;
            } else {
              _tmpArtificialsP = _cursor.getInt(_cursorIndexOfArtificialsP);
            }
            final Integer _tmpArtificialsK;
            if (_cursor.isNull(_cursorIndexOfArtificialsK)) {
              _tmpArtificialsK = null;
            } else {
              _tmpArtificialsK = _cursor.getInt(_cursorIndexOfArtificialsK);
            }
            final String _tmpArtificialsOther;
            // As in getById, artificials_other comes back through getString with no null check of
            // its own.
            _tmpArtificialsOther = _cursor.getString(_cursorIndexOfArtificialsOther);
            final Integer _tmpFoliarS;
            if (_cursor.isNull(_cursorIndexOfFoliarS)) {
              _tmpFoliarS = null;
            } else {
              _tmpFoliarS = _cursor.getInt(_cursorIndexOfFoliarS);
            }
            final Integer _tmpFoliarB;
            if (_cursor.isNull(_cursorIndexOfFoliarB)) {
              _tmpFoliarB = null;
            } else {
              _tmpFoliarB = _cursor.getInt(_cursorIndexOfFoliarB);
            }
            final String _tmpFoliarOther;
            _tmpFoliarOther = _cursor.getString(_cursorIndexOfFoliarOther);
            final String _tmpWeedControl;
            _tmpWeedControl = _cursor.getString(_cursorIndexOfWeedControl);
            final String _tmpWeedControlUnit;
            _tmpWeedControlUnit = _cursor.getString(_cursorIndexOfWeedControlUnit);
            final String _tmpWeedControlName;
            _tmpWeedControlName = _cursor.getString(_cursorIndexOfWeedControlName);
            final String _tmpSoilDecontamination;
            _tmpSoilDecontamination = _cursor.getString(_cursorIndexOfSoilDecontamination);
            final String _tmpSoilDecontaminationUnit;
            _tmpSoilDecontaminationUnit = _cursor.getString(_cursorIndexOfSoilDecontaminationUnit);
            final String _tmpSoilDecontaminationName;
            _tmpSoilDecontaminationName = _cursor.getString(_cursorIndexOfSoilDecontaminationName);
            final String _tmpInsecticideTreatment;
            _tmpInsecticideTreatment = _cursor.getString(_cursorIndexOfInsecticideTreatment);
            final String _tmpInsecticideTreatmentUnit;
            _tmpInsecticideTreatmentUnit = _cursor.getString(_cursorIndexOfInsecticideTreatmentUnit);
            final String _tmpInsecticideTreatmentName;
            _tmpInsecticideTreatmentName = _cursor.getString(_cursorIndexOfInsecticideTreatmentName);
            final String _tmpFungicideTreatment;
            _tmpFungicideTreatment = _cursor.getString(_cursorIndexOfFungicideTreatment);
            final String _tmpFungicideTreatmentUnit;
            _tmpFungicideTreatmentUnit = _cursor.getString(_cursorIndexOfFungicideTreatmentUnit);
            final String _tmpFungicideTreatmentName;
            _tmpFungicideTreatmentName = _cursor.getString(_cursorIndexOfFungicideTreatmentName);
            final String _tmpSeedTreatment;
            _tmpSeedTreatment = _cursor.getString(_cursorIndexOfSeedTreatment);
            final String _tmpSeedTreatmentUnit;
            _tmpSeedTreatmentUnit = _cursor.getString(_cursorIndexOfSeedTreatmentUnit);
            final String _tmpSeedTreatmentName;
            _tmpSeedTreatmentName = _cursor.getString(_cursorIndexOfSeedTreatmentName);
            final String _tmpOtherTreatment;
            _tmpOtherTreatment = _cursor.getString(_cursorIndexOfOtherTreatment);
            final String _tmpOtherTreatmentUnit;
            _tmpOtherTreatmentUnit = _cursor.getString(_cursorIndexOfOtherTreatmentUnit);
            final String _tmpOtherTreatmentName;
            _tmpOtherTreatmentName = _cursor.getString(_cursorIndexOfOtherTreatmentName);
            final Integer _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getInt(_cursorIndexOfWatering);
            }
            final boolean _tmpFracture;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFracture);
            // The flag is rebuilt as non-zero means true, the reverse of the writers' true means
            // 1, false means 0.
            _tmpFracture = _tmp_1 != 0;
            final boolean _tmpStubble;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStubble);
            _tmpStubble = _tmp_2 != 0;
            final boolean _tmpTillage5060;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTillage5060);
            _tmpTillage5060 = _tmp_3 != 0;
            final boolean _tmpTillage6070;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTillage6070);
            _tmpTillage6070 = _tmp_4 != 0;
            final boolean _tmpPlowing1620;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPlowing1620);
            _tmpPlowing1620 = _tmp_5 != 0;
            final boolean _tmpPlowing2125;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPlowing2125);
            _tmpPlowing2125 = _tmp_6 != 0;
            final boolean _tmpPlowing2632;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlowing2632);
            _tmpPlowing2632 = _tmp_7 != 0;
            final boolean _tmpScarifyingRingCylinder;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfScarifyingRingCylinder);
            _tmpScarifyingRingCylinder = _tmp_8 != 0;
            final boolean _tmpScarifyingSmoothCylinder;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfScarifyingSmoothCylinder);
            _tmpScarifyingSmoothCylinder = _tmp_9 != 0;
            final boolean _tmpScarifyingChainHarrow;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfScarifyingChainHarrow);
            _tmpScarifyingChainHarrow = _tmp_10 != 0;
            final boolean _tmpScarifyingLightDisk;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfScarifyingLightDisk);
            _tmpScarifyingLightDisk = _tmp_11 != 0;
            final boolean _tmpScarifyingHeavyDisk;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfScarifyingHeavyDisk);
            _tmpScarifyingHeavyDisk = _tmp_12 != 0;
            final boolean _tmpScarifyingHeavyGear;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfScarifyingHeavyGear);
            _tmpScarifyingHeavyGear = _tmp_13 != 0;
            final boolean _tmpScarifyingGearSmooth;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfScarifyingGearSmooth);
            _tmpScarifyingGearSmooth = _tmp_14 != 0;
            final boolean _tmpScarifyingMultitiller;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfScarifyingMultitiller);
            _tmpScarifyingMultitiller = _tmp_15 != 0;
            final boolean _tmpScarifyingRotaryHarrow;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfScarifyingRotaryHarrow);
            _tmpScarifyingRotaryHarrow = _tmp_16 != 0;
            final boolean _tmpSprungCombinatoring;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSprungCombinatoring);
            _tmpSprungCombinatoring = _tmp_17 != 0;
            final boolean _tmpShovelCombinatoring;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfShovelCombinatoring);
            _tmpShovelCombinatoring = _tmp_18 != 0;
            final boolean _tmpHarrowing;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfHarrowing);
            _tmpHarrowing = _tmp_19 != 0;
            final boolean _tmpGearSmoothing;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfGearSmoothing);
            _tmpGearSmoothing = _tmp_20 != 0;
            final boolean _tmpCompactor;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfCompactor);
            _tmpCompactor = _tmp_21 != 0;
            final boolean _tmpSowing;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfSowing);
            _tmpSowing = _tmp_22 != 0;
            final boolean _tmpHarvest;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfHarvest);
            _tmpHarvest = _tmp_23 != 0;
            final boolean _tmpBaling;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBaling);
            _tmpBaling = _tmp_24 != 0;
            final boolean _tmpSilage;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfSilage);
            _tmpSilage = _tmp_25 != 0;
            final String _tmpPests;
            _tmpPests = _cursor.getString(_cursorIndexOfPests);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Timestamp _tmpCreated;
            final Long _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getLong(_cursorIndexOfCreated);
            }
            // created, last_change and last_sync are rebuilt through fromTimestamp, which receives
            // null for a NULL column.
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_26);
            final Timestamp _tmpLastChange;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_27);
            final Timestamp _tmpLastSync;
            final Long _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_28);
            // The positional constructor call must stay in step with CalendarDatas and with the
            // other readers. A field added to the entity needs a new argument at the same place in
            // all five readers.
            _result = new CalendarDatas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCropId,_tmpDate,_tmpManure,_tmpLiquidArtificialsN,_tmpLiquidArtificialsP,_tmpLiquidArtificialsK,_tmpArtificialsN,_tmpArtificialsP,_tmpArtificialsK,_tmpArtificialsOther,_tmpFoliarS,_tmpFoliarB,_tmpFoliarOther,_tmpWeedControl,_tmpWeedControlUnit,_tmpWeedControlName,_tmpSoilDecontamination,_tmpSoilDecontaminationUnit,_tmpSoilDecontaminationName,_tmpInsecticideTreatment,_tmpInsecticideTreatmentUnit,_tmpInsecticideTreatmentName,_tmpFungicideTreatment,_tmpFungicideTreatmentUnit,_tmpFungicideTreatmentName,_tmpSeedTreatment,_tmpSeedTreatmentUnit,_tmpSeedTreatmentName,_tmpOtherTreatment,_tmpOtherTreatmentUnit,_tmpOtherTreatmentName,_tmpWatering,_tmpFracture,_tmpStubble,_tmpTillage5060,_tmpTillage6070,_tmpPlowing1620,_tmpPlowing2125,_tmpPlowing2632,_tmpScarifyingRingCylinder,_tmpScarifyingSmoothCylinder,_tmpScarifyingChainHarrow,_tmpScarifyingLightDisk,_tmpScarifyingHeavyDisk,_tmpScarifyingHeavyGear,_tmpScarifyingGearSmooth,_tmpScarifyingMultitiller,_tmpScarifyingRotaryHarrow,_tmpSprungCombinatoring,_tmpShovelCombinatoring,_tmpHarrowing,_tmpGearSmoothing,_tmpCompactor,_tmpSowing,_tmpHarvest,_tmpBaling,_tmpSilage,_tmpPests,_tmpNotes,_tmpCreated,_tmpLastChange,_tmpLastSync);
          } else {
            // A missing row gives null here, the same contract getById keeps.
            _result = null;
          }
          return _result;
        } finally {
          // Closing and releasing in finally means a failing conversion still hands the pooled
          // statement back.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to every row whose last_change is at or after the given long, in no defined order.
  // The bound is inclusive, so a row changed at exactly last_sync is returned again on the next
  // call with the same bound, and rows with a NULL last_change never match.
  @Override
  public Object getChanges(final long last_sync,
      final Continuation<? super List<CalendarDatas>> $completion) {
    // The bound is compared with the raw long that TimestampTypeConverters.timestampToLong stored,
    // so the caller must pass a number in that same unit. For example, passing 0 returns every row
    // whose last_change is zero or more.
    final String _sql = "SELECT * FROM calendar_datas WHERE last_change >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The method's last_sync parameter is the bind value. The stored last_sync column plays no
    // part in this filter.
    _statement.bindLong(_argIndex, last_sync);
    // A read on the query executor whose callable produces a list instead of a single row.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CalendarDatas>>() {
      @Override
      public List<CalendarDatas> call() throws Exception {
        // Every matching row is read from one uncopied cursor, which stays open until the loop
        // ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are resolved once for the whole loop rather than once per row, using the
          // same names as the single-row readers.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfManure = CursorUtil.getColumnIndexOrThrow(_cursor, "manure");
          final int _cursorIndexOfLiquidArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials");
          final int _cursorIndexOfLiquidArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_p");
          final int _cursorIndexOfLiquidArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_k");
          final int _cursorIndexOfArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_n");
          final int _cursorIndexOfArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_p");
          final int _cursorIndexOfArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_k");
          final int _cursorIndexOfArtificialsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_other");
          final int _cursorIndexOfFoliarS = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_s");
          final int _cursorIndexOfFoliarB = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_b");
          final int _cursorIndexOfFoliarOther = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_other");
          final int _cursorIndexOfWeedControl = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control");
          final int _cursorIndexOfWeedControlUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_unit");
          final int _cursorIndexOfWeedControlName = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_name");
          final int _cursorIndexOfSoilDecontamination = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination");
          final int _cursorIndexOfSoilDecontaminationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_unit");
          final int _cursorIndexOfSoilDecontaminationName = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_name");
          final int _cursorIndexOfInsecticideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment");
          final int _cursorIndexOfInsecticideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_unit");
          final int _cursorIndexOfInsecticideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_name");
          final int _cursorIndexOfFungicideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment");
          final int _cursorIndexOfFungicideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_unit");
          final int _cursorIndexOfFungicideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_name");
          final int _cursorIndexOfSeedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment");
          final int _cursorIndexOfSeedTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_unit");
          final int _cursorIndexOfSeedTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_name");
          final int _cursorIndexOfOtherTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment");
          final int _cursorIndexOfOtherTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_unit");
          final int _cursorIndexOfOtherTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_name");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "watering");
          final int _cursorIndexOfFracture = CursorUtil.getColumnIndexOrThrow(_cursor, "fracture");
          final int _cursorIndexOfStubble = CursorUtil.getColumnIndexOrThrow(_cursor, "stubble");
          final int _cursorIndexOfTillage5060 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_50_60");
          final int _cursorIndexOfTillage6070 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_60_70");
          final int _cursorIndexOfPlowing1620 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_16_20");
          final int _cursorIndexOfPlowing2125 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_21_25");
          final int _cursorIndexOfPlowing2632 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_26_32");
          final int _cursorIndexOfScarifyingRingCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_ring_cylinder");
          final int _cursorIndexOfScarifyingSmoothCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_smooth_cylinder");
          final int _cursorIndexOfScarifyingChainHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_chain_harrow");
          final int _cursorIndexOfScarifyingLightDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_light_disk");
          final int _cursorIndexOfScarifyingHeavyDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_disk");
          final int _cursorIndexOfScarifyingHeavyGear = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_gear");
          final int _cursorIndexOfScarifyingGearSmooth = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_gear_smooth");
          final int _cursorIndexOfScarifyingMultitiller = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_multitiller");
          final int _cursorIndexOfScarifyingRotaryHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_rotary_harrow");
          final int _cursorIndexOfSprungCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "sprung_combinatoring");
          final int _cursorIndexOfShovelCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "shovel_combinatoring");
          final int _cursorIndexOfHarrowing = CursorUtil.getColumnIndexOrThrow(_cursor, "harrowing");
          final int _cursorIndexOfGearSmoothing = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_smoothing");
          final int _cursorIndexOfCompactor = CursorUtil.getColumnIndexOrThrow(_cursor, "compactor");
          final int _cursorIndexOfSowing = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest");
          final int _cursorIndexOfBaling = CursorUtil.getColumnIndexOrThrow(_cursor, "baling");
          final int _cursorIndexOfSilage = CursorUtil.getColumnIndexOrThrow(_cursor, "silage");
          final int _cursorIndexOfPests = CursorUtil.getColumnIndexOrThrow(_cursor, "pests");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // The list is sized to the cursor's row count, so adding rows never has to grow it. An
          // empty result gives an empty list, never null.
          final List<CalendarDatas> _result = new ArrayList<CalendarDatas>(_cursor.getCount());
          // A fresh cursor starts before the first row, so moveToNext visits every row from the
          // first one, and the loop ends when it returns false.
          while(_cursor.moveToNext()) {
            final CalendarDatas _item;
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpCropId;
            _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            final Date _tmpDate;
            final Long _tmp;
            // The date column is read per row with the same null check, so one row with a NULL
            // date yields a null Date without affecting the other rows.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Integer _tmpManure;
            if (_cursor.isNull(_cursorIndexOfManure)) {
              _tmpManure = null;
            } else {
              _tmpManure = _cursor.getInt(_cursorIndexOfManure);
            }
            final Integer _tmpLiquidArtificialsN;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsN)) {
              _tmpLiquidArtificialsN = null;
            } else {
              _tmpLiquidArtificialsN = _cursor.getInt(_cursorIndexOfLiquidArtificialsN);
            }
            final Integer _tmpLiquidArtificialsP;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsP)) {
              _tmpLiquidArtificialsP = null;
            } else {
              _tmpLiquidArtificialsP = _cursor.getInt(_cursorIndexOfLiquidArtificialsP);
            }
            final Integer _tmpLiquidArtificialsK;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsK)) {
              _tmpLiquidArtificialsK = null;
            } else {
              _tmpLiquidArtificialsK = _cursor.getInt(_cursorIndexOfLiquidArtificialsK);
            }
            final Integer _tmpArtificialsN;
            if (_cursor.isNull(_cursorIndexOfArtificialsN)) {
              _tmpArtificialsN = null;
            } else {
              _tmpArtificialsN = _cursor.getInt(_cursorIndexOfArtificialsN);
            }
            final Integer _tmpArtificialsP;
            if (_cursor.isNull(_cursorIndexOfArtificialsP)) {
              _tmpArtificialsP = null;
            } else {
              _tmpArtificialsP = _cursor.getInt(_cursorIndexOfArtificialsP);
            }
            final Integer _tmpArtificialsK;
            if (_cursor.isNull(_cursorIndexOfArtificialsK)) {
              _tmpArtificialsK = null;
            } else {
              _tmpArtificialsK = _cursor.getInt(_cursorIndexOfArtificialsK);
            }
            final String _tmpArtificialsOther;
            // Text fields go straight from getString into the entity, just as in the single-row
            // readers.
            _tmpArtificialsOther = _cursor.getString(_cursorIndexOfArtificialsOther);
            final Integer _tmpFoliarS;
            if (_cursor.isNull(_cursorIndexOfFoliarS)) {
              _tmpFoliarS = null;
            } else {
              _tmpFoliarS = _cursor.getInt(_cursorIndexOfFoliarS);
            }
            final Integer _tmpFoliarB;
            if (_cursor.isNull(_cursorIndexOfFoliarB)) {
              _tmpFoliarB = null;
            } else {
              _tmpFoliarB = _cursor.getInt(_cursorIndexOfFoliarB);
            }
            final String _tmpFoliarOther;
            _tmpFoliarOther = _cursor.getString(_cursorIndexOfFoliarOther);
            final String _tmpWeedControl;
            _tmpWeedControl = _cursor.getString(_cursorIndexOfWeedControl);
            final String _tmpWeedControlUnit;
            _tmpWeedControlUnit = _cursor.getString(_cursorIndexOfWeedControlUnit);
            final String _tmpWeedControlName;
            _tmpWeedControlName = _cursor.getString(_cursorIndexOfWeedControlName);
            final String _tmpSoilDecontamination;
            _tmpSoilDecontamination = _cursor.getString(_cursorIndexOfSoilDecontamination);
            final String _tmpSoilDecontaminationUnit;
            _tmpSoilDecontaminationUnit = _cursor.getString(_cursorIndexOfSoilDecontaminationUnit);
            final String _tmpSoilDecontaminationName;
            _tmpSoilDecontaminationName = _cursor.getString(_cursorIndexOfSoilDecontaminationName);
            final String _tmpInsecticideTreatment;
            _tmpInsecticideTreatment = _cursor.getString(_cursorIndexOfInsecticideTreatment);
            final String _tmpInsecticideTreatmentUnit;
            _tmpInsecticideTreatmentUnit = _cursor.getString(_cursorIndexOfInsecticideTreatmentUnit);
            final String _tmpInsecticideTreatmentName;
            _tmpInsecticideTreatmentName = _cursor.getString(_cursorIndexOfInsecticideTreatmentName);
            final String _tmpFungicideTreatment;
            _tmpFungicideTreatment = _cursor.getString(_cursorIndexOfFungicideTreatment);
            final String _tmpFungicideTreatmentUnit;
            _tmpFungicideTreatmentUnit = _cursor.getString(_cursorIndexOfFungicideTreatmentUnit);
            final String _tmpFungicideTreatmentName;
            _tmpFungicideTreatmentName = _cursor.getString(_cursorIndexOfFungicideTreatmentName);
            final String _tmpSeedTreatment;
            _tmpSeedTreatment = _cursor.getString(_cursorIndexOfSeedTreatment);
            final String _tmpSeedTreatmentUnit;
            _tmpSeedTreatmentUnit = _cursor.getString(_cursorIndexOfSeedTreatmentUnit);
            final String _tmpSeedTreatmentName;
            _tmpSeedTreatmentName = _cursor.getString(_cursorIndexOfSeedTreatmentName);
            final String _tmpOtherTreatment;
            _tmpOtherTreatment = _cursor.getString(_cursorIndexOfOtherTreatment);
            final String _tmpOtherTreatmentUnit;
            _tmpOtherTreatmentUnit = _cursor.getString(_cursorIndexOfOtherTreatmentUnit);
            final String _tmpOtherTreatmentName;
            _tmpOtherTreatmentName = _cursor.getString(_cursorIndexOfOtherTreatmentName);
            final Integer _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getInt(_cursorIndexOfWatering);
            }
            final boolean _tmpFracture;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFracture);
            // The flags are decoded with non-zero means true for each row.
            _tmpFracture = _tmp_1 != 0;
            final boolean _tmpStubble;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStubble);
            _tmpStubble = _tmp_2 != 0;
            final boolean _tmpTillage5060;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTillage5060);
            _tmpTillage5060 = _tmp_3 != 0;
            final boolean _tmpTillage6070;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTillage6070);
            _tmpTillage6070 = _tmp_4 != 0;
            final boolean _tmpPlowing1620;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPlowing1620);
            _tmpPlowing1620 = _tmp_5 != 0;
            final boolean _tmpPlowing2125;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPlowing2125);
            _tmpPlowing2125 = _tmp_6 != 0;
            final boolean _tmpPlowing2632;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlowing2632);
            _tmpPlowing2632 = _tmp_7 != 0;
            final boolean _tmpScarifyingRingCylinder;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfScarifyingRingCylinder);
            _tmpScarifyingRingCylinder = _tmp_8 != 0;
            final boolean _tmpScarifyingSmoothCylinder;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfScarifyingSmoothCylinder);
            _tmpScarifyingSmoothCylinder = _tmp_9 != 0;
            final boolean _tmpScarifyingChainHarrow;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfScarifyingChainHarrow);
            _tmpScarifyingChainHarrow = _tmp_10 != 0;
            final boolean _tmpScarifyingLightDisk;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfScarifyingLightDisk);
            _tmpScarifyingLightDisk = _tmp_11 != 0;
            final boolean _tmpScarifyingHeavyDisk;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfScarifyingHeavyDisk);
            _tmpScarifyingHeavyDisk = _tmp_12 != 0;
            final boolean _tmpScarifyingHeavyGear;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfScarifyingHeavyGear);
            _tmpScarifyingHeavyGear = _tmp_13 != 0;
            final boolean _tmpScarifyingGearSmooth;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfScarifyingGearSmooth);
            _tmpScarifyingGearSmooth = _tmp_14 != 0;
            final boolean _tmpScarifyingMultitiller;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfScarifyingMultitiller);
            _tmpScarifyingMultitiller = _tmp_15 != 0;
            final boolean _tmpScarifyingRotaryHarrow;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfScarifyingRotaryHarrow);
            _tmpScarifyingRotaryHarrow = _tmp_16 != 0;
            final boolean _tmpSprungCombinatoring;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSprungCombinatoring);
            _tmpSprungCombinatoring = _tmp_17 != 0;
            final boolean _tmpShovelCombinatoring;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfShovelCombinatoring);
            _tmpShovelCombinatoring = _tmp_18 != 0;
            final boolean _tmpHarrowing;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfHarrowing);
            _tmpHarrowing = _tmp_19 != 0;
            final boolean _tmpGearSmoothing;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfGearSmoothing);
            _tmpGearSmoothing = _tmp_20 != 0;
            final boolean _tmpCompactor;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfCompactor);
            _tmpCompactor = _tmp_21 != 0;
            final boolean _tmpSowing;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfSowing);
            _tmpSowing = _tmp_22 != 0;
            final boolean _tmpHarvest;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfHarvest);
            _tmpHarvest = _tmp_23 != 0;
            final boolean _tmpBaling;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBaling);
            _tmpBaling = _tmp_24 != 0;
            final boolean _tmpSilage;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfSilage);
            _tmpSilage = _tmp_25 != 0;
            final String _tmpPests;
            _tmpPests = _cursor.getString(_cursorIndexOfPests);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Timestamp _tmpCreated;
            final Long _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_26);
            final Timestamp _tmpLastChange;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            // last_change is rebuilt for each returned row. It was at or above the bound in SQL,
            // before this conversion back to a Timestamp.
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_27);
            final Timestamp _tmpLastSync;
            final Long _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_28);
            // One CalendarDatas is built per row with the same 65 positional arguments as the
            // other readers.
            _item = new CalendarDatas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCropId,_tmpDate,_tmpManure,_tmpLiquidArtificialsN,_tmpLiquidArtificialsP,_tmpLiquidArtificialsK,_tmpArtificialsN,_tmpArtificialsP,_tmpArtificialsK,_tmpArtificialsOther,_tmpFoliarS,_tmpFoliarB,_tmpFoliarOther,_tmpWeedControl,_tmpWeedControlUnit,_tmpWeedControlName,_tmpSoilDecontamination,_tmpSoilDecontaminationUnit,_tmpSoilDecontaminationName,_tmpInsecticideTreatment,_tmpInsecticideTreatmentUnit,_tmpInsecticideTreatmentName,_tmpFungicideTreatment,_tmpFungicideTreatmentUnit,_tmpFungicideTreatmentName,_tmpSeedTreatment,_tmpSeedTreatmentUnit,_tmpSeedTreatmentName,_tmpOtherTreatment,_tmpOtherTreatmentUnit,_tmpOtherTreatmentName,_tmpWatering,_tmpFracture,_tmpStubble,_tmpTillage5060,_tmpTillage6070,_tmpPlowing1620,_tmpPlowing2125,_tmpPlowing2632,_tmpScarifyingRingCylinder,_tmpScarifyingSmoothCylinder,_tmpScarifyingChainHarrow,_tmpScarifyingLightDisk,_tmpScarifyingHeavyDisk,_tmpScarifyingHeavyGear,_tmpScarifyingGearSmooth,_tmpScarifyingMultitiller,_tmpScarifyingRotaryHarrow,_tmpSprungCombinatoring,_tmpShovelCombinatoring,_tmpHarrowing,_tmpGearSmoothing,_tmpCompactor,_tmpSowing,_tmpHarvest,_tmpBaling,_tmpSilage,_tmpPests,_tmpNotes,_tmpCreated,_tmpLastChange,_tmpLastSync);
            // Rows are added in cursor order. That order is unspecified because the SQL has no
            // ORDER BY.
            _result.add(_item);
          }
          // The list is complete before the finally block closes the cursor, so no entity refers
          // to cursor state after it is closed.
          return _result;
        } finally {
          // Cursor close and statement release happen whether the loop finished or a conversion
          // threw partway through.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to the rows of one crop whose date falls on or between two day strings, sorted by
  // day. date_start and date_end must be in the year-month-day text form the SQL produces for the
  // comparison to work.
  @Override
  public Object getMonthDataByCrop(final int crop_id, final String date_start,
      final String date_end, final Continuation<? super List<CalendarDatas>> $completion) {
    // strftime with 'unixepoch' reads the stored date as seconds since the Unix epoch, in UTC, and
    // formats it as zero-padded year-month-day text. The bounds are then compared as text, which
    // orders correctly only because each part has a fixed width, biggest part first. A bound with
    // month 09 sorts before 10, while an unpadded 9 would sort after 10. Both ends are inclusive
    // and compared by day, so any time on the end day is included. Rows on the same day have no
    // defined order.
    final String _sql = "\n"
        + "        SELECT * FROM \n"
        + "            calendar_datas \n"
        + "        WHERE \n"
        + "            crop_id=? AND \n"
        + "            strftime('%Y-%m-%d', date, 'unixepoch')>=? AND\n"
        + "            strftime('%Y-%m-%d', date, 'unixepoch')<=? \n"
        + "        ORDER BY DATE(date, 'unixepoch') ASC\n"
        + "        ";
    // The pooled statement is sized for three arguments, matching the three placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // crop_id goes to placeholder 1 as an exact numeric match.
    _statement.bindLong(_argIndex, crop_id);
    _argIndex = 2;
    // A null start bound is bound as NULL. Any comparison with NULL is never true in SQL, so a
    // null date_start returns an empty list rather than an open-ended range.
    if (date_start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date_start);
    }
    _argIndex = 3;
    // The same holds for the end bound: a null date_end makes the upper test fail for every row
    // and the list comes back empty.
    if (date_end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date_end);
    }
    // This runs as a read on the query executor. All three arguments are already bound before it
    // is scheduled.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CalendarDatas>>() {
      @Override
      public List<CalendarDatas> call() throws Exception {
        // The cursor holds rows already filtered and sorted by SQLite. The Java side does no date
        // checks of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are looked up by name before the loop, as in the other list
          // readers.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfManure = CursorUtil.getColumnIndexOrThrow(_cursor, "manure");
          final int _cursorIndexOfLiquidArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials");
          final int _cursorIndexOfLiquidArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_p");
          final int _cursorIndexOfLiquidArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_k");
          final int _cursorIndexOfArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_n");
          final int _cursorIndexOfArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_p");
          final int _cursorIndexOfArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_k");
          final int _cursorIndexOfArtificialsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_other");
          final int _cursorIndexOfFoliarS = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_s");
          final int _cursorIndexOfFoliarB = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_b");
          final int _cursorIndexOfFoliarOther = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_other");
          final int _cursorIndexOfWeedControl = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control");
          final int _cursorIndexOfWeedControlUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_unit");
          final int _cursorIndexOfWeedControlName = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_name");
          final int _cursorIndexOfSoilDecontamination = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination");
          final int _cursorIndexOfSoilDecontaminationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_unit");
          final int _cursorIndexOfSoilDecontaminationName = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_name");
          final int _cursorIndexOfInsecticideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment");
          final int _cursorIndexOfInsecticideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_unit");
          final int _cursorIndexOfInsecticideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_name");
          final int _cursorIndexOfFungicideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment");
          final int _cursorIndexOfFungicideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_unit");
          final int _cursorIndexOfFungicideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_name");
          final int _cursorIndexOfSeedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment");
          final int _cursorIndexOfSeedTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_unit");
          final int _cursorIndexOfSeedTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_name");
          final int _cursorIndexOfOtherTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment");
          final int _cursorIndexOfOtherTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_unit");
          final int _cursorIndexOfOtherTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_name");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "watering");
          final int _cursorIndexOfFracture = CursorUtil.getColumnIndexOrThrow(_cursor, "fracture");
          final int _cursorIndexOfStubble = CursorUtil.getColumnIndexOrThrow(_cursor, "stubble");
          final int _cursorIndexOfTillage5060 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_50_60");
          final int _cursorIndexOfTillage6070 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_60_70");
          final int _cursorIndexOfPlowing1620 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_16_20");
          final int _cursorIndexOfPlowing2125 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_21_25");
          final int _cursorIndexOfPlowing2632 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_26_32");
          final int _cursorIndexOfScarifyingRingCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_ring_cylinder");
          final int _cursorIndexOfScarifyingSmoothCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_smooth_cylinder");
          final int _cursorIndexOfScarifyingChainHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_chain_harrow");
          final int _cursorIndexOfScarifyingLightDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_light_disk");
          final int _cursorIndexOfScarifyingHeavyDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_disk");
          final int _cursorIndexOfScarifyingHeavyGear = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_gear");
          final int _cursorIndexOfScarifyingGearSmooth = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_gear_smooth");
          final int _cursorIndexOfScarifyingMultitiller = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_multitiller");
          final int _cursorIndexOfScarifyingRotaryHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_rotary_harrow");
          final int _cursorIndexOfSprungCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "sprung_combinatoring");
          final int _cursorIndexOfShovelCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "shovel_combinatoring");
          final int _cursorIndexOfHarrowing = CursorUtil.getColumnIndexOrThrow(_cursor, "harrowing");
          final int _cursorIndexOfGearSmoothing = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_smoothing");
          final int _cursorIndexOfCompactor = CursorUtil.getColumnIndexOrThrow(_cursor, "compactor");
          final int _cursorIndexOfSowing = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest");
          final int _cursorIndexOfBaling = CursorUtil.getColumnIndexOrThrow(_cursor, "baling");
          final int _cursorIndexOfSilage = CursorUtil.getColumnIndexOrThrow(_cursor, "silage");
          final int _cursorIndexOfPests = CursorUtil.getColumnIndexOrThrow(_cursor, "pests");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // The list is presized to the filtered row count, so an empty range gives an empty list.
          final List<CalendarDatas> _result = new ArrayList<CalendarDatas>(_cursor.getCount());
          // Rows are visited in the SQL's ascending day order, and the list keeps that order.
          while(_cursor.moveToNext()) {
            final CalendarDatas _item;
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpCropId;
            _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // The Date built here comes from the same stored number that strftime formatted in the
            // SQL filter, converted by fromDate instead.
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Integer _tmpManure;
            if (_cursor.isNull(_cursorIndexOfManure)) {
              _tmpManure = null;
            } else {
              _tmpManure = _cursor.getInt(_cursorIndexOfManure);
            }
            final Integer _tmpLiquidArtificialsN;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsN)) {
              _tmpLiquidArtificialsN = null;
            } else {
              _tmpLiquidArtificialsN = _cursor.getInt(_cursorIndexOfLiquidArtificialsN);
            }
            final Integer _tmpLiquidArtificialsP;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsP)) {
              _tmpLiquidArtificialsP = null;
            } else {
              _tmpLiquidArtificialsP = _cursor.getInt(_cursorIndexOfLiquidArtificialsP);
            }
            final Integer _tmpLiquidArtificialsK;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsK)) {
              _tmpLiquidArtificialsK = null;
            } else {
              _tmpLiquidArtificialsK = _cursor.getInt(_cursorIndexOfLiquidArtificialsK);
            }
            final Integer _tmpArtificialsN;
            if (_cursor.isNull(_cursorIndexOfArtificialsN)) {
              _tmpArtificialsN = null;
            } else {
              _tmpArtificialsN = _cursor.getInt(_cursorIndexOfArtificialsN);
            }
            final Integer _tmpArtificialsP;
            if (_cursor.isNull(_cursorIndexOfArtificialsP)) {
              _tmpArtificialsP = null;
            } else {
              _tmpArtificialsP = _cursor.getInt(_cursorIndexOfArtificialsP);
            }
            final Integer _tmpArtificialsK;
            if (_cursor.isNull(_cursorIndexOfArtificialsK)) {
              _tmpArtificialsK = null;
            } else {
              _tmpArtificialsK = _cursor.getInt(_cursorIndexOfArtificialsK);
            }
            final String _tmpArtificialsOther;
            _tmpArtificialsOther = _cursor.getString(_cursorIndexOfArtificialsOther);
            final Integer _tmpFoliarS;
            if (_cursor.isNull(_cursorIndexOfFoliarS)) {
              _tmpFoliarS = null;
            } else {
              _tmpFoliarS = _cursor.getInt(_cursorIndexOfFoliarS);
            }
            final Integer _tmpFoliarB;
            if (_cursor.isNull(_cursorIndexOfFoliarB)) {
              _tmpFoliarB = null;
            } else {
              _tmpFoliarB = _cursor.getInt(_cursorIndexOfFoliarB);
            }
            final String _tmpFoliarOther;
            _tmpFoliarOther = _cursor.getString(_cursorIndexOfFoliarOther);
            final String _tmpWeedControl;
            _tmpWeedControl = _cursor.getString(_cursorIndexOfWeedControl);
            final String _tmpWeedControlUnit;
            _tmpWeedControlUnit = _cursor.getString(_cursorIndexOfWeedControlUnit);
            final String _tmpWeedControlName;
            _tmpWeedControlName = _cursor.getString(_cursorIndexOfWeedControlName);
            final String _tmpSoilDecontamination;
            _tmpSoilDecontamination = _cursor.getString(_cursorIndexOfSoilDecontamination);
            final String _tmpSoilDecontaminationUnit;
            _tmpSoilDecontaminationUnit = _cursor.getString(_cursorIndexOfSoilDecontaminationUnit);
            final String _tmpSoilDecontaminationName;
            _tmpSoilDecontaminationName = _cursor.getString(_cursorIndexOfSoilDecontaminationName);
            final String _tmpInsecticideTreatment;
            _tmpInsecticideTreatment = _cursor.getString(_cursorIndexOfInsecticideTreatment);
            final String _tmpInsecticideTreatmentUnit;
            _tmpInsecticideTreatmentUnit = _cursor.getString(_cursorIndexOfInsecticideTreatmentUnit);
            final String _tmpInsecticideTreatmentName;
            _tmpInsecticideTreatmentName = _cursor.getString(_cursorIndexOfInsecticideTreatmentName);
            final String _tmpFungicideTreatment;
            _tmpFungicideTreatment = _cursor.getString(_cursorIndexOfFungicideTreatment);
            final String _tmpFungicideTreatmentUnit;
            _tmpFungicideTreatmentUnit = _cursor.getString(_cursorIndexOfFungicideTreatmentUnit);
            final String _tmpFungicideTreatmentName;
            _tmpFungicideTreatmentName = _cursor.getString(_cursorIndexOfFungicideTreatmentName);
            final String _tmpSeedTreatment;
            _tmpSeedTreatment = _cursor.getString(_cursorIndexOfSeedTreatment);
            final String _tmpSeedTreatmentUnit;
            _tmpSeedTreatmentUnit = _cursor.getString(_cursorIndexOfSeedTreatmentUnit);
            final String _tmpSeedTreatmentName;
            _tmpSeedTreatmentName = _cursor.getString(_cursorIndexOfSeedTreatmentName);
            final String _tmpOtherTreatment;
            _tmpOtherTreatment = _cursor.getString(_cursorIndexOfOtherTreatment);
            final String _tmpOtherTreatmentUnit;
            _tmpOtherTreatmentUnit = _cursor.getString(_cursorIndexOfOtherTreatmentUnit);
            final String _tmpOtherTreatmentName;
            _tmpOtherTreatmentName = _cursor.getString(_cursorIndexOfOtherTreatmentName);
            final Integer _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getInt(_cursorIndexOfWatering);
            }
            final boolean _tmpFracture;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFracture);
            _tmpFracture = _tmp_1 != 0;
            final boolean _tmpStubble;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStubble);
            _tmpStubble = _tmp_2 != 0;
            final boolean _tmpTillage5060;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTillage5060);
            _tmpTillage5060 = _tmp_3 != 0;
            final boolean _tmpTillage6070;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTillage6070);
            _tmpTillage6070 = _tmp_4 != 0;
            final boolean _tmpPlowing1620;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPlowing1620);
            _tmpPlowing1620 = _tmp_5 != 0;
            final boolean _tmpPlowing2125;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPlowing2125);
            _tmpPlowing2125 = _tmp_6 != 0;
            final boolean _tmpPlowing2632;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlowing2632);
            _tmpPlowing2632 = _tmp_7 != 0;
            final boolean _tmpScarifyingRingCylinder;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfScarifyingRingCylinder);
            _tmpScarifyingRingCylinder = _tmp_8 != 0;
            final boolean _tmpScarifyingSmoothCylinder;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfScarifyingSmoothCylinder);
            _tmpScarifyingSmoothCylinder = _tmp_9 != 0;
            final boolean _tmpScarifyingChainHarrow;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfScarifyingChainHarrow);
            _tmpScarifyingChainHarrow = _tmp_10 != 0;
            final boolean _tmpScarifyingLightDisk;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfScarifyingLightDisk);
            _tmpScarifyingLightDisk = _tmp_11 != 0;
            final boolean _tmpScarifyingHeavyDisk;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfScarifyingHeavyDisk);
            _tmpScarifyingHeavyDisk = _tmp_12 != 0;
            final boolean _tmpScarifyingHeavyGear;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfScarifyingHeavyGear);
            _tmpScarifyingHeavyGear = _tmp_13 != 0;
            final boolean _tmpScarifyingGearSmooth;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfScarifyingGearSmooth);
            _tmpScarifyingGearSmooth = _tmp_14 != 0;
            final boolean _tmpScarifyingMultitiller;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfScarifyingMultitiller);
            _tmpScarifyingMultitiller = _tmp_15 != 0;
            final boolean _tmpScarifyingRotaryHarrow;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfScarifyingRotaryHarrow);
            _tmpScarifyingRotaryHarrow = _tmp_16 != 0;
            final boolean _tmpSprungCombinatoring;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSprungCombinatoring);
            _tmpSprungCombinatoring = _tmp_17 != 0;
            final boolean _tmpShovelCombinatoring;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfShovelCombinatoring);
            _tmpShovelCombinatoring = _tmp_18 != 0;
            final boolean _tmpHarrowing;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfHarrowing);
            _tmpHarrowing = _tmp_19 != 0;
            final boolean _tmpGearSmoothing;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfGearSmoothing);
            _tmpGearSmoothing = _tmp_20 != 0;
            final boolean _tmpCompactor;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfCompactor);
            _tmpCompactor = _tmp_21 != 0;
            final boolean _tmpSowing;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfSowing);
            _tmpSowing = _tmp_22 != 0;
            final boolean _tmpHarvest;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfHarvest);
            _tmpHarvest = _tmp_23 != 0;
            final boolean _tmpBaling;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBaling);
            _tmpBaling = _tmp_24 != 0;
            final boolean _tmpSilage;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfSilage);
            _tmpSilage = _tmp_25 != 0;
            final String _tmpPests;
            _tmpPests = _cursor.getString(_cursorIndexOfPests);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Timestamp _tmpCreated;
            final Long _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_26);
            final Timestamp _tmpLastChange;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_27);
            final Timestamp _tmpLastSync;
            final Long _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_28);
            // Each row becomes one CalendarDatas through the shared positional constructor.
            _item = new CalendarDatas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCropId,_tmpDate,_tmpManure,_tmpLiquidArtificialsN,_tmpLiquidArtificialsP,_tmpLiquidArtificialsK,_tmpArtificialsN,_tmpArtificialsP,_tmpArtificialsK,_tmpArtificialsOther,_tmpFoliarS,_tmpFoliarB,_tmpFoliarOther,_tmpWeedControl,_tmpWeedControlUnit,_tmpWeedControlName,_tmpSoilDecontamination,_tmpSoilDecontaminationUnit,_tmpSoilDecontaminationName,_tmpInsecticideTreatment,_tmpInsecticideTreatmentUnit,_tmpInsecticideTreatmentName,_tmpFungicideTreatment,_tmpFungicideTreatmentUnit,_tmpFungicideTreatmentName,_tmpSeedTreatment,_tmpSeedTreatmentUnit,_tmpSeedTreatmentName,_tmpOtherTreatment,_tmpOtherTreatmentUnit,_tmpOtherTreatmentName,_tmpWatering,_tmpFracture,_tmpStubble,_tmpTillage5060,_tmpTillage6070,_tmpPlowing1620,_tmpPlowing2125,_tmpPlowing2632,_tmpScarifyingRingCylinder,_tmpScarifyingSmoothCylinder,_tmpScarifyingChainHarrow,_tmpScarifyingLightDisk,_tmpScarifyingHeavyDisk,_tmpScarifyingHeavyGear,_tmpScarifyingGearSmooth,_tmpScarifyingMultitiller,_tmpScarifyingRotaryHarrow,_tmpSprungCombinatoring,_tmpShovelCombinatoring,_tmpHarrowing,_tmpGearSmoothing,_tmpCompactor,_tmpSowing,_tmpHarvest,_tmpBaling,_tmpSilage,_tmpPests,_tmpNotes,_tmpCreated,_tmpLastChange,_tmpLastSync);
            _result.add(_item);
          }
          // The returned list keeps the ascending day order from the query.
          return _result;
        } finally {
          // The cursor is closed and the statement released even if one row's conversion fails.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Resolves to every row for one crop, with no date filter and no ordering, as a possibly empty
  // list.
  @Override
  public Object getByCropId(final int crop_id,
      final Continuation<? super List<CalendarDatas>> $completion) {
    // With no ORDER BY, the rows come back in whatever order SQLite picks. Callers that need date
    // order should use getMonthDataByCrop or sort the list themselves.
    final String _sql = "SELECT * FROM calendar_datas WHERE crop_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // crop_id is bound as a long and matched exactly.
    _statement.bindLong(_argIndex, crop_id);
    // A read on the query executor, like the other lookups.
    return CoroutinesRoom.execute(__db, false, new Callable<List<CalendarDatas>>() {
      @Override
      public List<CalendarDatas> call() throws Exception {
        // The uncopied cursor is walked once and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are resolved by name once, so a schema without one of these columns
          // throws here.
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCropId = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfManure = CursorUtil.getColumnIndexOrThrow(_cursor, "manure");
          final int _cursorIndexOfLiquidArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials");
          final int _cursorIndexOfLiquidArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_p");
          final int _cursorIndexOfLiquidArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "liquid_artificials_k");
          final int _cursorIndexOfArtificialsN = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_n");
          final int _cursorIndexOfArtificialsP = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_p");
          final int _cursorIndexOfArtificialsK = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_k");
          final int _cursorIndexOfArtificialsOther = CursorUtil.getColumnIndexOrThrow(_cursor, "artificials_other");
          final int _cursorIndexOfFoliarS = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_s");
          final int _cursorIndexOfFoliarB = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_b");
          final int _cursorIndexOfFoliarOther = CursorUtil.getColumnIndexOrThrow(_cursor, "foliar_other");
          final int _cursorIndexOfWeedControl = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control");
          final int _cursorIndexOfWeedControlUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_unit");
          final int _cursorIndexOfWeedControlName = CursorUtil.getColumnIndexOrThrow(_cursor, "weed_control_name");
          final int _cursorIndexOfSoilDecontamination = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination");
          final int _cursorIndexOfSoilDecontaminationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_unit");
          final int _cursorIndexOfSoilDecontaminationName = CursorUtil.getColumnIndexOrThrow(_cursor, "soil_decontamination_name");
          final int _cursorIndexOfInsecticideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment");
          final int _cursorIndexOfInsecticideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_unit");
          final int _cursorIndexOfInsecticideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "insecticide_treatment_name");
          final int _cursorIndexOfFungicideTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment");
          final int _cursorIndexOfFungicideTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_unit");
          final int _cursorIndexOfFungicideTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "fungicide_treatment_name");
          final int _cursorIndexOfSeedTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment");
          final int _cursorIndexOfSeedTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_unit");
          final int _cursorIndexOfSeedTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "seed_coating_treatment_name");
          final int _cursorIndexOfOtherTreatment = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment");
          final int _cursorIndexOfOtherTreatmentUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_unit");
          final int _cursorIndexOfOtherTreatmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "other_treatment_name");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "watering");
          final int _cursorIndexOfFracture = CursorUtil.getColumnIndexOrThrow(_cursor, "fracture");
          final int _cursorIndexOfStubble = CursorUtil.getColumnIndexOrThrow(_cursor, "stubble");
          final int _cursorIndexOfTillage5060 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_50_60");
          final int _cursorIndexOfTillage6070 = CursorUtil.getColumnIndexOrThrow(_cursor, "tillage_60_70");
          final int _cursorIndexOfPlowing1620 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_16_20");
          final int _cursorIndexOfPlowing2125 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_21_25");
          final int _cursorIndexOfPlowing2632 = CursorUtil.getColumnIndexOrThrow(_cursor, "plowing_26_32");
          final int _cursorIndexOfScarifyingRingCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_ring_cylinder");
          final int _cursorIndexOfScarifyingSmoothCylinder = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_smooth_cylinder");
          final int _cursorIndexOfScarifyingChainHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_chain_harrow");
          final int _cursorIndexOfScarifyingLightDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_light_disk");
          final int _cursorIndexOfScarifyingHeavyDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_disk");
          final int _cursorIndexOfScarifyingHeavyGear = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_heavy_gear");
          final int _cursorIndexOfScarifyingGearSmooth = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_gear_smooth");
          final int _cursorIndexOfScarifyingMultitiller = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_multitiller");
          final int _cursorIndexOfScarifyingRotaryHarrow = CursorUtil.getColumnIndexOrThrow(_cursor, "scarifying_rotary_harrow");
          final int _cursorIndexOfSprungCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "sprung_combinatoring");
          final int _cursorIndexOfShovelCombinatoring = CursorUtil.getColumnIndexOrThrow(_cursor, "shovel_combinatoring");
          final int _cursorIndexOfHarrowing = CursorUtil.getColumnIndexOrThrow(_cursor, "harrowing");
          final int _cursorIndexOfGearSmoothing = CursorUtil.getColumnIndexOrThrow(_cursor, "gear_smoothing");
          final int _cursorIndexOfCompactor = CursorUtil.getColumnIndexOrThrow(_cursor, "compactor");
          final int _cursorIndexOfSowing = CursorUtil.getColumnIndexOrThrow(_cursor, "sowing");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "harvest");
          final int _cursorIndexOfBaling = CursorUtil.getColumnIndexOrThrow(_cursor, "baling");
          final int _cursorIndexOfSilage = CursorUtil.getColumnIndexOrThrow(_cursor, "silage");
          final int _cursorIndexOfPests = CursorUtil.getColumnIndexOrThrow(_cursor, "pests");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "last_change");
          final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "last_sync");
          // The list is presized from the row count, and a crop with no rows gives an empty list.
          final List<CalendarDatas> _result = new ArrayList<CalendarDatas>(_cursor.getCount());
          // The loop starts before the first row and reads until moveToNext reports no more rows.
          while(_cursor.moveToNext()) {
            final CalendarDatas _item;
            final Integer _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getInt(_cursorIndexOfLocalId);
            }
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpCropId;
            _tmpCropId = _cursor.getInt(_cursorIndexOfCropId);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            // fromDate receives null for a NULL date, as in the other readers.
            _tmpDate = DateTypeConverters.fromDate(_tmp);
            final Integer _tmpManure;
            if (_cursor.isNull(_cursorIndexOfManure)) {
              _tmpManure = null;
            } else {
              _tmpManure = _cursor.getInt(_cursorIndexOfManure);
            }
            final Integer _tmpLiquidArtificialsN;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsN)) {
              _tmpLiquidArtificialsN = null;
            } else {
              _tmpLiquidArtificialsN = _cursor.getInt(_cursorIndexOfLiquidArtificialsN);
            }
            final Integer _tmpLiquidArtificialsP;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsP)) {
              _tmpLiquidArtificialsP = null;
            } else {
              _tmpLiquidArtificialsP = _cursor.getInt(_cursorIndexOfLiquidArtificialsP);
            }
            final Integer _tmpLiquidArtificialsK;
            if (_cursor.isNull(_cursorIndexOfLiquidArtificialsK)) {
              _tmpLiquidArtificialsK = null;
            } else {
              _tmpLiquidArtificialsK = _cursor.getInt(_cursorIndexOfLiquidArtificialsK);
            }
            final Integer _tmpArtificialsN;
            if (_cursor.isNull(_cursorIndexOfArtificialsN)) {
              _tmpArtificialsN = null;
            } else {
              _tmpArtificialsN = _cursor.getInt(_cursorIndexOfArtificialsN);
            }
            final Integer _tmpArtificialsP;
            if (_cursor.isNull(_cursorIndexOfArtificialsP)) {
              _tmpArtificialsP = null;
            } else {
              _tmpArtificialsP = _cursor.getInt(_cursorIndexOfArtificialsP);
            }
            final Integer _tmpArtificialsK;
            if (_cursor.isNull(_cursorIndexOfArtificialsK)) {
              _tmpArtificialsK = null;
            } else {
              _tmpArtificialsK = _cursor.getInt(_cursorIndexOfArtificialsK);
            }
            final String _tmpArtificialsOther;
            _tmpArtificialsOther = _cursor.getString(_cursorIndexOfArtificialsOther);
            final Integer _tmpFoliarS;
            if (_cursor.isNull(_cursorIndexOfFoliarS)) {
              _tmpFoliarS = null;
            } else {
              _tmpFoliarS = _cursor.getInt(_cursorIndexOfFoliarS);
            }
            final Integer _tmpFoliarB;
            if (_cursor.isNull(_cursorIndexOfFoliarB)) {
              _tmpFoliarB = null;
            } else {
              _tmpFoliarB = _cursor.getInt(_cursorIndexOfFoliarB);
            }
            final String _tmpFoliarOther;
            _tmpFoliarOther = _cursor.getString(_cursorIndexOfFoliarOther);
            final String _tmpWeedControl;
            _tmpWeedControl = _cursor.getString(_cursorIndexOfWeedControl);
            final String _tmpWeedControlUnit;
            _tmpWeedControlUnit = _cursor.getString(_cursorIndexOfWeedControlUnit);
            final String _tmpWeedControlName;
            _tmpWeedControlName = _cursor.getString(_cursorIndexOfWeedControlName);
            final String _tmpSoilDecontamination;
            _tmpSoilDecontamination = _cursor.getString(_cursorIndexOfSoilDecontamination);
            final String _tmpSoilDecontaminationUnit;
            _tmpSoilDecontaminationUnit = _cursor.getString(_cursorIndexOfSoilDecontaminationUnit);
            final String _tmpSoilDecontaminationName;
            _tmpSoilDecontaminationName = _cursor.getString(_cursorIndexOfSoilDecontaminationName);
            final String _tmpInsecticideTreatment;
            _tmpInsecticideTreatment = _cursor.getString(_cursorIndexOfInsecticideTreatment);
            final String _tmpInsecticideTreatmentUnit;
            _tmpInsecticideTreatmentUnit = _cursor.getString(_cursorIndexOfInsecticideTreatmentUnit);
            final String _tmpInsecticideTreatmentName;
            _tmpInsecticideTreatmentName = _cursor.getString(_cursorIndexOfInsecticideTreatmentName);
            final String _tmpFungicideTreatment;
            _tmpFungicideTreatment = _cursor.getString(_cursorIndexOfFungicideTreatment);
            final String _tmpFungicideTreatmentUnit;
            _tmpFungicideTreatmentUnit = _cursor.getString(_cursorIndexOfFungicideTreatmentUnit);
            final String _tmpFungicideTreatmentName;
            _tmpFungicideTreatmentName = _cursor.getString(_cursorIndexOfFungicideTreatmentName);
            final String _tmpSeedTreatment;
            _tmpSeedTreatment = _cursor.getString(_cursorIndexOfSeedTreatment);
            final String _tmpSeedTreatmentUnit;
            _tmpSeedTreatmentUnit = _cursor.getString(_cursorIndexOfSeedTreatmentUnit);
            final String _tmpSeedTreatmentName;
            _tmpSeedTreatmentName = _cursor.getString(_cursorIndexOfSeedTreatmentName);
            final String _tmpOtherTreatment;
            _tmpOtherTreatment = _cursor.getString(_cursorIndexOfOtherTreatment);
            final String _tmpOtherTreatmentUnit;
            _tmpOtherTreatmentUnit = _cursor.getString(_cursorIndexOfOtherTreatmentUnit);
            final String _tmpOtherTreatmentName;
            _tmpOtherTreatmentName = _cursor.getString(_cursorIndexOfOtherTreatmentName);
            final Integer _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getInt(_cursorIndexOfWatering);
            }
            final boolean _tmpFracture;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFracture);
            // Non-zero means true, matching how the writers encode the flags.
            _tmpFracture = _tmp_1 != 0;
            final boolean _tmpStubble;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStubble);
            _tmpStubble = _tmp_2 != 0;
            final boolean _tmpTillage5060;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTillage5060);
            _tmpTillage5060 = _tmp_3 != 0;
            final boolean _tmpTillage6070;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfTillage6070);
            _tmpTillage6070 = _tmp_4 != 0;
            final boolean _tmpPlowing1620;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPlowing1620);
            _tmpPlowing1620 = _tmp_5 != 0;
            final boolean _tmpPlowing2125;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPlowing2125);
            _tmpPlowing2125 = _tmp_6 != 0;
            final boolean _tmpPlowing2632;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlowing2632);
            _tmpPlowing2632 = _tmp_7 != 0;
            final boolean _tmpScarifyingRingCylinder;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfScarifyingRingCylinder);
            _tmpScarifyingRingCylinder = _tmp_8 != 0;
            final boolean _tmpScarifyingSmoothCylinder;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfScarifyingSmoothCylinder);
            _tmpScarifyingSmoothCylinder = _tmp_9 != 0;
            final boolean _tmpScarifyingChainHarrow;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfScarifyingChainHarrow);
            _tmpScarifyingChainHarrow = _tmp_10 != 0;
            final boolean _tmpScarifyingLightDisk;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfScarifyingLightDisk);
            _tmpScarifyingLightDisk = _tmp_11 != 0;
            final boolean _tmpScarifyingHeavyDisk;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfScarifyingHeavyDisk);
            _tmpScarifyingHeavyDisk = _tmp_12 != 0;
            final boolean _tmpScarifyingHeavyGear;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfScarifyingHeavyGear);
            _tmpScarifyingHeavyGear = _tmp_13 != 0;
            final boolean _tmpScarifyingGearSmooth;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfScarifyingGearSmooth);
            _tmpScarifyingGearSmooth = _tmp_14 != 0;
            final boolean _tmpScarifyingMultitiller;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfScarifyingMultitiller);
            _tmpScarifyingMultitiller = _tmp_15 != 0;
            final boolean _tmpScarifyingRotaryHarrow;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfScarifyingRotaryHarrow);
            _tmpScarifyingRotaryHarrow = _tmp_16 != 0;
            final boolean _tmpSprungCombinatoring;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfSprungCombinatoring);
            _tmpSprungCombinatoring = _tmp_17 != 0;
            final boolean _tmpShovelCombinatoring;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfShovelCombinatoring);
            _tmpShovelCombinatoring = _tmp_18 != 0;
            final boolean _tmpHarrowing;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfHarrowing);
            _tmpHarrowing = _tmp_19 != 0;
            final boolean _tmpGearSmoothing;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfGearSmoothing);
            _tmpGearSmoothing = _tmp_20 != 0;
            final boolean _tmpCompactor;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfCompactor);
            _tmpCompactor = _tmp_21 != 0;
            final boolean _tmpSowing;
            final int _tmp_22;
            _tmp_22 = _cursor.getInt(_cursorIndexOfSowing);
            _tmpSowing = _tmp_22 != 0;
            final boolean _tmpHarvest;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfHarvest);
            _tmpHarvest = _tmp_23 != 0;
            final boolean _tmpBaling;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBaling);
            _tmpBaling = _tmp_24 != 0;
            final boolean _tmpSilage;
            final int _tmp_25;
            _tmp_25 = _cursor.getInt(_cursorIndexOfSilage);
            _tmpSilage = _tmp_25 != 0;
            final String _tmpPests;
            _tmpPests = _cursor.getString(_cursorIndexOfPests);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Timestamp _tmpCreated;
            final Long _tmp_26;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _cursor.getLong(_cursorIndexOfCreated);
            }
            // Timestamps come back through fromTimestamp, so a NULL column yields a null
            // Timestamp.
            _tmpCreated = TimestampTypeConverters.fromTimestamp(_tmp_26);
            final Timestamp _tmpLastChange;
            final Long _tmp_27;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = TimestampTypeConverters.fromTimestamp(_tmp_27);
            final Timestamp _tmpLastSync;
            final Long _tmp_28;
            if (_cursor.isNull(_cursorIndexOfLastSync)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getLong(_cursorIndexOfLastSync);
            }
            _tmpLastSync = TimestampTypeConverters.fromTimestamp(_tmp_28);
            // The same 65-argument constructor call as the other readers. Changing the entity
            // means changing it in all five places.
            _item = new CalendarDatas(_tmpLocalId,_tmpId,_tmpUserId,_tmpCropId,_tmpDate,_tmpManure,_tmpLiquidArtificialsN,_tmpLiquidArtificialsP,_tmpLiquidArtificialsK,_tmpArtificialsN,_tmpArtificialsP,_tmpArtificialsK,_tmpArtificialsOther,_tmpFoliarS,_tmpFoliarB,_tmpFoliarOther,_tmpWeedControl,_tmpWeedControlUnit,_tmpWeedControlName,_tmpSoilDecontamination,_tmpSoilDecontaminationUnit,_tmpSoilDecontaminationName,_tmpInsecticideTreatment,_tmpInsecticideTreatmentUnit,_tmpInsecticideTreatmentName,_tmpFungicideTreatment,_tmpFungicideTreatmentUnit,_tmpFungicideTreatmentName,_tmpSeedTreatment,_tmpSeedTreatmentUnit,_tmpSeedTreatmentName,_tmpOtherTreatment,_tmpOtherTreatmentUnit,_tmpOtherTreatmentName,_tmpWatering,_tmpFracture,_tmpStubble,_tmpTillage5060,_tmpTillage6070,_tmpPlowing1620,_tmpPlowing2125,_tmpPlowing2632,_tmpScarifyingRingCylinder,_tmpScarifyingSmoothCylinder,_tmpScarifyingChainHarrow,_tmpScarifyingLightDisk,_tmpScarifyingHeavyDisk,_tmpScarifyingHeavyGear,_tmpScarifyingGearSmooth,_tmpScarifyingMultitiller,_tmpScarifyingRotaryHarrow,_tmpSprungCombinatoring,_tmpShovelCombinatoring,_tmpHarrowing,_tmpGearSmoothing,_tmpCompactor,_tmpSowing,_tmpHarvest,_tmpBaling,_tmpSilage,_tmpPests,_tmpNotes,_tmpCreated,_tmpLastChange,_tmpLastSync);
            _result.add(_item);
          }
          // The list is returned in cursor order, which is unspecified here.
          return _result;
        } finally {
          // Cleanup in finally closes the cursor and returns the pooled statement on both the
          // normal and the failing path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
