package app.net.settings;

/** The settings that ModuleRegistry shares with its tracker and adapter. */
public class Settings {
}
