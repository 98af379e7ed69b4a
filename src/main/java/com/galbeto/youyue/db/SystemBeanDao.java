/*
 * Maps SystemBean objects to the SYSTEM_BEAN table, which has two TEXT columns and no primary key.
 * On write, the type string is bound directly, and InfoConverter turns the list of DataBean
 * entries into one string. On read, the same converter rebuilds the list, and a NULL column
 * becomes a null field. The key type is Void and hasKey is always false, so there is no key to
 * load or update a single row by.
 */
package com.galbeto.youyue.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galbeto.youyue.bean.DataBean;
import com.galbeto.youyue.bean.InfoConverter;
import com.galbeto.youyue.bean.SystemBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SystemBeanDao extends AbstractDao<SystemBean, Void> {

    public static final String TABLENAME = "SYSTEM_BEAN";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the cursor offsets used
         * in readEntity.
         */
        public final static Property Type = new Property(0, String.class, "type", false, "TYPE");
        public final static Property Data = new Property(1, String.class, "data", false, "DATA");
    }

    private final InfoConverter converter = new InfoConverter();

    public SystemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SystemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_BEAN\" (" + //
                "\"TYPE\" TEXT," + // 0: type
                "\"DATA\" TEXT);"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemBean entity) {
        // Clearing first means a null field is left unbound, which SQLite reads as NULL, instead
        // of keeping a value from an earlier bind.
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            // Bind indexes are 1-based, while the cursor offsets below are 0-based.
            stmt.bindString(1, type);
        }
 
        List<DataBean> data = entity.getData();
        if (data != null) {
            stmt.bindString(2, converter.convertToDatabaseValue(data));
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but through Android's
     * SQLiteStatement, so any change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemBean entity) {
        stmt.clearBindings();
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(1, type);
        }
 
        List<DataBean> data = entity.getData();
        if (data != null) {
            stmt.bindString(2, converter.convertToDatabaseValue(data));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SystemBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so TYPE is at offset and
        // DATA at offset + 1.
        SystemBean entity = new SystemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // type
            cursor.isNull(offset + 1) ? null : converter.convertToEntityProperty(cursor.getString(offset + 1)) // data
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SystemBean entity, int offset) {
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : converter.convertToEntityProperty(cursor.getString(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SystemBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SystemBean entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SystemBean entity) {
        // The table has no key column, so no entity is ever reported as having a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
