/*
 * Holds a collection count, an isCollect flag and a collect id, all ints that default to 0.
 */
package com.elrirel.luxury.market.bean;

public class CollectCountBean {

    private int collectCount;
    private int isCollect;
    /**
     * This id is an int, while BoutiqueBean and BoutiqueDetailBean keep collectId as a String, so
     * moving it between them needs a conversion.
     */
    private int collectId;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }
}
