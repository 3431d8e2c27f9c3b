/*
 * Every public lookup delegates to find with a fixed type name, asking the Context's Resources for
 * that name in the Context's own package.
 */
package com.baidu.android.account.res;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app's package, so the SDK needs no R class of its
 * own. A name that is not there gives 0.
 */
public final class Res {

    private Res() {
    }

    public static int drawable(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int id(Context context, String name) {
        return find(context, name, "id");
    }

    public static int layout(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int string(Context context, String name) {
        return find(context, name, "string");
    }

    public static int style(Context context, String name) {
        return find(context, name, "style");
    }

    private static int find(Context context, String name, String type) {
        // The search happens by name at run time, e.g. layout(ctx, "aipay_layout_dynamic_login")
        // yields that layout's id; callers get 0 for a missing name and must not treat it as an
        // id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
