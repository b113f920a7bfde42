/*
 * Supplies PNG image bytes for AbstractStrategy models, which are cast to
 * LetterPlaceholderStrategy when keyed and fetched. a(Object) accepts a model only when its
 * isSupported() returns true. The four-argument a(...) pairs a key string with a BitmapFetcher for
 * the same model. The fetcher's openStream() prefers the strategy's own bitmap, then chooses
 * between an overlay drawable rendered to PNG and text drawn by renderLetter, based on the
 * contact's initials and prefersIcon().
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.glide.placeholder.InitialsNormalizer;
import app.glide.placeholder.LetterPlaceholderStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import kotlin.text.StringsKt__StringsJVMKt;

public class BitmapModelLoader implements p0.b.a.n.n.n {

    /**
     * Hands out loaders: a(registry) ignores its argument and returns a new BitmapModelLoader on
     * each call, and the no-argument a() does nothing.
     */
    public static class Factory implements p0.b.a.n.n.o<AbstractStrategy, InputStream> {
        @Override
        public void a() {
        }

        @Override
        public p0.b.a.n.n.n<AbstractStrategy, InputStream> a(p0.b.a.n.n.r registry) {
            return new BitmapModelLoader();
        }
    }

    @Override
    public boolean a(Object obj) {
        return ((AbstractStrategy) obj).isSupported();
    }

    @Override
    public p0.b.a.n.n.n.a a(Object obj, int width, int height, p0.b.a.n.h options) {
        AbstractStrategy abstractStrategy = (AbstractStrategy) obj;
        String className = abstractStrategy.getClass().getName();
        // Both the key and the fetcher cast to LetterPlaceholderStrategy, so any other
        // AbstractStrategy subclass throws ClassCastException.
        LetterPlaceholderStrategy letterStrategy = (LetterPlaceholderStrategy) abstractStrategy;
        String keySuffix = letterStrategy.contact.keyPrefix() + letterStrategy.contact.getId() + letterStrategy.keyPart + letterStrategy.extraKeyPart;
        // The key is the class name plus the key prefix, the contact id and both key parts; prefix
        // "u", id 7 and parts "a" and "b" append "u7ab". The bitmap, overlayColor and name are not
        // part of it.
        String cacheKey = className + keySuffix;
        return new p0.b.a.n.n.n.a<>(new p0.b.a.s.c(cacheKey), new BitmapFetcher(abstractStrategy));
    }

    public static class BitmapFetcher extends InputStreamFetcher {
        public final AbstractStrategy model;

        public BitmapFetcher(AbstractStrategy abstractStrategy) {
            this.model = abstractStrategy;
        }

        @Override
        public InputStream openStream() {
            LetterPlaceholderStrategy letterPlaceholderStrategy = (LetterPlaceholderStrategy) this.model;
            Bitmap sourceBitmap = letterPlaceholderStrategy.bitmap;
            Bitmap bitmap = null;
            // The strategy's own bitmap short-circuits everything else; PNG is lossless, so
            // compress ignores the quality argument 0.
            if (sourceBitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                sourceBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            }
            String name = letterPlaceholderStrategy.contact.getName();
            boolean hasName = true;
            // A null name, or one the string check flags, is dropped, so parts and initials stay
            // null and letters ends up empty.
            if (name == null || StringsKt__StringsJVMKt.a((CharSequence) name)) {
                hasName = false;
            }
            if (!hasName) {
                name = null;
            }
            List parts = name != null ? x.z.r.a(name, new String[]{" "}, false, 2, 2) : null;
            String initials = parts != null ? x.r.g.a(parts, "", null, null, 0, "", InitialsNormalizer.instance, 14) : null;
            String letters = initials != null ? initials : "";
            if (letterPlaceholderStrategy.overlayColor != null) {
                // The lookup only runs when overlayColor is set; if it yields no drawable, bitmap
                // stays null and every branch below falls through to renderLetter.
                Drawable drawable = o0.i.f.a.c(letterPlaceholderStrategy.context, letterPlaceholderStrategy.overlayColor.intValue());
                if (drawable != null) {
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                    } else {
                        // Render the drawable into a bitmap of its intrinsic size
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        // Bounds are saved and restored so the drawable is not left sized to this
                        // bitmap. A drawable with no intrinsic size reports -1, and createBitmap
                        // throws for that; InputStreamFetcher hands the exception to the callback.
                        Rect bounds = drawable.getBounds();
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        drawable.setBounds(bounds);
                    }
                }
            }
            // When letters is empty, or the helper's character is not a letter, an overlay bitmap
            // wins if there is one; empty letters skips the helper call.
            if (letters.isEmpty() || !Character.isLetter(x.a.a.a.x0.m.j1.b.b((CharSequence) letters))) {
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream2);
                    return new ByteArrayInputStream(byteArrayOutputStream2.toByteArray());
                }
                return letterPlaceholderStrategy.renderLetter(letters);
            } else if (letterPlaceholderStrategy.contact.prefersIcon()) {
                // A contact that prefers an icon also gets the overlay when there is one.
                if (bitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream3);
                    return new ByteArrayInputStream(byteArrayOutputStream3.toByteArray());
                }
                return letterPlaceholderStrategy.renderLetter(letters);
            } else {
                // With usable letters and no icon preference, the text is drawn and any overlay
                // bitmap is ignored.
                return letterPlaceholderStrategy.renderLetter(letters);
            }
        }

        @Override
        public p0.b.a.n.a c() {
            // Reports REMOTE for every fetch, whichever branch produced the bytes.
            return p0.b.a.n.a.REMOTE;
        }
    }
}
