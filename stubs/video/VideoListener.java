// Stand-in for a media player's video renderer event listener (not served under this name), with
// its Dispatcher that holds the listener events go to.
package video;

import decoder.DecoderStats;

public interface VideoListener {

    void onEnabled(DecoderStats stats);

    void onSizeChanged(VideoSize size);

    final class Dispatcher {
        public final VideoListener listener;

        public Dispatcher(VideoListener listener) {
            this.listener = listener;
        }
    }
}
