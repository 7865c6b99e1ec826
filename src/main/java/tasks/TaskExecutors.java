/*
 * Holds two executors that are created once, when the class loads, and shared by every caller.
 */
package tasks;

import dispatch.DispatchExecutor;

import util.SwitchExecutor;

public abstract class TaskExecutors {
    public static final DispatchExecutor primaryExecutor;
    public static final SwitchExecutor secondaryExecutor;
    
    static {
        primaryExecutor = new DispatchExecutor(1);
        secondaryExecutor = new SwitchExecutor(3);
    }
}
