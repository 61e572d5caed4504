/* Stand-in for Anko's AnkoInternals (not served by a registry): starts an activity with the pairs as extras. */
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    public static void internalStartActivity(Context ctx, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair<String, ?> pair : params) {
            // Only Serializable values pass this cast. Anko also accepts Parcelables and other
            // extra types.
            intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
        }
        ctx.startActivity(intent);
    }
}
