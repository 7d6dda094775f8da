// Stand-in for a shrunk reactive subscribe-on stage (not served under this name): the source is
// worked out on the executor.
package z9;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class e extends n9.h_2 {
    private final n9.h_2 source;
    private final Executor executor;

    public e(n9.h_2 source, Executor executor) {
        this.source = source;
        this.executor = executor;
    }

    @Override
    public Object blockingGet() {
        FutureTask<Object> task = new FutureTask<>(source::blockingGet);
        executor.execute(task);
        try {
            return task.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }
}
