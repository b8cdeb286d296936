package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Field;

/**
 * Reads fields by name through reflection.
 */
public final class Reflector {

    public static class DPReflectedException extends Exception {
        DPReflectedException(Throwable cause) {
            super(cause);
        }
    }

    private final Class<?> type;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(String className) throws DPReflectedException {
        return on(className, true, Reflector.class.getClassLoader());
    }

    public static Reflector on(String className, boolean initialize, ClassLoader loader) throws DPReflectedException {
        try {
            return new Reflector(Class.forName(className, initialize, loader));
        } catch (Throwable e) {
            throw new DPReflectedException(e);
        }
    }

    public Reflector field(String name) throws DPReflectedException {
        try {
            field = type.getDeclaredField(name);
            field.setAccessible(true);
            return this;
        } catch (Throwable e) {
            throw new DPReflectedException(e);
        }
    }

    /** The static field's value. */
    public <T> T get() throws DPReflectedException {
        return get(null);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Object owner) throws DPReflectedException {
        try {
            return (T) field.get(owner);
        } catch (Throwable e) {
            throw new DPReflectedException(e);
        }
    }
}
