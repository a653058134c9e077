/*
 * Holds the integer result of a terminal registration reply; the class comment gives the meaning
 * of 1.
 */
package com.talbelix.disaster.mobile.village.register;

/**
 * 终端注册结果：1 表示注册成功
 */
public class TerminalRegister {
    private int result;

    public int getResult() {
        return result;
    }
}
