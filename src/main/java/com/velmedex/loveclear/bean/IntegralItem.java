/*
 * Serializable data holder with an int icon, a name, an int integral value and a button label.
 */
package com.velmedex.loveclear.bean;

import java.io.Serializable;

public class IntegralItem implements Serializable {


    /**
     * The only constructor needs all four values; there is no no-argument form, and the setters
     * change the values afterward.
     */
    public IntegralItem(int icon, String name, int integral, String btnLabel) {
        this.icon = icon;
        this.name = name;
        this.integral = integral;
        this.btnLabel = btnLabel;
    }

    public String getBtnLabel() {
        return btnLabel;
    }

    public int getIcon() {
        return icon;
    }

    public int getIntegral() {
        return integral;
    }

    public String getName() {
        return name;
    }

    public void setBtnLabel(String btnLabel) {
        this.btnLabel = btnLabel;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int icon;
    private String name;
    private int integral;
    private String btnLabel;
}
