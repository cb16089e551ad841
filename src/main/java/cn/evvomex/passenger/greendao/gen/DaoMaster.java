package cn.evvomex.passenger.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.a.a.b_2;
import org.a.a.d.f;
import org.a.a.e.d;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class DaoMaster extends b_2 {
    /**
     * Raising this makes OpenHelper call onUpgrade on existing databases. With DevOpenHelper, that
     * erases all four tables.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.a.a.d.a_2 db, boolean ifNotExists) {
        CookieTBDao.createTable(db, ifNotExists);
        HistoryPoiInfoEntityTBDao.createTable(db, ifNotExists);
        UserConfigTBDao.createTable(db, ifNotExists);
        UserTBDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.a.a.d.a_2 db, boolean ifExists) {
        CookieTBDao.dropTable(db, ifExists);
        HistoryPoiInfoEntityTBDao.dropTable(db, ifExists);
        UserConfigTBDao.dropTable(db, ifExists);
        UserTBDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends org.a.a.d.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.a.a.d.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A new database has no tables, so the plain CREATE TABLE form is used.
            createAllTables(db, false);
        }
    }
    
    /** Drops and recreates all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(org.a.a.d.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row, cookies and user data included, is lost. IF EXISTS keeps this from
            // failing when a table is absent.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so a schema version change wipes this database's data.
        org.a.a.d.a_2 db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Delegates to the other constructor with the database wrapped in f.
        this(new f(db));
    }
    
    public DaoMaster(org.a.a.d.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession looks up must be registered here. Otherwise its lookup there
        // returns null and the session constructor throws.
        registerDaoClass(CookieTBDao.class);
        registerDaoClass(HistoryPoiInfoEntityTBDao.class);
        registerDaoClass(UserConfigTBDao.class);
        registerDaoClass(UserTBDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, d.Session, daoConfigMap);
    }
    
    public DaoSession newSession(d type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
