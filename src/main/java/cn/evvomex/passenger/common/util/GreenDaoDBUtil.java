/*
 * Static wrapper around one greenDAO session for the local user, user config, search history and
 * server session tables. init must run before any other method, since each of them dereferences
 * the static daoSession. The user and cookie tables are each kept to at most one row: insertUser
 * deletes all users before inserting, and saveCookie reuses the existing row.
 */
package cn.evvomex.passenger.common.util;

import android.content.Context;

import java.util.List;

import cn.evvomex.passenger.bean.UserBean;
import cn.evvomex.passenger.db.CookieTB;
import cn.evvomex.passenger.db.HistoryPoiInfoEntityTB;
import cn.evvomex.passenger.db.UserConfigTB;
import cn.evvomex.passenger.db.UserTB;
import cn.evvomex.passenger.greendao.gen.DaoMaster;
import cn.evvomex.passenger.greendao.gen.DaoSession;
import cn.evvomex.passenger.greendao.gen.UserConfigTBDao;
import cn.evvomex.passenger.greendao.gen.UserTBDao;

/**
 * 本地数据库（greenDAO）操作
 */
public class GreenDaoDBUtil {

    private static final String DB_NAME = "bpc.db";

    private static DaoSession daoSession;

    /** 打开数据库，由 BPCApplication 调用 */
    public static void init(Context context) {
        // A greenDAO dev session drops and recreates the tables when the schema version changes,
        // so stored rows do not survive that change.
        daoSession = DaoMaster.newDevSession(context, DB_NAME);
    }

    /** 当前登录用户，未登录返回 null */
    public static UserTB queryUser() {
        List<UserTB> users = daoSession.getUserTBDao().loadAll();
        // Returns the first row; insertUser keeps at most one.
        return users.isEmpty() ? null : users.get(0);
    }

    /** 保存登录用户（替换原有用户） */
    public static void insertUser(UserBean userBean) {
        UserTB user = new UserTB();
        user.setUserId(userBean.getUserId());
        user.setTel(userBean.getTel());
        user.setEmail(userBean.getEmail());
        user.setUsername(userBean.getUsername());
        user.setPassword(userBean.getPassword());
        user.setSalt(userBean.getSalt());
        user.setGender(userBean.getGender());
        user.setScore(userBean.getScore());
        user.setRegTime(userBean.getRegTime());
        UserTBDao dao = daoSession.getUserTBDao();
        // Deleting first keeps at most one user row, so queryUser returns the newest saved user.
        dao.deleteAll();
        dao.insert(user);
    }

    /** 保存用户配置，同一 cfgId 的旧配置被替换 */
    public static void insertUserConfig(UserConfigTB configTB) {
        UserConfigTBDao dao = daoSession.getUserConfigTBDao();
        UserConfigTB old = dao.queryBuilder()
                .where(UserConfigTBDao.Properties.CfgId.eq(configTB.getCfgId())).limit(1).unique();
        if (old != null) {
            // Reusing the old primary key makes insertOrReplace overwrite that row instead of
            // adding a second one for the same cfgId.
            configTB.setId(old.getId());
        }
        dao.insertOrReplace(configTB);
    }

    /** 保存历史地点 */
    public static void insertHistoryPoiInfo(HistoryPoiInfoEntityTB entity) {
        // Plain insert, so saving the same place twice stores two rows.
        daoSession.getHistoryPoiInfoEntityTBDao().insert(entity);
    }

    /** 服务器会话，没有时返回 null */
    public static CookieTB queryCookie() {
        List<CookieTB> cookies = daoSession.getCookieTBDao().loadAll();
        return cookies.isEmpty() ? null : cookies.get(0);
    }

    /** 保存服务器会话（只存一条） */
    public static void saveCookie(String session) {
        // Updating the existing row, when there is one, keeps the cookie table to a single entry.
        CookieTB cookie = queryCookie();
        if (cookie == null) {
            cookie = new CookieTB();
        }
        cookie.setSession(session);
        daoSession.getCookieTBDao().insertOrReplace(cookie);
    }

    /** 退出登录：清除用户、会话和 token */
    public static void cleanData(Context context) {
        daoSession.getUserTBDao().deleteAll();
        daoSession.getCookieTBDao().deleteAll();
        // Writes an empty string rather than removing the key, so SPUtils.getString then returns
        // "" and not null. User config and history rows are left in place.
        SPUtils.putString(context, "TOKEN_ID", "");
    }
}
