// Stand-in for a media player's decoder counters (not served under this name): the payload that
// DispatchRunnable hands to audio and video listeners when a decoder is enabled.
package decoder;

public final class DecoderStats {
}
