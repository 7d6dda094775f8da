// Stand-in for a shrunk transport context (not served under this name): the backend events go to.
package l3;

public final class q_2 {
    public final String a;

    public q_2(String backend) {
        this.a = backend;
    }
}
