/*
 * Lazily creates one shared TerminalDao on the application context and hands the same instance to
 * every caller.
 */
package com.talbelix.disaster.mobile.village.register;

import com.talbelix.disaster.mobile.core.app.DisasterApp;

/**
 * 终端数据库访问入口
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final TerminalDao terminalDao;

    private DatabaseManager() {
        terminalDao = new TerminalDao(DisasterApp.getContext());
    }

    /**
     * Synchronized so that two first calls cannot build two managers.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public TerminalDao getTerminalDao() {
        return terminalDao;
    }
}
