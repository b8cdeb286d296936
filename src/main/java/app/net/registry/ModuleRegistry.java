/*
 * Creates one Settings object and hands that same instance to the tracker and the adapter, so they
 * share the same settings. The helper is created without it. getSettings makes a new Settings only
 * if the field has been set to null after construction, and in that case the tracker and adapter
 * keep the old one.
 */
package app.net.registry;

import android.support.annotation.NonNull;

import app.net.module.ModuleAdapter;
import app.net.module.ModuleHelper;
import app.net.module.ModuleTracker;
import app.net.settings.Settings;

public class ModuleRegistry {
    public Settings settings;
    public ModuleAdapter adapter;
    public ModuleTracker tracker;
    public ModuleHelper helper;

    public ModuleRegistry() {
        Settings newSettings = new Settings();
        this.settings = newSettings;
        this.tracker = new ModuleTracker(newSettings);
        this.helper = new ModuleHelper();
        this.adapter = new ModuleAdapter(this.settings);
    }

    @NonNull
    public Settings getSettings() {
        if (this.settings == null) {
            this.settings = new Settings();
        }
        return this.settings;
    }
}
