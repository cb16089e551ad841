/*
 * Maps UserConfigTB objects to a seven-column SQLite table. The table has a rowid key, two
 * integers (cfgId and cfgType) declared NOT NULL, and four nullable text fields: name, key, value
 * and brief. DaoMaster calls createTable and dropTable. The greenDAO base class calls bindValues
 * to write rows and readKey and readEntity to read them. The DDL column order, the Property
 * ordinals, the 1-based bind indexes and the cursor offsets have to stay aligned. The int fields
 * are primitives, so they never carry null in either direction.
 */
package cn.evvomex.passenger.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.evvomex.passenger.db.UserConfigTB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "USER_CONFIG_TB".
*/
public class UserConfigTBDao extends AbstractDao<UserConfigTB, Long> {

    /**
     * Must match the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_CONFIG_TB";

    /**
     * Properties of entity UserConfigTB.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. "_id" is INTEGER PRIMARY KEY and so serves as the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive int.class properties, CfgId here and CfgType at ordinal 3, match the
         * INTEGER NOT NULL columns in the DDL.
         */
        public final static Property CfgId = new Property(1, int.class, "cfgId", false, "CFG_ID");
        public final static Property CfgName = new Property(2, String.class, "cfgName", false, "CFG_NAME");
        public final static Property CfgType = new Property(3, int.class, "cfgType", false, "CFG_TYPE");
        public final static Property CfgKey = new Property(4, String.class, "cfgKey", false, "CFG_KEY");
        public final static Property CfgValue = new Property(5, String.class, "cfgValue", false, "CFG_VALUE");
        public final static Property Brief = new Property(6, String.class, "brief", false, "BRIEF");
    };


    public UserConfigTBDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserConfigTBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, creation fails if USER_CONFIG_TB is already present; with true
        // it is skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONFIG_TB\" (" +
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONFIG_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserConfigTB entity) {
        // Resets parameters from the statement's previous use, so text fields skipped below are
        // stored as NULL and not as stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound null id lets SQLite assign the rowid on insert.
            stmt.bindLong(1, id);
        }
        // cfgId is an int widened to long for bindLong. It is bound with no null check, so the NOT
        // NULL column always gets a value.
        stmt.bindLong(2, entity.getCfgId());

        String cfgName = entity.getCfgName();
        if (cfgName != null) {
            stmt.bindString(3, cfgName);
        }
        // cfgType is at index 4 and its ordinal is 3; like cfgId it is bound unconditionally.
        stmt.bindLong(4, entity.getCfgType());

        String cfgKey = entity.getCfgKey();
        if (cfgKey != null) {
            // Each text field is bound only when non-null, at its ordinal plus one: cfgKey is
            // ordinal 4 and goes to index 5.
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserConfigTB entity) {
        // Same binding for the SQLiteStatement type; keep both overloads identical.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, so with offset 4 it comes from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserConfigTB readEntity(Cursor cursor, int offset) {
        // The arguments follow the entity constructor's parameter order. The int fields use getInt
        // without isNull because their columns are NOT NULL. With offset 0, cfgType comes from
        // column 3 and brief from column 6.
        UserConfigTB entity = new UserConfigTB(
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
     
    @Override
    public void readEntity(Cursor cursor, UserConfigTB entity, int offset) {
        // Refreshes an existing object field by field with the same column offsets as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCfgId(cursor.getInt(offset + 1));
        entity.setCfgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCfgType(cursor.getInt(offset + 3));
        entity.setCfgKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCfgValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrief(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserConfigTB entity, long rowId) {
        // Copies the inserted rowid into the entity's id, so it matches the stored primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserConfigTB entity) {
        // A null entity gives a null key; hasKey below would throw on one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserConfigTB entity) {
        // A null id marks an object that has no key in the table yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update rows and refresh entities in place.
        return true;
    }
    
}
