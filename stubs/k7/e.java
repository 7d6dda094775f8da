// Stand-in for a shrunk scheduler (not served under this name): h runs each task it is given.
package k7;

import java.util.concurrent.Executor;

public final class e implements Executor {
    public static final e h = new e();

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
