package cn.evvomex.passenger.bean;

/**
 * 砍价记录列表的条目，即砍价记录
 */
public class BargainLog extends TravelOrderBargainLog {
}
