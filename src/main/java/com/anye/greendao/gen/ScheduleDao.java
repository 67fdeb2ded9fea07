package com.anye.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.administrator.stuparentapp.bean.Schedule;

/**
 * DAO for table "SCHEDULE".
 */
public class ScheduleDao extends AbstractDao<Schedule, Long> {

    public static final String TABLENAME = "SCHEDULE";

    /**
     * Properties of entity Schedule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        public final static Property CalendarId = new Property(1, int.class, "calendarId", false, "CALENDAR_ID");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property StartDate = new Property(4, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(5, String.class, "endDate", false, "END_DATE");
        public final static Property IsRemind = new Property(6, int.class, "isRemind", false, "IS_REMIND");
        public final static Property RemindTime = new Property(7, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property RepeatMode = new Property(8, String.class, "repeatMode", false, "REPEAT_MODE");
        public final static Property AdvanceNum = new Property(9, String.class, "advanceNum", false, "ADVANCE_NUM");
        public final static Property StartDateLong = new Property(10, long.class, "startDateLong", false, "START_DATE_LONG");
        public final static Property EndDateLong = new Property(11, long.class, "endDateLong", false, "END_DATE_LONG");
    }

    public ScheduleDao(DaoConfig config) {
        super(config);
    }

    public ScheduleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _Id
                "\"CALENDAR_ID\" INTEGER NOT NULL ," + // 1: calendarId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"CONTENT\" TEXT," + // 3: content
                "\"START_DATE\" TEXT," + // 4: startDate
                "\"END_DATE\" TEXT," + // 5: endDate
                "\"IS_REMIND\" INTEGER NOT NULL ," + // 6: isRemind
                "\"REMIND_TIME\" TEXT," + // 7: remindTime
                "\"REPEAT_MODE\" TEXT," + // 8: repeatMode
                "\"ADVANCE_NUM\" TEXT," + // 9: advanceNum
                "\"START_DATE_LONG\" INTEGER NOT NULL ," + // 10: startDateLong
                "\"END_DATE_LONG\" INTEGER NOT NULL );"); // 11: endDateLong
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Schedule entity) {
        stmt.clearBindings();
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        stmt.bindLong(2, entity.getCalendarId());
        stmt.bindLong(3, entity.getUserId());
        bindString(stmt, 4, entity.getContent());
        bindString(stmt, 5, entity.getStartDate());
        bindString(stmt, 6, entity.getEndDate());
        stmt.bindLong(7, entity.getIsRemind());
        bindString(stmt, 8, entity.getRemindTime());
        bindString(stmt, 9, entity.getRepeatMode());
        bindString(stmt, 10, entity.getAdvanceNum());
        stmt.bindLong(11, entity.getStartDateLong());
        stmt.bindLong(12, entity.getEndDateLong());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Schedule entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Schedule readEntity(Cursor cursor, int offset) {
        Schedule entity = new Schedule();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Schedule entity, int offset) {
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCalendarId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsRemind(cursor.getInt(offset + 6));
        entity.setRemindTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepeatMode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdvanceNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStartDateLong(cursor.getLong(offset + 10));
        entity.setEndDateLong(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(Schedule entity, long rowId) {
        entity.set_Id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Schedule entity) {
        return entity != null ? entity.get_Id() : null;
    }

    @Override
    public boolean hasKey(Schedule entity) {
        return entity.get_Id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
