// DataFixerUpper stand-in.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<A, Object> encode, Function<Object, A> decode) {
    /**
     * Non-strings throw here; DFU returns error results.
     */
    public static final Codec<String> STRING = new Codec<>(s -> s, o -> (String) o);

    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(s -> encode.apply(from.apply(s)), o -> to.apply(decode.apply(o)));
    }
}
