package com.calvedor.xbshop.config;

/**
 * Process-wide switches set at start-up by the loading screen.
 */
public class Defaults {

    /**
     * 0: production server, 1: test server (also the 5 s banner interval).
     */
    public static int debugMode = 0;

    /**
     * Market (channel) name from assets/config.xml, node config/market; "beta" selects the beta
     * share app ids.
     */
    public static String market = "";

    /**
     * true once the package signature has been found valid.
     */
    public static boolean flag = false;

}
