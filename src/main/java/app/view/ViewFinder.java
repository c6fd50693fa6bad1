package app.view;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import app.util.StringUtils;

/**
 * View lookup for the hand-written bindings (delegates to androidx ViewBindings), a text check, and
 * the field copy/set helpers the screens use to fill a VO by field name.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with this id under root (root included), or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T L(View root, int id) { return findChildViewById(root, id); }

    public static <T extends View> T find(View root, int id) { return findChildViewById(root, id); }

    public static <T extends View> T findChild(View root, int id) { return findChildViewById(root, id); }

    public static <T extends View> T findChildView(View root, int id) { return findChildViewById(root, id); }

    /** Not null and not whitespace only. */
    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotBlank(text);
    }

    public static boolean hasText(String text) { return isNotEmpty(text); }

    /** Copies every instance field value of source into target (same class or a subclass of it). */
    public static void copyProperties(Object source, Object target) {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (!c.isInstance(target)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Sets the field called name on target to value, converting text or numbers to the field's
     * type. A Map target gets the pair put instead. An unknown name is ignored.
     */
    @SuppressWarnings("unchecked")
    public static void setFieldValue(String name, Object value, Object target) {
        if (target instanceof Map) {
            ((Map<String, Object>) target).put(name, value);
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Field field;
            try {
                field = c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(target, convert(value, field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
    }

    public static void putField(String name, Object value, Object target) { setFieldValue(name, value, target); }

    public static void setField(Object target, Object value, String name) { setFieldValue(name, value, target); }

    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value).trim();
        if (type == String.class) {
            return text;
        }
        if (text.isEmpty()) {
            return null;
        }
        if (type == Integer.class || type == int.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text);
        }
        if (type == Long.class || type == long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
        }
        if (type == Double.class || type == double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text);
        }
        if (type == Float.class || type == float.class) {
            return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(text);
        }
        if (type == Short.class || type == short.class) {
            return value instanceof Number ? ((Number) value).shortValue() : Short.valueOf(text);
        }
        if (type == Byte.class || type == byte.class) {
            return value instanceof Number ? ((Number) value).byteValue() : Byte.valueOf(text);
        }
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(text);
        }
        return value;
    }
}
