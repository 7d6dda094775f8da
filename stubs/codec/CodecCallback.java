// Stand-in for a media codec's asynchronous callback (not served under this name): pending flushes
// are counted under its lock; flush() counts completed flushes and setPendingError keeps the error.
package codec;

public final class CodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public int flushCount;
    public IllegalStateException pendingError;

    public void flush() {
        flushCount++;
    }

    public void setPendingError(IllegalStateException error) {
        pendingError = error;
    }
}
