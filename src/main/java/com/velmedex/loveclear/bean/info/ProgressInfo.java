/*
 * Carries a type number together with a float percent as one Serializable value; neither field is
 * range checked.
 */
package com.velmedex.loveclear.bean.info;

import java.io.Serializable;

public class ProgressInfo implements Serializable{
    private int type;
    private float percent;

    public float getPercent() {
        return percent;
    }

    public int getType() {
        return type;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
