/*
 * Holds the id, name and session id of a hongniang record. ServiceDTO nests it next to merchant
 * and service details.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class HongniangDTO implements Serializable{

    /**
     * Numeric id; hongniangSessionId below is a separate string and is not derived from it.
     */
    private Long hongniangId;
    private String name;
    private String hongniangSessionId;

    public Long getHongniangId() {
        return hongniangId;
    }

    public void setHongniangId(Long hongniangId) {
        this.hongniangId = hongniangId;
    }

    public String getHongniangSessionId() {
        return hongniangSessionId;
    }

    public void setHongniangSessionId(String hongniangSessionId) {
        this.hongniangSessionId = hongniangSessionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
