// Stand-in for Minecraft 1.20.1's EntityArgumentType (class_2186), players only.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2300> {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(class_2561.method_43470("Invalid name or UUID"));

    public static class_2186 method_9308() { return new class_2186(); }

    @Override
    public class_2300 parse(String token) throws CommandSyntaxException {
        // Only @a and plain names of 1 to 16 word characters parse here; Minecraft also accepts
        // @p, @r, @s, UUIDs and selector arguments.
        if (token.startsWith("@") ? !token.equals("@a") : !token.matches("\\w{1,16}")) throw INVALID.create();
        return new class_2300(token);
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = context.getArgument(name, class_2300.class).getPlayers(context.getSource());
        if (players.isEmpty()) throw PLAYER_NOT_FOUND.create();
        return players;
    }
}
