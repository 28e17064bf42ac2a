/*
 * Holds the reply to setting or unbinding a card; its only value is a boolean, false until set.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 设置默认卡 / 解绑卡
 */

public class SetCard {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
