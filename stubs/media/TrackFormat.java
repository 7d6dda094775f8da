// Stand-in for a media player's track format (not served under this name): the format that a
// session is acquired for.
package media;

public final class TrackFormat {
}
