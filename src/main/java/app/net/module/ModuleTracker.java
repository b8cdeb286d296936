package app.net.module;

import app.net.settings.Settings;

/** The registry's tracker module; it keeps the settings it is given. */
public class ModuleTracker {
    public Settings settings;

    public ModuleTracker(Settings settings) {
        this.settings = settings;
    }
}
