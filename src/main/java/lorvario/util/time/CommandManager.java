/*
 * Holds commands in a registry, receives time updates as a listener, and removes commands by type
 * or all at once.
 */
package lorvario.util.time;

import lorvario.util.lang.registry.RegistryView;

public interface CommandManager extends Time.Listener {

    /**
     * Add new command
     */
    void addCommand(Command cmd);

    RegistryView<Command> commands();

    /**
     * Clear all commands
     */
    void removeAll();

    void removeCommands(Class<? extends Command> type);
}
