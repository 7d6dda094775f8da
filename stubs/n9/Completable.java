// Stand-in for a shrunk reactive Completable (not served under this name): deferred work done by
// blockingAwait(); d() adds an action that runs after it completes.
package n9;

public class Completable {
    private final Runnable work;

    public Completable(Runnable work) {
        this.work = work;
    }

    public final Completable d(final s9.a_2 onComplete) {
        final Completable source = this;
        return new Completable(new Runnable() {
            @Override
            public void run() {
                source.blockingAwait();
                onComplete.run();
            }
        });
    }

    public final void blockingAwait() {
        work.run();
    }
}
