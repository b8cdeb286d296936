/*
 * Holds one SingletonHolder, created when the nested Holder class is first initialized.
 */
package com.meltara.speech.util;

public class SingletonHolder {
    public static class Holder {
        public final static SingletonHolder instance = new SingletonHolder();
    }
}
