/*
 * Holds a message as a long number paired with a text content string, both set by the constructor
 * and changeable through plain getters and setters.
 */
package com.garvozo.bdservice.data;

public class BDMessage{

	private long bdNum;
	private String msgContent;
	
	public BDMessage(long bdNum, String msgContent){
		this.bdNum = bdNum;
		this.msgContent = msgContent;
	}

	public long getBdNum() {
		return bdNum;
	}

	public void setBdNum(long bdNum) {
		this.bdNum = bdNum;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
}
