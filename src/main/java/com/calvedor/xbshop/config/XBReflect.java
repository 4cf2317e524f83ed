package com.calvedor.xbshop.config;

/**
 * The class the framework is given for its reflective debug calls (AppContext.init,
 * CrashReporter.invoke). This version offers no debug commands.
 */
public class XBReflect {
}
