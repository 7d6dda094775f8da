// Stand-in for a component registry of a shrunk library that no registry serves under this name:
// CrossProcessLock's code-3 constructor keeps one beside an AtomicReference. Plain state only.
package collection;

public final class Registry {
}
