package com.dorlavel.sqnet.netif;

/**
 * 送玫瑰
 */
public class GiveRoseRequest extends Request {

    private int itemType;
    private String itemId;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
