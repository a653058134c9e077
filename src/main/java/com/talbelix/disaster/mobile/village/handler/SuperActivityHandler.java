package com.talbelix.disaster.mobile.village.handler;

/**
 * 界面处理类的基类
 */
public class SuperActivityHandler {
}
