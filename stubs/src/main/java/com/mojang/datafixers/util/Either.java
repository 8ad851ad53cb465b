// Stand-in replacement of Mojang's DataFixerUpper library, written for this project: a value that
// is exactly one of a left or a right alternative.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Only the members shown exist here; DataFixerUpper's Either is abstract with Left and Right
 * subclasses and also offers mapLeft, mapRight, flatMap and swap.
 */
public final class Either<L, R> {
    private final boolean isLeft;
    private final Object value;

    private Either(boolean isLeft, Object value) {
        this.isLeft = isLeft;
        this.value = value;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(true, value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(false, value);
    }

    @SuppressWarnings("unchecked")
    public <C> C map(Function<? super L, ? extends C> onLeft, Function<? super R, ? extends C> onRight) {
        return isLeft ? onLeft.apply((L) value) : onRight.apply((R) value);
    }

    @SuppressWarnings("unchecked")
    public Optional<L> left() {
        return isLeft ? Optional.ofNullable((L) value) : Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<R> right() {
        return isLeft ? Optional.empty() : Optional.ofNullable((R) value);
    }

    public Either<L, R> ifLeft(Consumer<? super L> action) {
        left().ifPresent(action);
        return this;
    }

    public Either<L, R> ifRight(Consumer<? super R> action) {
        right().ifPresent(action);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Either<?, ?> e && e.isLeft == isLeft && Objects.equals(e.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value) * 2 + (isLeft ? 1 : 0);
    }

    @Override
    public String toString() {
        return (isLeft ? "Left[" : "Right[") + value + "]";
    }
}
