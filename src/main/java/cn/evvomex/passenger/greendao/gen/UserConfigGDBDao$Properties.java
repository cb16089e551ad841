package cn.evvomex.passenger.greendao.gen;

import c.a.a.g;

/**
 * Properties of entity UserConfigTB.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class UserConfigGDBDao$Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset. The last
         * argument is the exact SQL column name. Only Id, the primary key, has true.
         */
        public final static g Id = new g(0, Long.class, "id", true, "_id");
        public final static g CfgId = new g(1, int.class, "cfgId", false, "CFG_ID");
        public final static g CfgName = new g(2, String.class, "cfgName", false, "CFG_NAME");
        public final static g CfgType = new g(3, int.class, "cfgType", false, "CFG_TYPE");
        public final static g CfgKey = new g(4, String.class, "cfgKey", false, "CFG_KEY");
        public final static g CfgValue = new g(5, String.class, "cfgValue", false, "CFG_VALUE");
        public final static g Brief = new g(6, String.class, "brief", false, "BRIEF");
}
