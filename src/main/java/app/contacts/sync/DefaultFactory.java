/*
 * Stateless factory whose shared INSTANCE hands out a new ContactsSyncHolder on every get() call.
 */
package app.contacts.sync;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<ContactsSyncHolder> {
  public static final DefaultFactory INSTANCE = new DefaultFactory();

  @Override
  public ContactsSyncHolder get() {
    return new ContactsSyncHolder();
  }
}
