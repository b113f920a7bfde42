/*
 * Subclass of p0.b.a.r.g whose overrides call the superclass method and cast the result to
 * TransitionOptions, so option chains keep this type. GlideRequestManager.a(options) wraps any
 * other options in a new instance before using them. Two overrides depart from this pattern, d()
 * and a(transformation).
 */
package app.glide;

import android.graphics.drawable.Drawable;

import p0.b.a.n.b;
import p0.b.a.r.a;

public final class TransitionOptions extends p0.b.a.r.g implements Cloneable {
    @Override
    public a clone() {
        return (TransitionOptions) super.clone();
    }

    @Override
    public a d() {
        // Sets the inherited flag v directly and returns this, without calling the superclass d().
        this.v = true;
        return this;
    }

    @Override
    public a e() {
        return (TransitionOptions) super.e();
    }

    @Override
    public a f() {
        return (TransitionOptions) super.f();
    }

    @Override
    public a g() {
        return (TransitionOptions) super.g();
    }

    @Override
    public a a(boolean z) {
        return (TransitionOptions) super.a(z);
    }

    @Override
    public a b(int i) {
        return (TransitionOptions) super.b(i);
    }

    @Override
    public a b(Drawable drawable) {
        return (TransitionOptions) super.b(drawable);
    }

    @Override
    public a c(boolean z) {
        return (TransitionOptions) super.c(z);
    }

    @Override
    public a c() {
        return (TransitionOptions) super.c();
    }

    @Override
    public a a(p0.b.a.n.m.k strategy) {
        return (TransitionOptions) super.a(strategy);
    }

    @Override
    public a b(boolean z) {
        return (TransitionOptions) super.b(z);
    }

    @Override
    public a a(p0.b.a.g priority) {
        return (TransitionOptions) super.a(priority);
    }

    @Override
    public a b() {
        return (TransitionOptions) super.b();
    }

    @Override
    public a a(Drawable drawable) {
        return (TransitionOptions) super.a(drawable);
    }

    @Override
    public a a(p0.b.a.n.o.b.k strategy) {
        return (TransitionOptions) super.a(strategy);
    }

    @Override
    public a a(int i) {
        return (TransitionOptions) super.a(i);
    }

    @Override
    public a a(Class cls) {
        return (TransitionOptions) super.a(cls);
    }

    @Override
    public a a(int i, int i2) {
        return (TransitionOptions) super.a(i, i2);
    }

    @Override
    public a a(p0.b.a.n.e key) {
        return (TransitionOptions) super.a(key);
    }

    @Override
    public a a(b format) {
        return (TransitionOptions) super.a(format);
    }

    /**
     * Declared to return TransitionOptions, so GlideRequestManager can pass the result for foreign
     * options straight to its superclass.
     */
    @Override
    public TransitionOptions a(a<?> options) {
        return (TransitionOptions) super.a(options);
    }

    @Override
    public a a(p0.b.a.n.g option, Object value) {
        return (TransitionOptions) super.a(option, value);
    }

    /**
     * Delegates to the inherited two-argument a(transformation, true) rather than to the
     * superclass's one-argument version.
     */
    @Override
    public a a(p0.b.a.n.k transformation) {
        return (TransitionOptions) a(transformation, true);
    }
}
