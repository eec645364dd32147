/*
 * Schedules Runnables as Task handles against a bound Time, optionally after a float delay or with
 * a callback that takes the Task. Tasks can be added and waited on, removed or listed. A separate
 * registry of Task callbacks is kept for errors.
 */
package lorvario.util.time;

import lorvario.util.lang.Bindable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryView;

public interface TaskManager extends Bindable<Time> {

    /**
     * Add new task
     */
    Task add(Runnable task);

    Task add(Runnable task, float delay);

    Task add(Runnable task, float delay, Callable.CP<Task> whenDone);

    Task add(Runnable task, Callable.CP<Task> whenDone);

    Task addAfter(Runnable task, float delay);

    /**
     * Add task and wait it to finish
     */
    void addAndWait(Runnable task);

    Registry<Callable.CP<Task>> errorListeners();

    boolean remove(Task task);

    RegistryView<Task> tasks();

}
