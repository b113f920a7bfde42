/*
 * Makes Moshi read a JSON null as an empty List instead of null. FACTORY claims only unannotated
 * List types and wraps whichever adapter Moshi would otherwise use. Writing is passed straight
 * through to that adapter.
 */
package app.json;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

public final class ListJsonAdapter extends JsonAdapter<List<?>> {

  public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
      if (!annotations.isEmpty()) {
        return null; // Annotations? Then this factory isn't applicable.
      }

      Class<?> rawType = Types.getRawType(type);
      if (rawType != List.class) {
        return null; // Not a List? This factory isn't applicable.
      }

      // nextAdapter skips this factory, so the delegate is the next matching adapter rather than
      // another ListJsonAdapter, which would recurse without end.
      JsonAdapter<List<?>> elementAdapter = moshi.nextAdapter(this, type, annotations);

      return new ListJsonAdapter(elementAdapter);
    }
  };

  public final JsonAdapter<List<?>> elementAdapter;

  public ListJsonAdapter(JsonAdapter<List<?>> elementAdapter) {
    this.elementAdapter = elementAdapter;
  }

  @Override public void toJson(JsonWriter writer, List<?> value) throws IOException {
    if (value == null) {
      // Writing null is refused here. Wrapping the adapter with nullSafe() makes Moshi write the
      // null before this method is reached.
      throw new IllegalStateException("Wrap JsonAdapter with .nullSafe().");
    }
    elementAdapter.toJson(writer, value);
  }

  // A JSON null is read as an empty list.
  @Override public List<?> fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull();
      return Collections.emptyList();
    } else {
      // Any other token goes to the delegate, which reads the array as usual.
      return elementAdapter.fromJson(reader);
    }
  }
}
