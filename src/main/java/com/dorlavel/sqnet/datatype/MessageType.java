/*
 * Lists message-center categories, each pairing an upper-case key string with a display label,
 * with valueof looking a key up by exact string match.
 */
package com.dorlavel.sqnet.datatype;

//消息中心分类：
//INVITE	邀请
//USER	用户
//SYSTEM	系统
//LOOKME	正在看我
//GIFT	礼物
//FEE	付费

public enum MessageType {
	
    INVITE("INVITE", "邀请"),
    USER("USER", "用户"),
    SYSTEM("SYSTEM", "系统"),
    LOOKME("LOOKME", "正在看我"),
    GIFT("GIFT", "礼物"),
    FEE("FEE", "付费");
	
    private String name;
    private String display;

    private MessageType(String name, String display) {
        this.name = name;
        this.display = display;
    }
    
    public String value() {
        return name;
    }

    
	/**
	 * Being an instance method, it needs an existing constant to call on; a null or unknown id
	 * returns values()[0], which is INVITE.
	 */
	public MessageType valueof(String id) {
		for (MessageType mt : MessageType.values()) {
			if (mt.name.equals(id)) {
				return mt;
			}
		}
		return MessageType.values()[0];
	}
    

	public String getDisplay() {
		return this.display;
	}
}
