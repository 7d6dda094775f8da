// Stand-in for a shrunk impression storage client (not served under this name): a is the
// storage written to, b the cached list.
package j8;

public final class s_2 {
    public final Storage a = new Storage();
    public n9.h_2 b;

    public static final class Storage {
        public a9.w_2 written;

        /** Writing is deferred until the returned Completable runs. */
        public n9.Completable b(final a9.w_2 message) {
            return new n9.Completable(() -> written = message);
        }
    }
}
