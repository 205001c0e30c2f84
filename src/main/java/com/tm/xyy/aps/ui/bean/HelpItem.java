/*
 * Fixed question and answer pair for the help list; both are set once in the constructor and never
 * change.
 */
package com.tm.xyy.aps.ui.bean;

/**
 * 帮助中心的一条问答
 */
public class HelpItem {
	private String ask;
	private String answer;

	public HelpItem(String ask, String answer) {
		this.ask = ask;
		this.answer = answer;
	}

	public String getAsk() {
		return ask;
	}

	public String getAnswer() {
		return answer;
	}
}
