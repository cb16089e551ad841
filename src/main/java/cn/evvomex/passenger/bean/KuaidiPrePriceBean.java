/*
 * Pairs two price breakdowns of the same type, one under chartered and one under noChartered, so
 * both options travel together; either may be null until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;

public class KuaidiPrePriceBean implements Serializable {
	
	private KuaidiOrderPriceDetailBean chartered;
	private KuaidiOrderPriceDetailBean noChartered;
	
	public KuaidiOrderPriceDetailBean getNoChartered() {
		return noChartered;
	}
	public void setNoChartered(KuaidiOrderPriceDetailBean noChartered) {
		this.noChartered = noChartered;
	}
	public KuaidiOrderPriceDetailBean getChartered() {
		return chartered;
	}
	public void setChartered(KuaidiOrderPriceDetailBean chartered) {
		this.chartered = chartered;
	}
	
}
