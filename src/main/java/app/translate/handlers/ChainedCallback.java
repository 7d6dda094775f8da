package app.translate.handlers;

import j8.a0_2;
import j8.s_2;

import z8.b_2;

/**
 * A stage callback of the in-app messaging streams. Code 11 is the follow-up after impressions
 * are written: run() caches them in the s_2 store. Code 12 is the campaign fetch: apply() asks the
 * a0_2 manager's client for the campaigns of the value it gets, given the impressions.
 */
public final class ChainedCallback implements s9.a_2, s9.c_2 {
    public final Object arg1;
    public final Object arg2;
    public final int code;

    public ChainedCallback(Object arg, Object arg2, int code) {
        this.arg1 = arg;
        this.arg2 = arg2;
        this.code = code;
    }

    /** Code 11. */
    @Override
    public void run() {
        s_2 store = (s_2) arg1;
        b_2 impressions = (b_2) arg2;
        store.b = n9.h_2.h(impressions);
    }

    /** Code 12. The fetch runs only when the stage is worked out. */
    @Override
    public Object apply(Object installation) {
        a0_2 manager = (a0_2) arg1;
        b_2 impressions = (b_2) arg2;
        return n9.h_2.h(manager.m.a(installation, impressions));
    }
}
