package app.net.module;

import app.net.settings.Settings;

/** The registry's adapter module; it keeps the settings it is given. */
public class ModuleAdapter {
    public Settings settings;

    public ModuleAdapter(Settings settings) {
        this.settings = settings;
    }
}
