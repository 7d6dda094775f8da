// Stand-in for a shrunk library's task queue (not served under this name): only its Task type is
// named by the project.
package tasks;

public final class TaskQueue {

    public static final class Task {
    }
}
