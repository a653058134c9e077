package com.talbelix.disaster.mobile.village.handler;

/**
 * 灾害基类处理
 *
 */
public class DisasterActivityHandler extends SuperActivityHandler {
}
