package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

/**
 * The merchant (matchmaker shop) a user belongs to; collectLogo is the image of its share card.
 */
public class MerchantVO implements Serializable {

    private String collectLogo;

    public String getCollectLogo() {
        return collectLogo;
    }

    public void setCollectLogo(String collectLogo) {
        this.collectLogo = collectLogo;
    }
}
