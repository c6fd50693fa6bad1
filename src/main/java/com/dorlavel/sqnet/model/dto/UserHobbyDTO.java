/*
 * Carries three free-text strings as a mutable, serializable bean; nothing splits, trims or checks
 * them, so any format inside each string is left to the code that fills and reads it.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class UserHobbyDTO implements Serializable {

    /**
     * 兴趣爱好
     */
    private String hobbies;

    /**
     * 运动项目
     */
    private String sports;

    /**
     * 美食偏好
     */
    private String foods;

    public UserHobbyDTO() {

    }

    /**
     * Fills all three fields at once; null arguments are stored as given.
     */
    public UserHobbyDTO(String hobbies, String sports, String foods) {
        this.hobbies = hobbies;
        this.sports = sports;
        this.foods = foods;
    }

    public String getFoods() {
        return foods;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getSports() {
        return sports;
    }

    public void setFoods(String foods) {
        this.foods = foods;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }
}
