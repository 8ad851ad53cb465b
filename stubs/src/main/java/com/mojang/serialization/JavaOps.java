// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: DynamicOps over
// plain Java values - LinkedHashMap for maps, ArrayList for lists, and Number, String and Boolean.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Numbers, strings and booleans pass through unchanged, and lists and maps are copied into
 * ArrayList and LinkedHashMap. getMap hands back the input map itself rather than a copy.
 */
public final class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    private JavaOps() {
    }

    public Object createNumeric(Number value) {
        return value;
    }

    public Object createString(String value) {
        return value;
    }

    public Object createBoolean(boolean value) {
        return value;
    }

    public Object createList(Stream<Object> values) {
        return values.collect(Collectors.toCollection(ArrayList::new));
    }

    public Object createMap(Map<Object, Object> values) {
        return new LinkedHashMap<>(values);
    }

    public DataResult<Number> getNumberValue(Object input) {
        return input instanceof Number n ? DataResult.success(n) : DataResult.error(() -> "Not a number: " + input);
    }

    public DataResult<String> getStringValue(Object input) {
        return input instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + input);
    }

    public DataResult<Boolean> getBooleanValue(Object input) {
        return input instanceof Boolean b ? DataResult.success(b) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @SuppressWarnings("unchecked")
    public DataResult<Stream<Object>> getStream(Object input) {
        return input instanceof Collection<?> c ? DataResult.success(((Collection<Object>) c).stream())
                : DataResult.error(() -> "Not a list: " + input);
    }

    @SuppressWarnings("unchecked")
    public DataResult<Map<Object, Object>> getMap(Object input) {
        return input instanceof Map<?, ?> m ? DataResult.success((Map<Object, Object>) m)
                : DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() {
        return "Java";
    }
}
