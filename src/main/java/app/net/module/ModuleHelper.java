package app.net.module;

/** The registry's helper module. */
public class ModuleHelper {
}
