/*
 * Maps HistoryPoiInfoEntityTB objects to a six-column SQLite table: a rowid key, three nullable
 * text fields (city name, address and poi) and two REAL coordinates declared NOT NULL. DaoMaster
 * calls createTable and dropTable. The greenDAO base class calls bindValues when writing rows and
 * readKey and readEntity when reading them. The column order in the DDL, the Property ordinals,
 * the 1-based bind indexes and the cursor offsets must agree. The coordinates are primitives, so
 * they are never null on either side.
 */
package cn.evvomex.passenger.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.evvomex.passenger.db.HistoryPoiInfoEntityTB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "HISTORY_POI_INFO_ENTITY_TB".
*/
public class HistoryPoiInfoEntityTBDao extends AbstractDao<HistoryPoiInfoEntityTB, Long> {

    /**
     * Must match the quoted name in both DDL strings below.
     */
    public static final String TABLENAME = "HISTORY_POI_INFO_ENTITY_TB";

    /**
     * Properties of entity HistoryPoiInfoEntityTB.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityName = new Property(1, String.class, "cityName", false, "CITY_NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Poi = new Property(3, String.class, "poi", false, "POI");
        /**
         * Latitude and longitude use the primitive double.class, which matches the NOT NULL REAL
         * columns in createTable. The entity cannot carry a null coordinate.
         */
        public final static Property Latitude = new Property(4, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(5, double.class, "longitude", false, "LONGITUDE");
    };


    public HistoryPoiInfoEntityTBDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    public HistoryPoiInfoEntityTBDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // An empty constraint makes creation fail if the table already exists; "IF NOT EXISTS "
        // makes it a no-op instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_POI_INFO_ENTITY_TB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY_NAME\" TEXT," + // 1: cityName
                "\"ADDRESS\" TEXT," + // 2: address
                "\"POI\" TEXT," + // 3: poi
                "\"LATITUDE\" REAL NOT NULL ," + // 4: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 5: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_POI_INFO_ENTITY_TB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryPoiInfoEntityTB entity) {
        // Clears parameters left from a previous use of the statement, so null text fields that
        // are skipped below are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, letting SQLite allocate a rowid on insert.
            stmt.bindLong(1, id);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            // Text fields are bound only when non-null: cityName at index 2, address at 3 and poi
            // at 4, one more than their ordinals.
            stmt.bindString(2, cityName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String poi = entity.getPoi();
        if (poi != null) {
            stmt.bindString(4, poi);
        }
        // The coordinates are bound with no null check, so the NOT NULL columns get a value on
        // every write.
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryPoiInfoEntityTB entity) {
        // Duplicate of the binding above for the SQLiteStatement type; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(2, cityName);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String poi = entity.getPoi();
        if (poi != null) {
            stmt.bindString(4, poi);
        }
        stmt.bindDouble(5, entity.getLatitude());
        stmt.bindDouble(6, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0. When this entity's columns start at cursor column 2, the key
        // is read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryPoiInfoEntityTB readEntity(Cursor cursor, int offset) {
        // The arguments must follow the entity constructor's parameter order. With offset 0, the
        // poi is read from column 3 and the longitude from column 5. The coordinates skip isNull
        // because their columns cannot be NULL.
        HistoryPoiInfoEntityTB entity = new HistoryPoiInfoEntityTB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // poi
            cursor.getDouble(offset + 4), // latitude
            cursor.getDouble(offset + 5) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryPoiInfoEntityTB entity, int offset) {
        // Overwrites every field of an existing object from the cursor, using the same offsets as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCityName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPoi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLatitude(cursor.getDouble(offset + 4));
        entity.setLongitude(cursor.getDouble(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryPoiInfoEntityTB entity, long rowId) {
        // Stores the rowid that insert produced in the entity, so the object knows its primary key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryPoiInfoEntityTB entity) {
        // Returns null for a null entity instead of throwing; hasKey below has no such guard.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryPoiInfoEntityTB entity) {
        // An id that is still null means the row has not been inserted yet or its key was never
        // set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows and refresh objects in place.
        return true;
    }
    
}
