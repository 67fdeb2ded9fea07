package com.anye.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.administrator.stuparentapp.bean.SiteListBean;

/**
 * DAO for table "SITE_LIST_BEAN".
 */
public class SiteListBeanDao extends AbstractDao<SiteListBean, Void> {

    public static final String TABLENAME = "SITE_LIST_BEAN";

    /**
     * Properties of entity SiteListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property SiteId = new Property(0, int.class, "siteId", false, "SITE_ID");
        public final static Property SiteName = new Property(1, String.class, "siteName", false, "SITE_NAME");
        public final static Property TotalPrice = new Property(2, int.class, "totalPrice", false, "TOTAL_PRICE");
    }

    public SiteListBeanDao(DaoConfig config) {
        super(config);
    }

    public SiteListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SITE_LIST_BEAN\" (" + //
                "\"SITE_ID\" INTEGER NOT NULL ," + // 0: siteId
                "\"SITE_NAME\" TEXT," + // 1: siteName
                "\"TOTAL_PRICE\" INTEGER NOT NULL );"); // 2: totalPrice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SITE_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SiteListBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSiteId());
        String siteName = entity.getSiteName();
        if (siteName != null) {
            stmt.bindString(2, siteName);
        }
        stmt.bindLong(3, entity.getTotalPrice());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SiteListBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public SiteListBean readEntity(Cursor cursor, int offset) {
        return new SiteListBean(
                cursor.getInt(offset + 0), // siteId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // siteName
                cursor.getInt(offset + 2) // totalPrice
        );
    }

    @Override
    public void readEntity(Cursor cursor, SiteListBean entity, int offset) {
        entity.setSiteId(cursor.getInt(offset + 0));
        entity.setSiteName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalPrice(cursor.getInt(offset + 2));
    }

    @Override
    protected final Void updateKeyAfterInsert(SiteListBean entity, long rowId) {
        // the table has no key
        return null;
    }

    @Override
    public Void getKey(SiteListBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(SiteListBean entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
