// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: the small set
// of operations codecs use to build and read a serialized format whose values have type T.
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    /** Builds a map value; the argument keeps its iteration order. */
    T createMap(Map<T, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Boolean> getBooleanValue(T input);

    DataResult<Stream<T>> getStream(T input);

    /** Reads a map value; the returned map is only read, never changed. */
    DataResult<Map<T, T>> getMap(T input);
}
