/*
 * Carries two parallel lists in which name.get(i) pairs with code.get(i). Nothing here checks that
 * they have equal length, and both stay null until set.
 */
package com.talbelix.disaster.mobile.village.register;

import java.util.List;

/**
 * 区划列表：name 与 code 按下标一一对应
 */
public class TerminalCode {
    private List<String> name;
    private List<String> code;

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }

    public List<String> getCode() {
        return code;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }
}
