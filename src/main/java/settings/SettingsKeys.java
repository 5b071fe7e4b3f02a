/*
 * Holds four SettingKey constants, each created once at class load from a fixed string name; the
 * class is abstract, so it is never instantiated itself.
 */
package settings;

import keys.SettingKey;

public abstract class SettingsKeys {
    public static final SettingKey deviceEnabledApi = new SettingKey("device_enabled_api");
    public static final SettingKey instantAppRemovedApi = new SettingKey("instant_app_removed_api");
    public static final SettingKey instantAppInstalledApi = new SettingKey("instant_app_installed_api");
    public static final SettingKey instantAppUninstalledApi = new SettingKey("instant_app_uninstalled_api");
}
