/*
 * Maps UserConfigTB objects to rows of the USER_CONFIG_GDB SQLite table for greenDAO's
 * AbstractDao, with the Long id as the key. createTable and dropTable manage the table's schema.
 * The two bindValues methods write an entity's fields into an insert or update statement, and the
 * readEntity methods turn a cursor row back into an entity. Column order is shared by the CREATE
 * TABLE text, the Properties ordinals, the bind indexes and the cursor offsets, so all four must
 * change together.
 */
package cn.evvomex.passenger.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.evvomex.passenger.db.UserConfigTB;

public class UserConfigGDBDao extends AbstractDao<UserConfigTB, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_CONFIG_GDB";

    /**
     * Properties of entity UserConfigTB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal is the cursor offset from the row start and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as primitive int, so the column is NOT NULL and the value is always bound.
         */
        public final static Property CfgId = new Property(1, int.class, "cfgId", false, "CFG_ID");
        public final static Property CfgName = new Property(2, String.class, "cfgName", false, "CFG_NAME");
        public final static Property CfgType = new Property(3, int.class, "cfgType", false, "CFG_TYPE");
        public final static Property CfgKey = new Property(4, String.class, "cfgKey", false, "CFG_KEY");
        public final static Property CfgValue = new Property(5, String.class, "cfgValue", false, "CFG_VALUE");
        public final static Property Brief = new Property(6, String.class, "brief", false, "BRIEF");
    }


    public UserConfigGDBDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The DaoSession variant hands the session to AbstractDao.
     */
    public UserConfigGDBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "USER_CONFIG_GDB" (...),
        // so calling it again on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONFIG_GDB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CFG_ID\" INTEGER NOT NULL ," + // 1: cfgId
                "\"CFG_NAME\" TEXT," + // 2: cfgName
                "\"CFG_TYPE\" INTEGER NOT NULL ," + // 3: cfgType
                "\"CFG_KEY\" TEXT," + // 4: cfgKey
                "\"CFG_VALUE\" TEXT," + // 5: cfgValue
                "\"BRIEF\" TEXT);"); // 6: brief
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONFIG_GDB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserConfigTB entity) {
        // The statement may be reused for several entities, so old bindings are cleared first; any
        // nullable field skipped below is then bound as NULL and not left over from the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unset id stays NULL, and SQLite then assigns a rowid to the INTEGER PRIMARY KEY
        // column; updateKeyAfterInsert writes it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters are 1-based, so bind index = property ordinal + 1 (cfgId is ordinal 1,
        // index 2).
        stmt.bindLong(2, entity.getCfgId());
 
        String cfgName = entity.getCfgName();
        if (cfgName != null) {
            stmt.bindString(3, cfgName);
        }
        stmt.bindLong(4, entity.getCfgType());
 
        String cfgKey = entity.getCfgKey();
        if (cfgKey != null) {
            stmt.bindString(5, cfgKey);
        }
 
        String cfgValue = entity.getCfgValue();
        if (cfgValue != null) {
            stmt.bindString(6, cfgValue);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(7, brief);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserConfigTB entity) {
        // Same bindings as the SQLiteStatement version through greenDAO's database abstraction;
        // keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCfgId());
 
        String cfgName = entity.getCfgName();
        if (cfgName != null) {
            stmt.bindString(3, cfgName);
        }
        stmt.bindLong(4, entity.getCfgType());
 
        String cfgKey = entity.getCfgKey();
        if (cfgKey != null) {
            stmt.bindString(5, cfgKey);
        }
 
        String cfgValue = entity.getCfgValue();
        if (cfgValue != null) {
            stmt.bindString(6, cfgValue);
        }
 
        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(7, brief);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserConfigTB entity) {
        // A null entity yields a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public UserConfigTB readEntity(Cursor cursor, int offset) {
        // Reads columns at offset + ordinal, so the same mapping works when the row starts later
        // in a joined query; with offset 3, id is read from column 3 and brief from column 9.
        UserConfigTB entity = new UserConfigTB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cfgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cfgName
            cursor.getInt(offset + 3), // cfgType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cfgKey
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cfgValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // brief
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserConfigTB entity, int offset) {
        // Overwrites every field of an existing instance in place, nulls included, so no value
        // from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCfgId(cursor.getInt(offset + 1));
        entity.setCfgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCfgType(cursor.getInt(offset + 3));
        entity.setCfgKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCfgValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrief(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserConfigTB entity, long rowId) {
        // Stores the rowid SQLite assigned on insert into the entity, so a later update or delete
        // finds the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
