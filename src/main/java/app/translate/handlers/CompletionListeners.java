package app.translate.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import store.FavoriteStore;

/** Shared completion listeners; REVIEW_FLOW_COMPLETE ends the in-app review flow. */
public final class CompletionListeners implements OnCompleteListener {

    public static final CompletionListeners REVIEW_FLOW_COMPLETE = new CompletionListeners(0);

    public final int code;

    public CompletionListeners(int code) {
        this.code = code;
    }

    /** The flow completes whether or not a review was left; nothing else follows it. */
    @Override
    public void onComplete(Task task) {
        FavoriteStore.logDebug("Review flow complete");
    }
}
