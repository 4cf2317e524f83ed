// Stand-in for Apache Cordova's CordovaPlugin (org.apache.cordova); the app names it only as a parameter type.
package org.apache.cordova;

public class CordovaPlugin {
}
