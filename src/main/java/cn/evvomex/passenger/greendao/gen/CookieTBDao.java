/*
 * Maps CookieTB objects to rows of a two-column SQLite table through greenDAO: an _id key and a
 * SESSION text value. DaoMaster calls createTable and dropTable when it builds or rebuilds the
 * schema. The library's AbstractDao drives the other methods: it calls bindValues to fill insert
 * and update statements, and readKey and readEntity to turn cursor rows back into objects. The DDL
 * column order, the Property ordinals, the 1-based bind indexes and the cursor offsets must all
 * stay in step.
 */
package cn.evvomex.passenger.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.evvomex.passenger.db.CookieTB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "COOKIE_TB".
*/
public class CookieTBDao extends AbstractDao<CookieTB, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, so change all three together.
     */
    public static final String TABLENAME = "COOKIE_TB";

    /**
     * Properties of entity CookieTB.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor position and the key. The "_id" column is declared INTEGER
         * PRIMARY KEY, so SQLite treats it as the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Session = new Property(1, String.class, "session", false, "SESSION");
    };


    public CookieTBDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public CookieTBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false, creating the table when it already exists makes SQLite fail the
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COOKIE_TB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SESSION\" TEXT);"); // 1: session
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COOKIE_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CookieTB entity) {
        // A statement may be reused, so old parameters are cleared to NULL first. A field skipped
        // below because it is null is then stored as NULL instead of keeping a previous row's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: index 1 is column 0 (_id). A null id is left unbound, so
            // SQLite picks a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(2, session);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CookieTB entity) {
        // Same binding as the DatabaseStatement overload above; an edit to one must be copied to
        // the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(2, session);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first. With offset 3, the key is read from column 3 and the session from
        // column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CookieTB readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null instead of the 0 that getLong would
        // return.
        CookieTB entity = new CookieTB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // session
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CookieTB entity, int offset) {
        // Fills an existing object in place instead of allocating a new one, using the same
        // offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSession(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CookieTB entity, long rowId) {
        // Writes the rowid SQLite assigned back into the object so it has its key after insert;
        // _id is the rowid, so the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CookieTB entity) {
        // A null entity yields a null key here, while hasKey below dereferences the entity and so
        // needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CookieTB entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
