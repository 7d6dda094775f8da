/*
 * Holds two untyped slots whose meaning depends on how the object was built. The static acquire
 * method fills them with a file channel and an exclusive lock on a file in the app's files
 * directory. The two-argument constructor can hold a bitmap pool and an inner Glide encoder, and
 * the other constructors fill them with maps, a handler or other holders. Each method casts the
 * slots to the types it expects, so callers must use only the methods that match how the object
 * was built.
 */
package lock;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.firebase.inject.Provider;
import collection.Registry;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class CrossProcessLock implements ResourceEncoder {

    /**
     * The constructor sets the runtime type: a FileChannel, BitmapPool, Provider, AtomicReference
     * or HashMap, or null; lock holds the matching partner.
     */
    public Object channel;
    public Object lock;

    public static CrossProcessLock acquire(Context context) {
        FileChannel file;
        FileLock fileLock;
        Throwable error;
        try {
            file = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            try {
                // lock() blocks until no other process holds the lock on this file, so a second
                // process waits here instead of failing.
                fileLock = file.lock();
                return new CrossProcessLock(file, fileLock);
            } catch (IOException | Error | OverlappingFileLockException exception) {
                error = exception;
                fileLock=null;
            }
        } catch (IOException | Error | OverlappingFileLockException exception) {
            error = exception;
            fileLock=null;
            file=null;
        }
        // Every failure path ends here: the error is logged, whatever was opened is closed, and
        // null is returned, so callers must handle a null result.
        Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
        if (fileLock != null) {
            try{
                fileLock.release();
            }
            catch (IOException ignored){}
        }
        if (file != null) {
            try{
                file.close();
            }
            catch (IOException ignored){}
        }
        return null;
    }

    @Override
    public final boolean encode(Object o, File file, Options options) {
        // Works only when channel holds a BitmapPool and lock a ResourceEncoder; the drawable's
        // bitmap is rewrapped as a BitmapResource so the inner encoder can write it.
        Resource resource = (Resource) o;
        return ((ResourceEncoder)this.lock).encode(new BitmapResource(((BitmapDrawable)resource.get()).getBitmap(), (BitmapPool)this.channel),file,options);
    }

    public final void clear() {
        this.channel= null;
        this.lock =null;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder)this.lock).getEncodeStrategy(options);
    }
    public final Map select(boolean flag)
    {
        // Only the default case of the int constructor stores maps in both slots.
        return flag?(Map)lock:(Map)channel;
    }

    public final void release() {
        // The lock is released before the channel is closed; if release throws, the close is not
        // reached and the exception is only logged.
        try {
            ((FileLock)lock).release();
            ((FileChannel)channel).close();
            return;
        }
        catch (IOException ioexception)
        {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", ioexception);
        }
        return;
    }
    public CrossProcessLock(Provider provider) {
        super();
        lock = new Handler(Looper.getMainLooper());
        channel = provider;
    }

    public CrossProcessLock(int i) {
        super();
        // Case 3 sets an AtomicReference and a Registry, then falls into case 4's break; case 4
        // leaves both slots null; any other value, such as 0, gives two empty HashMaps.
        switch (i) {
            case 3:
                channel = new AtomicReference();
                lock = new Registry();
            case 4:
                break;

            default:
                channel = new HashMap();
                lock = new HashMap();
                break;
        }
    }
    public CrossProcessLock(Object channel,Object lock) {
        super();
        this.channel = channel;
        this.lock =lock;
    }
}
