/*
 * Holds distinct int constants 1 to 8, one per page-jump type; being static final compile-time
 * constants, they can serve as switch case labels.
 */
package com.dorlavel.sqnet.datatype;

public class PageJumpType {
	public static final int PAGE_JUMP_TYPE_PHOTO = 1;
	public static final int PAGE_JUMP_TYPE_ALBUM = 2;
	public static final int PAGE_JUMP_TYPE_PIC_CUT = 3;
	public static final int PAGE_JUMP_TYPE_MessageActivity = 4;
	public static final int PAGE_JUMP_TYPE_InviteDetailActivity = 5;
	public static final int PAGE_JUMP_TYPE_TelVerifyActivity = 6;
	public static final int PAGE_JUMP_TYPE_ShowPicActivity = 7;
	public static final int PAGE_JUMP_TYPE_GetMoneyActivity = 8;
	
}
