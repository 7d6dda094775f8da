// Stand-in for a shrunk in-app messaging display callbacks interface (not served under this
// name): a_2 is how a message was dismissed, b_2 why its display failed.
package y7;

public interface o {

    enum a_2 {
        AUTO,
        CLICK
    }

    enum b_2 {
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR
    }
}
