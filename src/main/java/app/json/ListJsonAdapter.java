package app.json;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import p0.j.a.a0;
import p0.j.a.d0;
import p0.j.a.g0;
import p0.j.a.x_2;

public final class ListJsonAdapter extends p0.j.a.v<List<?>> {

  public static final p0.j.a.v.a FACTORY = new p0.j.a.v.a() {
    @Override
    public p0.j.a.v<?> a(Type type, Set<? extends Annotation> annotations, d0 moshi) {
      if (!annotations.isEmpty()) {
        return null; // Annotations? Then this factory isn't applicable.
      }

      Class<?> rawType = g0.c(type);
      if (rawType != List.class) {
        return null; // Not a List? This factory isn't applicable.
      }

      p0.j.a.v<List<?>> elementAdapter = moshi.a(this, type, annotations);

      return new ListJsonAdapter(elementAdapter);
    }
  };

  public final p0.j.a.v<List<?>> elementAdapter;

  public ListJsonAdapter(p0.j.a.v<List<?>> elementAdapter) {
    this.elementAdapter = elementAdapter;
  }

  @Override public void a(a0 writer, List<?> value) throws IOException {
    if (value == null) {
      throw new IllegalStateException("Wrap JsonAdapter with .nullSafe().");
    }
    elementAdapter.a(writer, value);
  }

  // A JSON null is read as an empty list.
  @Override public List<?> a(x_2 reader) throws IOException {
    if (reader.x() == x_2.b.NULL) {
      reader.B();
      return Collections.emptyList();
    } else {
      return elementAdapter.a(reader);
    }
  }
}
