// Stand-in for Brigadier: registers command trees and runs an input line through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN = new SimpleCommandExceptionType(() -> "Unknown or incomplete command, see below for error");
    private final CommandNode<S> root = new CommandNode<>("", null, source -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Walks the tree one space-separated word at a time: a literal of that name first, else an
     * argument that parses it. Nodes whose requirement the source fails are not there for it.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = node.literal(word, source);
            CommandSyntaxException parseError = null;
            if (next == null) {
                for (CommandNode<S> child : node.arguments(source)) {
                    try {
                        arguments.put(child.getName(), child.parse(word));
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        parseError = e;
                    }
                }
            }
            if (next == null) throw parseError != null ? parseError : UNKNOWN.create();
            node = next;
        }
        if (node.getCommand() == null) throw UNKNOWN.create();
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
