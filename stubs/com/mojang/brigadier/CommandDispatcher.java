// Stand-in for Mojang Brigadier: CommandDispatcher, parses a command line word by word and runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * A repeated root literal is appended, and match never reaches it; Brigadier merges it into
     * the first node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            node = match(candidates, word, arguments, node == null);
            candidates = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> candidates, String word, Map<String, Object> arguments, boolean root)
            throws CommandSyntaxException {
        CommandSyntaxException argumentError = null;
        // First candidate that accepts the word wins; Brigadier prefers a matching literal over
        // any argument.
        for (ArgumentBuilder<S, ?> candidate : candidates) {
            if (candidate.getType() == null) {
                if (candidate.getName().equals(word)) {
                    return candidate;
                }
                continue;
            }
            try {
                arguments.put(candidate.getName(), candidate.getType().parse(word));
                return candidate;
            } catch (CommandSyntaxException e) {
                argumentError = e;
            }
        }
        if (argumentError != null) {
            throw argumentError;
        }
        throw new CommandSyntaxException(root ? "Unknown command: " + word : "Incorrect argument for command: " + word);
    }
}
