/*
 * Holds the criteria for a user search as a mutable bean. Top-level fields cover keyword, hot
 * word, coordinates and paging, and four nested groups hold scope strings for personal, area,
 * economic and other conditions. Each group is created eagerly with the instance, so a fresh
 * object can be filled through its getters without null checks. Getters return the live nested
 * objects, so editing one edits this param. Setters replace a whole group, and passing null makes
 * the matching getter return null.
 */
package com.dorlavel.sqnet.model;

/**
 * 搜索参数
 */

public class SearchUserParam {

    /**
     * searchType starts at 0, and start and count default to 1 and 20, so an untouched instance
     * reports start 1 and count 20.
     */
    private Integer searchType = 0;
    private String keyWord;
    private String hotWord;
    /**
     * Coordinates stay null until set; they are boxed Doubles, so callers that unbox them must
     * check for null first.
     */
    private Double latitude;
    private Double longitude;
    private Integer start = 1;
    private Integer count = 20;
    /**
     * Replacing one of these eager defaults with a setter detaches any reference a caller kept to
     * the old object.
     */
    private SelfConditionDTO selfCondition = new SelfConditionDTO();
    private AreaConditionDTO areaCondition = new AreaConditionDTO();
    private EconConditionDTO econCondition = new EconConditionDTO();
    private OtherConditionDTO otherCondition = new OtherConditionDTO();

    public AreaConditionDTO getAreaCondition() {
        return areaCondition;
    }

    public Integer getCount() {
        return count;
    }

    public EconConditionDTO getEconCondition() {
        return econCondition;
    }

    public String getHotWord() {
        return hotWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public OtherConditionDTO getOtherCondition() {
        return otherCondition;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public SelfConditionDTO getSelfCondition() {
        return selfCondition;
    }

    /**
     * No range is enforced here: zero, negative or null start and count are stored as given.
     */
    public Integer getStart() {
        return start;
    }

    public void setAreaCondition(AreaConditionDTO areaCondition) {
        this.areaCondition = areaCondition;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEconCondition(EconConditionDTO econCondition) {
        this.econCondition = econCondition;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOtherCondition(OtherConditionDTO otherCondition) {
        this.otherCondition = otherCondition;
    }

    /**
     * Any Integer, including null, is stored; the class does not check it against a known set of
     * search types.
     */
    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public void setSelfCondition(SelfConditionDTO selfCondition) {
        this.selfCondition = selfCondition;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    /**
     * Personal scopes, each a string whose format this class does not check; all start null.
     */
    public static class SelfConditionDTO {
        private String ageScope;
        private String heightScope;
        private String weightScope;
        private String marryScope;
        private String childScope;
        private String eduScope;

        public String getAgeScope() {
            return ageScope;
        }

        public String getChildScope() {
            return childScope;
        }

        public String getEduScope() {
            return eduScope;
        }

        public String getHeightScope() {
            return heightScope;
        }

        public String getMarryScope() {
            return marryScope;
        }

        public String getWeightScope() {
            return weightScope;
        }

        public void setAgeScope(String ageScope) {
            this.ageScope = ageScope;
        }

        public void setChildScope(String childScope) {
            this.childScope = childScope;
        }

        public void setEduScope(String eduScope) {
            this.eduScope = eduScope;
        }

        public void setHeightScope(String heightScope) {
            this.heightScope = heightScope;
        }

        public void setMarryScope(String marryScope) {
            this.marryScope = marryScope;
        }

        public void setWeightScope(String weightScope) {
            this.weightScope = weightScope;
        }
    }

    /**
     * Single area scope string, null until set.
     */
    public static class AreaConditionDTO {
        private String areaNoScope;

        public String getAreaNoScope() {
            return areaNoScope;
        }

        public void setAreaNoScope(String areaNoScope) {
            this.areaNoScope = areaNoScope;
        }
    }

    /**
     * Economic scopes for house, car and income, each null until set.
     */
    public static class EconConditionDTO {
        private String houseScope;
        private String carScope;
        private String incomeScope;

        public String getCarScope() {
            return carScope;
        }

        public String getHouseScope() {
            return houseScope;
        }

        public String getIncomeScope() {
            return incomeScope;
        }

        public void setCarScope(String carScope) {
            this.carScope = carScope;
        }

        public void setHouseScope(String houseScope) {
            this.houseScope = houseScope;
        }

        public void setIncomeScope(String incomeScope) {
            this.incomeScope = incomeScope;
        }
    }

    /**
     * Holds authScope and albumScope, both null until set.
     */
    public static class OtherConditionDTO {
        private String authScope;
        private String albumScope;

        public String getAlbumScope() {
            return albumScope;
        }

        public String getAuthScope() {
            return authScope;
        }

        public void setAlbumScope(String albumScope) {
            this.albumScope = albumScope;
        }

        public void setAuthScope(String authScope) {
            this.authScope = authScope;
        }
    }
}
