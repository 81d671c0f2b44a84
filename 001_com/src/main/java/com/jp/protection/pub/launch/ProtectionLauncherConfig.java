package com.jp.protection.pub.launch;

import java.util.Properties;

/**
 * A protection launcher's configuration: the settings of its properties file.
 */
public class ProtectionLauncherConfig extends Properties {
}
