// Stand-in for Mojang Brigadier: LiteralArgumentBuilder, a fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    /**
     * Brigadier names this word getLiteral; getName and getType are this stub's own.
     */
    @Override
    public String getName() {
        return literal;
    }

    @Override
    public ArgumentType<?> getType() {
        return null;
    }
}
