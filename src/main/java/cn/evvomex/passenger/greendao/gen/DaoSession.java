package cn.evvomex.passenger.greendao.gen;

import cn.evvomex.passenger.db.CookieTB;
import cn.evvomex.passenger.db.HistoryPoiInfoEntityTB;
import cn.evvomex.passenger.db.UserConfigTB;
import cn.evvomex.passenger.db.UserTB;

import java.util.Map;

import org.a.a.c_2;
import org.a.a.e.d;
import org.a.a.f.a_2;

/**
 * Holds the DAOs of all entities for one session.
 */
public class DaoSession extends c_2 {

    private final a_2 cookieTBDaoConfig;
    private final a_2 historyPoiInfoEntityTBDaoConfig;
    private final a_2 userConfigTBDaoConfig;
    private final a_2 userTBDaoConfig;

    private final CookieTBDao cookieTBDao;
    private final HistoryPoiInfoEntityTBDao historyPoiInfoEntityTBDao;
    private final UserConfigTBDao userConfigTBDao;
    private final UserTBDao userTBDao;

    public DaoSession(org.a.a.d.a_2 db, d type, Map<Class<? extends org.a.a.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The map comes from DaoMaster. A missing entry makes get return null, and the a() call
        // then throws.
        cookieTBDaoConfig = daoConfigMap.get(CookieTBDao.class).a();
        // The session type given to newSession is applied to each config before any DAO is built
        // from it.
        cookieTBDaoConfig.a(type);

        historyPoiInfoEntityTBDaoConfig = daoConfigMap.get(HistoryPoiInfoEntityTBDao.class).a();
        historyPoiInfoEntityTBDaoConfig.a(type);

        userConfigTBDaoConfig = daoConfigMap.get(UserConfigTBDao.class).a();
        userConfigTBDaoConfig.a(type);

        userTBDaoConfig = daoConfigMap.get(UserTBDao.class).a();
        userTBDaoConfig.a(type);

        // DAOs are created only after all four configs are prepared, since each one receives its
        // config and this session.
        cookieTBDao = new CookieTBDao(cookieTBDaoConfig, this);
        historyPoiInfoEntityTBDao = new HistoryPoiInfoEntityTBDao(historyPoiInfoEntityTBDaoConfig, this);
        userConfigTBDao = new UserConfigTBDao(userConfigTBDaoConfig, this);
        userTBDao = new UserTBDao(userTBDaoConfig, this);

        // Keyed by entity class, so code holding only an entity class can reach its DAO.
        registerDao(CookieTB.class, cookieTBDao);
        registerDao(HistoryPoiInfoEntityTB.class, historyPoiInfoEntityTBDao);
        registerDao(UserConfigTB.class, userConfigTBDao);
        registerDao(UserTB.class, userTBDao);
    }
    
    public void clear() {
        // A DAO added to this session needs its config listed here as well.
        cookieTBDaoConfig.c();
        historyPoiInfoEntityTBDaoConfig.c();
        userConfigTBDaoConfig.c();
        userTBDaoConfig.c();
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
