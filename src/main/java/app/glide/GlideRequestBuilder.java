package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import p0.b.a.n.b;
import p0.b.a.r.a;

public class GlideRequestBuilder<TranscodeType> extends p0.b.a.h<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(p0.b.a.c glide, p0.b.a.i requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public a e() {
        return (GlideRequestBuilder) super.e();
    }

    @Override
    public a f() {
        return (GlideRequestBuilder) super.f();
    }

    @Override
    public a g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public a c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public a a(p0.b.a.n.m.k strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public a b(Drawable drawable) {
        return (GlideRequestBuilder) super.b(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequestBuilder) super.b(drawable);
    }

    @Override
    public a c(boolean z) {
        return (GlideRequestBuilder) super.c(z);
    }

    @Override
    public a b(int i) {
        return (GlideRequestBuilder) super.b(i);
    }

    @Override
    public p0.b.a.h c(Drawable drawable) {
        this.H = drawable;
        this.K = true;
        return (GlideRequestBuilder) a_5(p0.b.a.r.g.b(p0.b.a.n.m.k.a_4));
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(p0.b.a.n.m.k strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Drawable drawable) {
        return (GlideRequestBuilder) super.a(drawable);
    }

    public GlideRequestBuilder<TranscodeType> placeholderId(int i) {
        return (GlideRequestBuilder) super.b(i);
    }

    @Override
    public a a(int i) {
        return (GlideRequestBuilder) super.a(i);
    }

    public GlideRequestBuilder<TranscodeType> override(int i) {
        return (GlideRequestBuilder) super.a(i);
    }

    @Override
    public a b(boolean z) {
        return (GlideRequestBuilder) super.b(z);
    }

    @Override
    public a a(int i, int i2) {
        return (GlideRequestBuilder) super.a(i, i2);
    }

    @Override
    public p0.b.a.h a_5(a options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    @Override
    public a a(boolean z) {
        return (GlideRequestBuilder) super.a(z);
    }

    public GlideRequestBuilder<TranscodeType> dontTransition(boolean z) {
        return (GlideRequestBuilder) super.a(z);
    }

    @Override
    public a a(a options) {
        return (GlideRequestBuilder) super.a_5(options);
    }

    @Override
    public a a(p0.b.a.g priority) {
        return (GlideRequestBuilder) super.a(priority);
    }

    @Override
    public a a(p0.b.a.n.e key) {
        return (GlideRequestBuilder) super.a(key);
    }

    @Override
    public a a(Class cls) {
        return (GlideRequestBuilder) super.a(cls);
    }

    @Override
    public a a(b format) {
        return (GlideRequestBuilder) super.a(format);
    }

    @Override
    public a a(p0.b.a.n.o.b.k strategy) {
        return (GlideRequestBuilder) super.a(strategy);
    }

    @Override
    public p0.b.a.h a(p0.b.a.r.f requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public a a(p0.b.a.n.g option, Object value) {
        return (GlideRequestBuilder) super.a(option, value);
    }

    public GlideRequestBuilder<TranscodeType> listener(p0.b.a.r.f<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @Override
    public p0.b.a.h a(Uri uri) {
        this.H = uri;
        this.K = true;
        return this;
    }

    @Override
    public p0.b.a.h a(Object model) {
        this.H = model;
        this.K = true;
        return this;
    }

    @Override
    public p0.b.a.h a(String string) {
        this.H = string;
        this.K = true;
        return this;
    }

    @Override
    public p0.b.a.h a(Integer resourceId) {
        return (GlideRequestBuilder) super.a(resourceId);
    }

    @Override
    public a a(p0.b.a.n.k transformation) {
        return (GlideRequestBuilder) a(transformation, true);
    }
}
