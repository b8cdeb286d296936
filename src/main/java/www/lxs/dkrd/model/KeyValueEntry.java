/*
 * Holds a string key, value and type, set by the constructor but left public and mutable.
 */
package www.lxs.dkrd.model;

public class KeyValueEntry {

    public String key;
    public String value;
    public String type;

    public KeyValueEntry(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }
}
