/*
 * Runs queued commands one at a time, driven by a Time it subscribes to on construction. On each
 * time update, if nothing is running, the first queued command is removed and started; the running
 * command is then updated until it reports finished, and is then dropped.
 */
package lorvario.util.time.impl;

import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.Command;
import lorvario.util.time.CommandManager;
import lorvario.util.time.Time;

public class CommandManagerImpl implements CommandManager {

	/**
	 * The running command, or null when none; set and cleared by update.
	 */
	Command command;

	Registry<Command> commands = new RegistryImpl<Command>();

	Time time;

	public CommandManagerImpl(Time time) {
		this.time = time;
		time.listeners().add(this);
	}

	@Override
	public void addCommand(Command command) {
		synchronized (commands) {
			commands.add(command);
		}
	}

	@Override
	public RegistryView<Command> commands() {
		return commands;
	}

	@Override
	public void removeAll() {
		synchronized (commands) {
			commands.removeAll();
		}

	}

	@Override
	public void removeCommands(Class<? extends Command> commandType) {
		for (Command c : commands) {
			if (commandType.isAssignableFrom(c.getClass())) {
				commands.remove(c);
			}
		}
	}

	// ---------------------------------
	// Time.Listener
	// ---------------------------------

	@Override
	public void update(Time time) {
		// At most one command starts per tick: with queue [A, B], A starts on one tick, and B can
		// start only on a tick after A has finished.
		if (command == null) {
			synchronized (commands) {
				if (!commands.isEmpty()) {
					command = commands.remove(0);
					command.start(time);
				}
			}
		}
		if (command != null) {
			// A command that is already finished after start is dropped without an update call.
			if (command.isFinished()) {
				command = null;
			} else {
				command.update(time);
				if (command.isFinished()) {
					command = null;
				}
			}
		}
	}

}
