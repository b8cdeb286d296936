/*
 * Holds three port numbers as mutable public static fields.
 */
package www.lxs.dkrd.concurrent;

public class ServerPorts {
    public static int primaryPort = 40000;
    public static int secondaryPort = 40002;
    public static int tertiaryPort = 40003;
}
