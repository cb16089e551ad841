package cn.evvomex.passenger.greendao.gen;

import c.a.a.g;

/**
 * Properties of entity UserTB.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class UserGDBDao$Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset. The last
         * argument is the exact SQL column name. Only Id, the primary key, is marked true.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        /**
         * Integer matches the nullable USER_ID column, while RegTime uses long because REG_TIME is
         * NOT NULL.
         */
        public final static g UserId = new g(1, Integer.class, "userId", false, "USER_ID");
        public final static g Tel = new g(2, String.class, "tel", false, "TEL");
        public final static g Email = new g(3, String.class, "email", false, "EMAIL");
        public final static g Username = new g(4, String.class, "username", false, "USERNAME");
        public final static g Password = new g(5, String.class, "password", false, "PASSWORD");
        public final static g Salt = new g(6, String.class, "salt", false, "SALT");
        public final static g Gender = new g(7, String.class, "gender", false, "GENDER");
        public final static g Score = new g(8, String.class, "score", false, "SCORE");
        public final static g RegTime = new g(9, long.class, "regTime", false, "REG_TIME");
}
