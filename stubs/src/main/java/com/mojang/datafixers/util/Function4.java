// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: a function of
// 4 arguments, used by record codec groups of that size.
package com.mojang.datafixers.util;

@FunctionalInterface
public interface Function4<T1, T2, T3, T4, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4);
}
