/*
 * Immutable holder for a text string and two int positions, set once in the constructor and read
 * back only through the getters.
 */
package com.dorlavel.sqnet.datatype;

public class MsgBiaoQing {
	
	private String m_Text;
	private int m_Start;
	private int m_End;
	
	
	public MsgBiaoQing(String text, int start, int end){
		this.m_Text = text;
		this.m_Start = start;
		this.m_End = end;
	}
	
	public String GetText(){
		return m_Text;
	}
	
	public int GetStart(){
		return m_Start;
	}
	
	public int GetEnd(){
		return m_End;
	}
}
