/*
 * Tests CrossProcessLock, whose fields channel and lock hold different kinds of object depending
 * on how it was made, so the tests cast them. acquire(context) takes an exclusive lock on
 * generatefid.lock in the app's files directory until release closes it. The two-argument
 * constructor wraps a Bitmap ResourceEncoder so a BitmapDrawable is encoded through its bitmap.
 * The int and Provider constructors fill channel and lock with other objects, and select(boolean)
 * picks between the two.
 */
package lock;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import com.bumptech.glide.load.*;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.google.firebase.inject.Provider;
import java.io.*;
import java.nio.channels.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossProcessLockTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test public void acquireHoldsAnExclusiveLockUntilRelease() throws Exception {
        CrossProcessLock lock = CrossProcessLock.acquire(context);
        File file = new File(context.getFilesDir(), "generatefid.lock");
        FileLock held = (FileLock) lock.lock;
        assertTrue(file.exists() && held.isValid() && !held.isShared());
        try (FileChannel other = new RandomAccessFile(file, "rw").getChannel()) {
            // In one JVM a second channel's overlapping tryLock throws
            // OverlappingFileLockException while the first lock is held, rather than returning
            // null.
            assertThrows(OverlappingFileLockException.class, other::tryLock);
            lock.release();
            assertFalse(held.isValid() || ((FileChannel) lock.channel).isOpen());
            // After release the lock is invalid, its channel closed, and the same file can be
            // locked again; try-with-resources then closes the second channel.
            assertNotNull(other.tryLock());
        }
    }

    @Test public void encodesTheDrawablesBitmapThroughTheWrappedEncoder() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        List<Bitmap> got = new ArrayList<>();
        CrossProcessLock encoder = new CrossProcessLock(new BitmapPoolAdapter(), new ResourceEncoder<Bitmap>() {
            // encode records the bitmap it was handed and returns true, as List.add on an
            // ArrayList does, which the assertion on the wrapper's result depends on.
            @Override public boolean encode(Resource<Bitmap> r, File f, Options o) { return got.add(r.get()); }
            @Override public EncodeStrategy getEncodeStrategy(Options o) { return EncodeStrategy.TRANSFORMED; }
        });
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        assertTrue(encoder.encode(new SimpleResource<>(drawable), new File("out"), new Options()));
        assertEquals(List.of(bitmap), got);
        // The strategy reported is the wrapped encoder's TRANSFORMED.
        assertEquals(EncodeStrategy.TRANSFORMED, encoder.getEncodeStrategy(new Options()));
    }

    @Test public void selectAndTheOtherConstructors() {
        CrossProcessLock maps = new CrossProcessLock(0);
        // select(true) returns lock and select(false) returns channel; with code 0 they are two
        // different objects.
        assertTrue(maps.select(true) == maps.lock && maps.select(false) == maps.channel && maps.lock != maps.channel);
        CrossProcessLock three = new CrossProcessLock(3), four = new CrossProcessLock(4);
        assertTrue(three.channel instanceof AtomicReference && three.lock instanceof collection.Registry);
        // Code 3 fills channel with an AtomicReference and lock with a Registry; code 4 leaves
        // both null.
        assertTrue(four.channel == null && four.lock == null);
        Provider<String> provider = () -> "v";
        CrossProcessLock posting = new CrossProcessLock(provider);
        // The Provider constructor keeps the provider as channel and a main-looper Handler as
        // lock.
        assertTrue(posting.channel == provider && ((Handler) posting.lock).getLooper() == Looper.getMainLooper());
    }
}
