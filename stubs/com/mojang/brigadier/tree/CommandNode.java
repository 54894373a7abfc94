// Stand-in for Brigadier: one node of a command tree, a literal word or a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    /** A null type makes a literal node. */
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
    }

    public String getName() { return name; }

    public Command<S> getCommand() { return command; }

    /**
     * A second child with the same name replaces the first here, unlike Brigadier, which merges
     * the new command and children into the existing node.
     */
    public void addChild(CommandNode<S> node) { children.put(node.name, node); }

    public CommandNode<S> literal(String word, S source) {
        CommandNode<S> child = children.get(word);
        return child != null && child.type == null && child.requirement.test(source) ? child : null;
    }

    public List<CommandNode<S>> arguments(S source) {
        List<CommandNode<S>> found = new ArrayList<>();
        for (CommandNode<S> child : children.values()) {
            if (child.type != null && child.requirement.test(source)) found.add(child);
        }
        return found;
    }

    public Object parse(String word) throws CommandSyntaxException { return type.parse(word); }
}
