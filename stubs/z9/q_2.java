// Stand-in for a shrunk reactive peek stage (not served under this name): the source's value goes
// to onSuccess and its failure to onError, then passes on unchanged.
package z9;

public final class q_2 extends n9.h_2 {
    private final n9.h_2 source;
    private final s9.b_2 onSuccess;
    private final s9.b_2 onError;

    public q_2(n9.h_2 source, s9.b_2 onSuccess, s9.b_2 onError) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public Object blockingGet() {
        Object value;
        try {
            value = source.blockingGet();
        } catch (RuntimeException e) {
            onError.accept(e);
            throw e;
        }
        if (value != null) {
            onSuccess.accept(value);
        }
        return value;
    }
}
