package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * A merchant (matchmaker shop) in the PortalService replies.
 */
public class MerchantDTO implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
