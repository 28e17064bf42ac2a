/*
 * Carries only a status code string with no payload, and the code is null when absent.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 查询预约成功
 */

public class OrderPayQuery {

    private String code;

    public String getCode() {
        return code;
    }

}
