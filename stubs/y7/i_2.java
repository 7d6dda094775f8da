// Stand-in for a shrunk in-app messaging event type (not served under this name).
package y7;

public enum i_2 {
    CLICK_EVENT_TYPE,
    DISMISS_EVENT_TYPE,
    RENDER_ERROR_EVENT_TYPE
}
