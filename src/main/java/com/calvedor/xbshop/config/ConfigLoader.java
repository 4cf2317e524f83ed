/*
 * Reads the market name from the packaged config XML into Defaults.market, overwriting any value
 * set there before.
 */
package com.calvedor.xbshop.config;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.parser.XmlReader;

/**
 * Reads the packaged configuration (assets/config.xml) again, as the loading screen does at start.
 */
public class ConfigLoader {

    public static void loadConfig()
    {
        XmlReader reader = new XmlReader();
        reader.setXml(JKFile.ReadAssetsFile("config.xml"));
        // The value is stored exactly as the reader returns it for that node; no default is
        // applied here.
        Defaults.market = reader.getValue("config/market");
    }
}
