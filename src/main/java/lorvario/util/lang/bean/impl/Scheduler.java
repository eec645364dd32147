/*
 * Runs a command at a fixed rate on an injected ScheduledExecutorService by scheduling itself; run
 * calls the command, routes failures to the error handler or the log, and counts executions.
 * Executor, command and a positive period must be set before start. start and stop fire
 * EVENT_STATUS_CHANGED and keep a total running time. init starts the schedule when autostart is
 * set, and destroy stops it if running.
 */
package lorvario.util.lang.bean.impl;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lorvario.util.lang.Callable;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.lang.event.impl.EventProducerBean;

/**
 * Periodically runs a command on a scheduled executor.
 */
public class Scheduler extends EventProducerBean implements Runnable {
	public static String EVENT_PREFIX = EventHelper.getEventPrefix(Scheduler.class);

	public static String EVENT_STATUS_CHANGED = EVENT_PREFIX + "EVENT_STATUS_CHANGED";

	protected boolean autostart;

	protected Runnable command;

	protected Callable.CP<Throwable> errorHandler;

	/**
	 * Not reset by start or stop, so the maxExecutions limit counts runs across restarts.
	 */
	protected int executions;

	protected ScheduledExecutorService executor;

	protected ScheduledFuture<?> future;

	/**
	 * Zero or less means no limit.
	 */
	protected int maxExecutions;

	protected boolean mayInterruptIfRunning;

	protected long period;

	/**
	 * Milliseconds summed over completed start-to-stop intervals.
	 */
	protected long runTime;

	protected long startTime;

	protected long stopTime;

	protected long initialDelay = 0;

	protected TimeUnit timeUnit = TimeUnit.MILLISECONDS;

	@Override
	public void destroy() {
		stopSafe();
		super.destroy();
	}

	public Runnable getCommand() {
		return command;
	}

	public Callable.CP<Throwable> getErrorHandler() {
		return errorHandler;
	}

	public int getExecutions() {
		return executions;
	}

	public ScheduledExecutorService getExecutor() {
		return executor;
	}

	public long getInitialDelay() {
		return initialDelay;
	}

	public int getMaxExecutions() {
		return maxExecutions;
	}

	public long getPeriod() {
		return period;
	}

	/**
	 * Adds the current interval while running: 2000 ms from earlier runs plus a start 500 ms ago
	 * gives 2500.
	 */
	public long getRunningTimeMs() {
		long rt = runTime;
		return rt + (isStarted() ? System.currentTimeMillis() - startTime : 0);
	}

	public TimeUnit getTimeUnit() {
		return timeUnit;
	}

	@Override
	public void init() {
		super.init();

		if (autostart)
			start();
	}

	public boolean isAutostart() {
		return autostart;
	}

	public boolean isMayInterruptIfRunning() {
		return mayInterruptIfRunning;
	}

	public boolean isStarted() {
		return future != null;
	}

	public boolean isStopped() {
		return future == null;
	}

	/**
	 * Catching every Throwable keeps one failure from stopping the fixed-rate schedule, since the
	 * executor suppresses later runs of a task that throws; synchronized keeps runs, start and
	 * stop from interleaving.
	 */
	public final synchronized void run() {
		try {
			command.run();
		} catch (Throwable e) {
			if (errorHandler != null)
				errorHandler.call(e);
			else
				log.error("Command execution failed", e);
		} finally {
			// The count rises even when there is no limit; with maxExecutions 3 the third run
			// reaches 3 and stops, and the isStarted check skips stop for a run that was already
			// under way when the schedule was stopped.
			if (++executions >= maxExecutions && maxExecutions > 0 && isStarted())
				stop();
		}
	}

	public void setAutostart(boolean autostart) {
		this.autostart = autostart;
	}

	public void setCommand(Runnable command) {
		this.command = command;
	}

	public void setErrorHandler(Callable.CP<Throwable> errorHandler) {
		this.errorHandler = errorHandler;
	}

	public void setExecutor(ScheduledExecutorService executor) {
		this.executor = executor;
	}

	public void setInitialDelay(long initialDelay) {
		this.initialDelay = initialDelay;
	}

	public void setMaxExecutions(int maxExecutions) {
		this.maxExecutions = maxExecutions;
	}

	public void setMayInterruptIfRunning(boolean mayInterruptIfRunning) {
		this.mayInterruptIfRunning = mayInterruptIfRunning;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	/**
	 * Sets the period and forces the unit to milliseconds, unlike setPeriod, which keeps the
	 * current unit.
	 */
	public void setPeriodMs(long period) {
		this.period = period;

		timeUnit = TimeUnit.MILLISECONDS;
	}

	public void setTimeUnit(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	public final synchronized void start() {
		if (isDebugEnabled())
			debug("Start: " + this);
		if (future != null)
			throw new IllegalStateException("Already started");

		if (command == null)
			throw new NullPointerException("Command not set");

		if (period <= 0)
			throw new IllegalArgumentException("Period not set");
		// Schedules this object rather than the command, so every run passes through the error
		// handling and execution counting; startTime is taken once scheduling has succeeded.
		future = executor.scheduleAtFixedRate(this, initialDelay, period, timeUnit);
		startTime = System.currentTimeMillis();

		fireEvent(EVENT_STATUS_CHANGED);
	}

	public final synchronized void stop() {
		if (isDebugEnabled())
			debug("Stop: " + this);

		if (future == null)
			throw new IllegalStateException("Already stopped");

		// Cancels future runs; mayInterruptIfRunning decides whether a run in progress is
		// interrupted.
		future.cancel(mayInterruptIfRunning);
		future = null;

		stopTime = System.currentTimeMillis();
		// Adds this interval to the total that getRunningTimeMs reports.
		runTime += stopTime - startTime;

		fireEvent(EVENT_STATUS_CHANGED);
	}

	/**
	 * Stops without the IllegalStateException that stop throws when already stopped; destroy
	 * relies on this.
	 */
	public final synchronized void stopSafe() {
		if (isStarted())
			stop();
	}
}
