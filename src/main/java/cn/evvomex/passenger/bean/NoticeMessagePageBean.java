/*
 * Wraps a NoticeMessage list under result, storing and returning the same reference, which is null
 * until set.
 */
package cn.evvomex.passenger.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeMessagePageBean implements Serializable {
	
	private List<NoticeMessage> result;

	public List<NoticeMessage> getResult() {
		return result;
	}

	public void setResult(List<NoticeMessage> result) {
		this.result = result;
	}
	
}
