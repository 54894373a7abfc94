// Stand-in for Brigadier: a single unquoted word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class StringArgumentType implements ArgumentType<String> {
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(() -> "Invalid unquoted string");

    public static StringArgumentType word() { return new StringArgumentType(); }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    /**
     * Takes one space-split word, where Brigadier's parse reads from a StringReader.
     */
    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (!word.matches("[0-9A-Za-z_\\-.+]+")) throw INVALID.create();
        return word;
    }
}
