package cn.evvomex.passenger.bean;

import java.io.Serializable;

/**
 * 周边游订单预估价格
 */
public class TravelOrderPrePriceBean implements Serializable {
}
