/*
 * Stateless factory: the shared INSTANCE returns a fresh ContactCopyMapper from every get() call.
 */
package app.contacts.sync;

import dagger.internal.Factory;

public final class CounterFactory implements Factory<ContactCopyMapper> {
  public static final CounterFactory INSTANCE = new CounterFactory();

  @Override
  public ContactCopyMapper get() {
    return new ContactCopyMapper();
  }
}
