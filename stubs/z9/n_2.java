// Stand-in for a shrunk reactive flat-map stage (not served under this name): a value of the
// source is mapped to the Maybe that gives this stage's value.
package z9;

public final class n_2 extends n9.h_2 {
    private final n9.h_2 source;
    private final s9.c_2 mapper;

    public n_2(n9.h_2 source, s9.c_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object blockingGet() {
        Object value = source.blockingGet();
        return value == null ? null : ((n9.h_2) mapper.apply(value)).blockingGet();
    }
}
