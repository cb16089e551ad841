/*
 * Maps UserTB objects to rows of the USER_GDB SQLite table for greenDAO's AbstractDao, keyed by a
 * nullable Long id. The schema built by createTable, the Properties ordinals, the bind indexes in
 * both bindValues methods and the cursor offsets in readEntity all follow one column order, id
 * first and regTime last. Every column except id and REG_TIME may be NULL, and a null field is
 * bound or read as SQL NULL. After an insert the assigned rowid goes back into the entity, and
 * hasKey tells greenDAO whether one is already set.
 */
package cn.evvomex.passenger.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.evvomex.passenger.db.UserTB;

public class UserTBDao extends AbstractDao<UserTB, Long> {

    /**
     * Must equal the quoted table name in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "USER_GDB";

    /**
     * Properties of entity UserTB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal is the cursor offset from the row start; the SQLite bind index is ordinal + 1.
         * The true flag marks the primary key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed Integer, so the column allows NULL, unlike the config DAO's int fields.
         */
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property Tel = new Property(2, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property Salt = new Property(6, String.class, "salt", false, "SALT");
        public final static Property Gender = new Property(7, String.class, "gender", false, "GENDER");
        public final static Property Score = new Property(8, String.class, "score", false, "SCORE");
        /**
         * Primitive long, so the column is NOT NULL and always bound at index 10.
         */
        public final static Property RegTime = new Property(9, long.class, "regTime", false, "REG_TIME");
    }


    public UserTBDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-aware constructor hands the DaoSession to AbstractDao.
     */
    public UserTBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists; true makes it a
        // no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the order used by Properties, bindValues and readEntity; adding
        // a column means updating all of them.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_GDB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"TEL\" TEXT," + // 2: tel
                "\"EMAIL\" TEXT," + // 3: email
                "\"USERNAME\" TEXT," + // 4: username
                "\"PASSWORD\" TEXT," + // 5: password
                "\"SALT\" TEXT," + // 6: salt
                "\"GENDER\" TEXT," + // 7: gender
                "\"SCORE\" TEXT," + // 8: score
                "\"REG_TIME\" INTEGER NOT NULL );"); // 9: regTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_GDB\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTB entity) {
        // Clears values left from an earlier entity on a reused statement, so each nullable field
        // skipped below ends up NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite picks the next rowid for the INTEGER PRIMARY KEY
        // column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            // The Integer is unboxed and widened to long for bindLong.
            stmt.bindLong(2, userId);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
 
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(7, salt);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(9, score);
        }
        // regTime has no null check because it is a primitive long and its column is NOT NULL.
        stmt.bindLong(10, entity.getRegTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTB entity) {
        // Identical bindings for greenDAO's DatabaseStatement abstraction; both overloads must
        // keep the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
 
        String salt = entity.getSalt();
        if (salt != null) {
            stmt.bindString(7, salt);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(8, gender);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(9, score);
        }
        stmt.bindLong(10, entity.getRegTime());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserTB entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id; greenDAO's save uses this to choose between
     * update and insert. The entity itself must not be null.
     */
    @Override
    public boolean hasKey(UserTB entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the key and cursor values back into entity instances
        // through updateKeyAfterInsert and readEntity(Cursor, UserTB, int).
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public UserTB readEntity(Cursor cursor, int offset) {
        // Column i of this entity is read at offset + i; with offset 0, id comes from column 0 and
        // regTime from column 9, and a larger offset skips columns of a joined table in front.
        UserTB entity = new UserTB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // salt
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // score
            cursor.getLong(offset + 9) // regTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserTB entity, int offset) {
        // Refreshes an existing instance in place; every field, nulls included, is replaced from
        // the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSalt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScore(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserTB entity, long rowId) {
        // Writes the rowid assigned on insert back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, so a row's key can be looked up without
        // building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
