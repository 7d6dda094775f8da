// Stand-in for a media player's audio renderer event listener (not served under this name), with
// its Dispatcher that holds the listener events go to.
package audio;

import decoder.DecoderStats;

public interface AudioListener {

    void onEnabled(DecoderStats stats);

    void onError(Exception error);

    final class Dispatcher {
        public final AudioListener listener;

        public Dispatcher(AudioListener listener) {
            this.listener = listener;
        }
    }
}
