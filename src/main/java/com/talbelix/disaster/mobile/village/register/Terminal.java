/*
 * Holds one result string; with no setter, only reflection such as Gson fills it.
 */
package com.talbelix.disaster.mobile.village.register;

/**
 * 终端查询结果："0" 表示终端尚未注册
 */
public class Terminal {
    private String result;

    public String getResult() {
        return result;
    }
}
