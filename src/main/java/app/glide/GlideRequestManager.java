/*
 * Makes every request this manager creates a GlideRequestBuilder. a(Class) builds one from the
 * inherited fields c and d, and loadDrawable and each one-argument load-style a(...) start from
 * f() and cast the result. a(options) passes TransitionOptions through unchanged and wraps any
 * other options in a new TransitionOptions first.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public class GlideRequestManager extends p0.b.a.i {
    public GlideRequestManager(p0.b.a.c glide, p0.b.a.o.h lifecycle, p0.b.a.o.m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void a(p0.b.a.r.g options) {
        if (options instanceof TransitionOptions) {
            super.a(options);
        } else {
            super.a(new TransitionOptions().a(options));
        }
    }

    @Override
    public p0.b.a.h a(Class resourceClass) {
        return new GlideRequestBuilder<>(this.c, this, resourceClass, this.d);
    }

    public GlideRequestBuilder<Drawable> loadDrawable(Uri uri) {
        return (GlideRequestBuilder) f().a(uri);
    }

    @Override
    public p0.b.a.h e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public p0.b.a.h g() {
        // File requests come from a(File.class) with the static option o applied on top.
        return (GlideRequestBuilder) a(File.class).a_5(p0.b.a.i.o);
    }

    @Override
    public p0.b.a.h f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    public p0.b.a.h a(Object obj) {
        return (GlideRequestBuilder) f().a(obj);
    }

    @Override
    public p0.b.a.h a(String str) {
        return (GlideRequestBuilder) f().a(str);
    }

    @Override
    public p0.b.a.h a(Uri uri) {
        return (GlideRequestBuilder) f().a(uri);
    }

    @Override
    public p0.b.a.h a(Integer num) {
        return (GlideRequestBuilder) f().a(num);
    }
}
