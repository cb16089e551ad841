/*
 * Holds one session's DAOs, built from the configs that DaoMaster registered. The constructor
 * clones each config and gives the copy its own identity scope. It then wraps each copy in a DAO
 * and registers that DAO under its entity class, so the generic session methods can route an
 * object to the right table. clear() empties every cache held by those cloned configs.
 */
package cn.evvomex.passenger.greendao.gen;

import cn.evvomex.passenger.db.CookieTB;
import cn.evvomex.passenger.db.HistoryPoiInfoEntityTB;
import cn.evvomex.passenger.db.UserConfigTB;
import cn.evvomex.passenger.db.UserTB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of all entities for one session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configs; each one holds that session's identity scope
     * (object cache).
     */
    private final DaoConfig cookieTBDaoConfig;
    private final DaoConfig historyPoiInfoEntityTBDaoConfig;
    private final DaoConfig userConfigTBDaoConfig;
    private final DaoConfig userTBDaoConfig;

    private final CookieTBDao cookieTBDao;
    private final HistoryPoiInfoEntityTBDao historyPoiInfoEntityTBDao;
    private final UserConfigTBDao userConfigTBDao;
    private final UserTBDao userTBDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map comes from DaoMaster. A missing entry makes get return null, and the clone() call
        // then throws.
        cookieTBDaoConfig = daoConfigMap.get(CookieTBDao.class).clone();
        // The scope is set on the clone, so the cache belongs to this session only and not to the
        // shared master config or to other sessions.
        cookieTBDaoConfig.initIdentityScope(type);

        historyPoiInfoEntityTBDaoConfig = daoConfigMap.get(HistoryPoiInfoEntityTBDao.class).clone();
        historyPoiInfoEntityTBDaoConfig.initIdentityScope(type);

        userConfigTBDaoConfig = daoConfigMap.get(UserConfigTBDao.class).clone();
        userConfigTBDaoConfig.initIdentityScope(type);

        userTBDaoConfig = daoConfigMap.get(UserTBDao.class).clone();
        userTBDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, so each DAO gets a
        // config that is already complete.
        cookieTBDao = new CookieTBDao(cookieTBDaoConfig, this);
        historyPoiInfoEntityTBDao = new HistoryPoiInfoEntityTBDao(historyPoiInfoEntityTBDaoConfig, this);
        userConfigTBDao = new UserConfigTBDao(userConfigTBDaoConfig, this);
        userTBDao = new UserTBDao(userTBDaoConfig, this);

        // Maps each entity class to its DAO, which is how base-session calls such as
        // insert(entity) find the DAO for an object.
        registerDao(CookieTB.class, cookieTBDao);
        registerDao(HistoryPoiInfoEntityTB.class, historyPoiInfoEntityTBDao);
        registerDao(UserConfigTB.class, userConfigTBDao);
        registerDao(UserTB.class, userTBDao);
    }
    
    /**
     * Drops every cached object, so later loads read fresh rows from the database. Instances
     * already returned to callers are not changed.
     */
    public void clear() {
        cookieTBDaoConfig.clearIdentityScope();
        historyPoiInfoEntityTBDaoConfig.clearIdentityScope();
        userConfigTBDaoConfig.clearIdentityScope();
        userTBDaoConfig.clearIdentityScope();
    }

    public CookieTBDao getCookieTBDao() {
        return cookieTBDao;
    }

    public HistoryPoiInfoEntityTBDao getHistoryPoiInfoEntityTBDao() {
        return historyPoiInfoEntityTBDao;
    }

    public UserConfigTBDao getUserConfigTBDao() {
        return userConfigTBDao;
    }

    public UserTBDao getUserTBDao() {
        return userTBDao;
    }

}
