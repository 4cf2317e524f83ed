package com.calvedor.xbshop.config;

/**
 * Moves data kept by an earlier version of the app after an upgrade (the loading screen runs it
 * once per refresh flag). This version is the first to keep data, so there is nothing to move.
 */
public class VersionMigrator {

    public static void migrate()
    {
    }
}
